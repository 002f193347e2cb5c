package unnamed;

import com.brateria.marathonite.main.MarathonTestProvider;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.SwingUtilities;

import junit.framework.Test;
import junit.framework.TestResult;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.junit.textui.TestRunner;
import net.sourceforge.marathon.runtime.api.Constants;

import ru.yandex.qatools.allure.data.AllureReportGenerator;

/**
 * The program's start and the options it was started with.
 */
public final class Globals {

	/** The options beyond the host's own. */
	public static final class Settings {
		/** -allure: the test runners write Allure results and a report. */
		public boolean allureEnabled;
		/** -port n (-omapserver n): the object-map server's port. */
		public int port = 1099;
		/** -url u: with a URL the tests run in parallel, each against it. */
		public String url;
	}

	/**
	 * Static so the runners and dialogs share what options() parsed.
	 */
	public static Settings settings = new Settings();

	public static ArgumentProcessor arguments = new ArgumentProcessor();

	public static void start(String[] args) {
		// Batch mode exits here, 0 when every test passed and 1 otherwise, and never reaches the
		// window code below.
		if (Arrays.asList(args).contains("-batch")) {
			try {
				System.exit(runBatch(args).wasSuccessful() ? 0 : 1);
			} catch (Exception e) {
				e.printStackTrace();
				System.exit(1);
			}
		}
		arguments.process(options(args));
		try {
			Properties license = new LicenseChecker().getLicense(false);
			String[] projectDir = new String[1];
			// Runs on the event thread and hands its answer back through the one-element array; a
			// null answer stops the program with usage help and exit code 1.
			SwingUtilities.invokeAndWait(new ProjectDirectoryResolver(arguments.getProjectDirectory(), projectDir));
			if (projectDir[0] == null) {
				arguments.help("No project folder given");
				System.exit(1);
			}
			loadProject(new File(projectDir[0]).getCanonicalFile());
			SplashDialog[] splash = new SplashDialog[1];
			// The array lets the event-thread task hand the splash back so it can be disposed
			// later.
			SwingUtilities.invokeAndWait(() -> (splash[0] = new SplashDialog()).setVisible(true));
			// Checks the raw arguments: -omapserver opens only the main window, otherwise the
			// licence goes to the display task.
			SwingUtilities.invokeAndWait(Arrays.asList(args).contains("-omapserver") ? new ShowMainWindowTask() : new DisplayWindowTask(license));
			SwingUtilities.invokeLater(splash[0]::dispose);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/** Reads -allure, -port n (or -omapserver n) and -url u into the settings; hands back the other arguments. */
	static String[] options(String[] args) {
		List<String> rest = new ArrayList<String>(Arrays.asList(args));
		// remove reports whether -allure was there and drops its first occurrence.
		settings.allureEnabled = rest.remove("-allure");
		// The larger index wins, so if both flags are given the later one is read and the earlier
		// one stays among the rest. A flag with no following value also stays, and a value that
		// isn't a number throws.
		int port = Math.max(rest.indexOf("-port"), rest.indexOf("-omapserver"));
		if (port != -1 && port + 1 < rest.size()) {
			rest.remove(port);
			settings.port = Integer.parseInt(rest.remove(port));
		}
		int url = rest.indexOf("-url");
		// -url without a following value gives null; the next line drops the flag itself either
		// way.
		settings.url = url == -1 || url + 1 == rest.size() ? null : rest.remove(url + 1);
		rest.remove("-url");
		return rest.toArray(new String[0]);
	}

	/**
	 * -batch [-allure] [-url URL] projectDir [-reportdir dir] [tests]: checks the licence, then runs the
	 * tests serially, or in parallel against the URL.
	 */
	static TestResult runBatch(String[] args) throws Exception {
		ArgumentProcessor argumentProcessor = new ArgumentProcessor();
		argumentProcessor.process(options(args));
		new LicenseChecker().getLicense(false);
		loadProject(new File(argumentProcessor.getProjectDirectory()).getCanonicalFile());
		// A badly formed -url value throws here, before any test runs.
		TestRunner runner = settings.url == null ? new AllureTestRunner() : new UrlTestRunner(new URL(settings.url));
		return runner.runTests(argumentProcessor);
	}

	/**
	 * The project file's settings become system properties; folder settings (keys ending in ".dir")
	 * are made absolute against the project folder.
	 */
	static void loadProject(File projectDir) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(new File(projectDir, Constants.PROJECT_FILE))) {
			properties.load(in);
		}
		// A marathon.project.dir key in the project file overwrites this value in the loop below.
		System.setProperty("marathon.project.dir", projectDir.getPath());
		for (String key : properties.stringPropertyNames()) {
			System.setProperty(key, properties.getProperty(key));
			// The plain value is set first; for .dir keys it is then replaced by the directories
			// Constants gives for that key, joined with the platform path separator.
			if (key.endsWith(".dir")) {
				System.setProperty(key, String.join(File.pathSeparator, Constants.getMarathonDirectoriesAsStringArray(key)));
			}
		}
	}

	public static Injector getInjector(Properties properties) {
		return Guice.createInjector(new MarathonUiModule(properties));
	}

	/** Hands the suite, the shared result and the Allure reporter (null when off) to the provider. */
	public static Class<?> createSuite(Test test, TestResult result, AllureTestReporter reporter) {
		MarathonTestProvider.setSuite(test);
		MarathonTestProvider.setResult(result);
		MarathonTestProvider.allureReporter = reporter;
		return MarathonTestProvider.class;
	}

	/** args: the Allure results folder, the report folder. */
	public static void generateAllureReport(String[] args) throws IOException {
		File reportDir = new File(args[1]);
		new AllureReportGenerator(new File(args[0])).generate(reportDir);
		// The page that shows the data: the report face's files, bundled by the build.
		try (ZipInputStream face = new ZipInputStream(Globals.class.getResourceAsStream("/allure-report-face.war"))) {
			for (ZipEntry entry; (entry = face.getNextEntry()) != null;) {
				String name = entry.getName();
				// Folders come from the file paths; the war's META-INF and WEB-INF parts are not
				// copied.
				if (entry.isDirectory() || name.startsWith("META-INF/") || name.startsWith("WEB-INF/")) {
					continue;
				}
				File file = new File(reportDir, name);
				file.getParentFile().mkdirs();
				// The zip stream ends at the current entry's end, so this copies just that one
				// file.
				Files.copy(face, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
