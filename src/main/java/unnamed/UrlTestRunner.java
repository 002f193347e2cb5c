/*
 * Runs Marathon tests against a fixed URL. createTestCreator hands this runner to UrlTestCreator,
 * which reads its url into each test case. Suites run on a parallel JUnit computer, and when
 * Allure is enabled a reporter is attached during the run and a report is generated after it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import junit.framework.Test;
import junit.framework.TestResult;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.junit.StdOutConsole;
import net.sourceforge.marathon.junit.TestCreator;
import net.sourceforge.marathon.junit.textui.TestRunner;

import org.junit.runner.JUnitCore;

final class UrlTestRunner extends TestRunner {
	final URL url;

	UrlTestRunner(URL url) {
		this.url = url;
	}
	
	@Override
	public final TestResult runTests(ArgumentProcessor argumentProcessor) throws Exception {
		TestResult result = super.runTests(argumentProcessor);
		if (Globals.settings.allureEnabled) {
			Globals.generateAllureReport(new String[] {"target/allure-results", argumentProcessor.getReportDir() + File.separator + "allure-reports"});
		}
		return result;
	}

	protected final TestCreator createTestCreator() throws IOException {
		return new UrlTestCreator(this, new StdOutConsole());
	}
	
	protected final void runSuite(Test test, TestResult result) {
		AllureTestReporter runListener = null;
		if (Globals.settings.allureEnabled) {
			runListener = new AllureTestReporter();
		}
		JUnitCore.runClasses(ParallelComputer.create(), Globals.createSuite(test, result, runListener));
		// runClasses has returned by this point, so the suites are closed only after the whole run
		// has ended.
		if (Globals.settings.allureEnabled) {
			runListener.finishSuites();
		}
	}
}
