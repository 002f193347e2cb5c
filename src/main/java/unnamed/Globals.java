package unnamed;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import net.sourceforge.marathon.ArgumentProcessor;
import net.sourceforge.marathon.runtime.api.Constants;

/**
 * The program's start and the options it was started with.
 */
public final class Globals {

	/** The options beyond the host's own. */
	public static final class Settings {
		/** -allure: the test runners write Allure results and a report. */
		public boolean allureEnabled;
		/** -port n: the object-map server's port. */
		public int owner = 1099;
		/** -url u: the URL the test runner works on. */
		public String url;
	}

	public static Settings settings = new Settings();

	public static ArgumentProcessor helper = new ArgumentProcessor();

	public static void start(String[] args) {
		List<String> rest = new ArrayList<String>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-allure")) {
				settings.allureEnabled = true;
			} else if (args[i].equals("-port") && i + 1 < args.length) {
				settings.owner = Integer.parseInt(args[++i]);
			} else if (args[i].equals("-url") && i + 1 < args.length) {
				settings.url = args[++i];
			} else {
				rest.add(args[i]);
			}
		}
		helper.process(rest.toArray(new String[0]));
		try {
			Properties license = new LicenseChecker().getLicense(false);
			String[] projectDir = new String[1];
			SwingUtilities.invokeAndWait(new ProjectDirectoryResolver(helper.getProjectDirectory(), projectDir));
			if (projectDir[0] == null) {
				helper.help("No project folder given");
				System.exit(1);
			}
			loadProject(new File(projectDir[0]).getCanonicalFile());
			SplashDialog[] splash = new SplashDialog[1];
			SwingUtilities.invokeAndWait(() -> (splash[0] = new SplashDialog()).setVisible(true));
			SwingUtilities.invokeAndWait(new DisplayWindowTask(license));
			SwingUtilities.invokeLater(splash[0]::dispose);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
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
		System.setProperty("marathon.project.dir", projectDir.getPath());
		for (String key : properties.stringPropertyNames()) {
			System.setProperty(key, properties.getProperty(key));
			if (key.endsWith(".dir")) {
				System.setProperty(key, String.join(File.pathSeparator, Constants.getMarathonDirectoriesAsStringArray(key)));
			}
		}
	}

	public static Injector getInjector(Properties properties) {
		return Guice.createInjector(new MarathonUiModule(properties));
	}
}
