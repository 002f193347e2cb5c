package unnamed;

import com.brateria.marathonite.main.MarathonTestProvider;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestResult;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.junit.textui.TestRunner;

import ru.yandex.qatools.allure.data.AllureReportGenerator;

public final class Globals {
	public static final Settings settings = new Settings();

	public static final class Settings {
		public boolean allureEnabled;
		/** The object-map server's port. */
		public int owner;
		/** With a URL the tests run in parallel, each against it. */
		public String url;
	}

	public static void start(String[] args) {
		if (Arrays.asList(args).contains("-batch")) {
			try {
				System.exit(runBatch(args).wasSuccessful() ? 0 : 1);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		}
	}

	/**
	 * -batch [-allure] [-url URL] projectDir [-reportdir dir] [tests]: checks the licence, then runs the
	 * tests serially, or in parallel against the URL.
	 */
	static TestResult runBatch(String[] args) throws Exception {
		List<String> rest = new ArrayList<String>(Arrays.asList(args));
		settings.allureEnabled = rest.remove("-allure");
		int url = rest.indexOf("-url");
		settings.url = url == -1 ? null : rest.remove(url + 1);
		rest.remove("-url");
		ArgumentProcessor argumentProcessor = new ArgumentProcessor();
		argumentProcessor.process(rest.toArray(new String[0]));
		File project = new File(argumentProcessor.getProjectDirectory()).getAbsoluteFile();
		System.setProperty("marathon.project.dir", project.getPath());
		System.setProperty("marathon.test.dir", new File(project, "TestCases").getPath());
		System.setProperty("marathon.data.dir", new File(project, "TestData").getPath());
		new LicenseChecker().getLicense(false);
		TestRunner runner = settings.url == null ? new AllureTestRunner() : new UrlTestRunner(new URL(settings.url));
		return runner.runTests(argumentProcessor);
	}

	/** Hands the suite, the shared result and the Allure reporter (null when off) to the provider. */
	public static Class<?> createSuite(Test test, TestResult result, AllureTestReporter reporter) {
		MarathonTestProvider.setSuite(test);
		MarathonTestProvider.setResult(result);
		MarathonTestProvider.allureProxy = reporter;
		return MarathonTestProvider.class;
	}

	/** args: the Allure results folder, the report folder. */
	public static void generateAllureReport(String[] args) {
		new AllureReportGenerator(new File(args[0])).generate(new File(args[1]));
	}
}
