/*
 * Runs the tests of a JUnit 3 suite as separate cases under the JUnit 4 Parameterized runner, with
 * every case reporting into one shared TestResult. setSuite and setResult must be called before
 * the runner starts, because data() reads the suite and test() reads the result. data() flattens
 * the suite tree into (test, name) pairs. test() initializes and runs one pair. When
 * allureReporter is set, test() also attaches a listener and any matching screenshots, then
 * finishes the Allure test.
 */
package com.brateria.marathonite.main;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestResult;
import junit.framework.TestSuite;

import net.sourceforge.marathon.junit.IHasFullname;
import net.sourceforge.marathon.junit.MarathonTestCase;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

import ru.yandex.qatools.allure.Allure;
import ru.yandex.qatools.allure.events.MakeAttachmentEvent;
import unnamed.AllureTestListener;
import unnamed.AllureTestReporter;
import unnamed.ErrorScreenshotFilter;

@RunWith(Parameterized.class)
public class MarathonTestProvider {
	private static Test suite;
	private static TestResult result;
	/** Set when Allure is on; each test reports to it through its own listener. */
	public static AllureTestReporter allureReporter;
	/**
	 * Each case is displayed by element 1 of its array, which is the name collected below.
	 */
	@Parameters(name = "{1}")
	public static Iterable<Object[]> data() {
		ArrayList<Object[]> tests = new ArrayList<Object[]>();
		collectTests(suite, tests);
		return tests;
	}

	public static void setSuite(Test suite) {
		MarathonTestProvider.suite = suite;
	}

	public static void setResult(TestResult result) {
		MarathonTestProvider.result = result;
	}

	/**
	 * Walks the tree depth-first, expanding suites and adding leaves in order. A leaf that is not
	 * an IHasFullname is cast to TestCase for its name.
	 */
	private static void collectTests(Test aTest, ArrayList<Object[]> tests) {
		if (aTest instanceof TestSuite) {
			Enumeration<Test> suite = ((TestSuite) aTest).tests();
			while (suite.hasMoreElements()) {
				Test nextTest = suite.nextElement();
				collectTests(nextTest, tests);
			}
		} else {
			String name;
			if (aTest instanceof IHasFullname)
				name = ((IHasFullname) aTest).getFullName();
			else
				name = ((TestCase) aTest).getName();
			tests.add(new Object[] { aTest, name });
		}
	}

	/**
	 * Receives element 0 of each array, and fName receives element 1, matching the order in which
	 * collectTests builds them.
	 */
	@Parameter
	public Test fTest;
	@Parameter(1)
	public String fName;

	@org.junit.Test
	public void test() throws Throwable {
		try {
			((MarathonTestCase) fTest).initialize();
		} catch (Throwable e) {
			// A failed initialize is recorded in the shared result as a started, errored and ended
			// test. The method then returns normally, so the JUnit 4 case itself does not fail.
			result.startTest(fTest);
			result.addError(fTest, e);
			result.endTest(fTest);
			return;
		}
		AllureTestListener listener = new AllureTestListener(this);
		if (allureReporter != null)
			result.addListener(listener);
		fTest.run(result);
		if (allureReporter == null)
			return;
		// The listener belongs to this run only. Removing it keeps later tests from reporting
		// through this instance.
		result.removeListener(listener);
		// The runner keeps a failed test's screenshots in the report folder; they go with its case.
		File[] screenshots = new File(System.getProperty("marathon.report.dir", ".")).listFiles(new ErrorScreenshotFilter(this));
		// listFiles returns null when the directory cannot be listed, so the loop checks for that
		// before indexing.
		for (int i = 0; screenshots != null && i < screenshots.length; i++)
			Allure.LIFECYCLE.fire(new MakeAttachmentEvent(Files.readAllBytes(screenshots[i].toPath()), screenshots[i].getName(), "image/png"));
		allureReporter.finishTest();
	}

}
