/*
 * Runs a Marathon test suite one class at a time through JUnit. When Allure is enabled in the
 * global settings, a reporter is attached for the run and its suites are closed afterwards, and
 * report generation is then given the results folder and a folder inside the run's report
 * directory.
 */
package unnamed;

import java.io.File;

import junit.framework.Test;
import junit.framework.TestResult;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.junit.textui.TestRunner;

import org.junit.runner.Computer;
import org.junit.runner.JUnitCore;

final class AllureTestRunner extends TestRunner {
	protected final void runSuite(Test test, TestResult result) {
		AllureTestReporter runListener = null;
		if (Globals.settings.allureEnabled) {
			runListener = new AllureTestReporter();
		}
		// Computer.serial() runs the suite's classes one after another, unlike the parallel
		// computer used by UrlTestRunner.
		JUnitCore.runClasses(Computer.serial(), Globals.createSuite(test, result, runListener));
		if (Globals.settings.allureEnabled) {
			runListener.finishSuites();
		}
	}

	@Override
	public final TestResult runTests(ArgumentProcessor argumentProcessor) throws Exception {
		TestResult result = super.runTests(argumentProcessor);
		if (Globals.settings.allureEnabled) {
			Globals.generateAllureReport(new String[] {"target/allure-results", argumentProcessor.getReportDir() + File.separator + "allure-reports"});
		}
		return result;
	}
}
