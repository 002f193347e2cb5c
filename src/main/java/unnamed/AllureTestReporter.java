/*
 * Turns Marathon test starts and failures into Allure lifecycle events. startTest reads optional
 * attributes from TestAttributes and falls back to names taken from the given dotted name. It
 * starts each suite once, then starts the case under that suite's uuid. reportFailure and
 * finishTest fire events for the case last started. finishSuites closes every suite recorded in
 * suiteUuids, the only state kept across tests.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sourceforge.marathon.api.TestAttributes;

import ru.yandex.qatools.allure.Allure;
import ru.yandex.qatools.allure.config.AllureModelUtils;
import ru.yandex.qatools.allure.events.ClearStepStorageEvent;
import ru.yandex.qatools.allure.events.TestCaseFailureEvent;
import ru.yandex.qatools.allure.events.TestCaseFinishedEvent;
import ru.yandex.qatools.allure.events.TestCaseStartedEvent;
import ru.yandex.qatools.allure.events.TestSuiteFinishedEvent;
import ru.yandex.qatools.allure.events.TestSuiteStartedEvent;
import ru.yandex.qatools.allure.model.Description;
import ru.yandex.qatools.allure.model.DescriptionType;
import ru.yandex.qatools.allure.model.Label;
import ru.yandex.qatools.allure.model.LabelName;

public final class AllureTestReporter {
  /**
   * Allure's shared static lifecycle, so every reporter instance fires into the same place.
   */
  private Allure lifecycle = Allure.LIFECYCLE;
  /**
   * Maps each suite name to the uuid its started event used; raw map, guarded by synchronizing on
   * the map itself.
   */
  private Map suiteUuids = new HashMap();

  public final void startTest(String name) {
    String testName = (String) TestAttributes.get("marathon.test.name");
    String suiteName = (String) TestAttributes.get("marathon.suite.name");
    String severity = (String) TestAttributes.get("marathon.test.severity");
    String[] description = (String[]) TestAttributes.get("marathon.test.description");
    String[] issues = (String[]) TestAttributes.get("marathon.test.issues");
    String[] stories = (String[]) TestAttributes.get("marathon.test.stories");
    String[] features = (String[]) TestAttributes.get("marathon.test.features");
    // Without an attribute the last dotted segment is the test name: "app.login.TestSignIn" gives
    // "TestSignIn", and a name with no dot is used whole.
    if (testName == null) {
      testName = name.indexOf('.') != -1 ? name.substring(name.lastIndexOf('.') + 1) : name;
    }
    // The part before the last dot becomes the suite, e.g. "app.login"; an undotted name falls
    // into the suite "AllTests".
    if (suiteName == null) {
      suiteName = name.indexOf('.') != -1 ? name.substring(0, name.lastIndexOf('.')) : "AllTests";
    }
    // A suite is started only the first time its name is seen; later tests reuse its uuid. The
    // check and the start are one step, so parallel tests cannot start the same suite twice.
    String suiteUuid;
    synchronized (this.suiteUuids) {
      if (!this.suiteUuids.containsKey(suiteName)) {
        // createSuiteUuid both makes and stores the uuid, which is why the lookup below finds it
        // for a suite just started.
        String uuid = this.createSuiteUuid(suiteName);
        TestSuiteStartedEvent testSuiteEvent = new TestSuiteStartedEvent(uuid, suiteName);
        testSuiteEvent.withLabels(AllureModelUtils.createTestFrameworkLabel("Marathon"));
        this.lifecycle.fire(testSuiteEvent);
      }
      suiteUuid = (String) this.suiteUuids.get(suiteName);
    }
    TestCaseStartedEvent event = new TestCaseStartedEvent(suiteUuid, testName);
    event.setTitle(testName);
    // Element 0 is the body and an optional element 1 names the description type; a one-element
    // array is plain text.
    if (description != null) {
      String bodyData = description[0];
      DescriptionType descriptionType =
          description.length == 1 ? DescriptionType.TEXT : DescriptionType.fromValue(description[1]);
      event.setDescription(new Description().withValue(bodyData).withType(descriptionType));
    }
    addLabels(event, issues, LabelName.ISSUE.value());
    addLabels(event, stories, LabelName.STORY.value());
    addLabels(event, features, LabelName.FEATURE.value());
    if (severity != null) {
      event.getLabels().add(new Label().withName(LabelName.SEVERITY.value()).withValue(severity));
    }
    // Fired before the case starts, so the new case begins with empty step storage.
    this.lifecycle.fire(new ClearStepStorageEvent());
    this.lifecycle.fire(event);
  }

  /**
   * Adds one label per value under labelName; a null array adds nothing.
   */
  private static void addLabels(TestCaseStartedEvent event, String[] values, String labelName) {
    if (values != null) {
      for (String value : values) {
        event.getLabels().add(new Label().withName(labelName).withValue(value));
      }
    }
  }

  public final void reportFailure(Throwable throwable) {
    this.lifecycle.fire(new TestCaseFailureEvent().withThrowable(throwable));
  }

  public final void finishTest() {
    this.lifecycle.fire(new TestCaseFinishedEvent());
  }

  /**
   * Fires one finished event per recorded suite, so this is meant to run after all tests have
   * started.
   */
  public final void finishSuites() {
    for (String uuid : (Collection<String>) this.suiteUuids.values()) {
      this.lifecycle.fire(new TestSuiteFinishedEvent(uuid));
    }
  }

  private String createSuiteUuid(String suiteName) {
    String uuid = UUID.randomUUID().toString();
    // Called from inside startTest's lock on the same map; Java monitors are reentrant, so this
    // nested lock does not block.
    synchronized (this.suiteUuids) {
      this.suiteUuids.put(suiteName, uuid);
    }
    return uuid;
  }
}
