package unnamed;

import com.brateria.marathonite.main.MarathonTestProvider;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestListener;

/**
 * Bridges JUnit test events to the shared Allure reporter, keyed by the provider name. The shared
 * result tells every listener of every test, so only the provider's own test is passed on.
 */
public final class AllureTestListener implements TestListener {
  private MarathonTestProvider provider;

  public AllureTestListener(final MarathonTestProvider provider) {
    this.provider = provider;
  }

  public final void startTest(final Test test) {
    if (test == provider.fTest)
      MarathonTestProvider.allureReporter.startTest(provider.fName);
  }

  /**
   * Finishing is left empty; no finish event is sent from here.
   */
  public final void endTest(final Test test) {
  }

  public final void addFailure(final Test test, final AssertionFailedError t) {
    if (test == provider.fTest)
      MarathonTestProvider.allureReporter.reportFailure(t);
  }

  /**
   * Errors and assertion failures are reported the same way.
   */
  public final void addError(final Test test, final Throwable t) {
    if (test == provider.fTest)
      MarathonTestProvider.allureReporter.reportFailure(t);
  }
}
