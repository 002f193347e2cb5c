package unnamed;

import java.io.File;
import java.net.URL;
import java.util.Properties;

import net.sourceforge.marathon.junit.MarathonTestCase;
import net.sourceforge.marathon.runtime.api.IConsole;

/**
 * A test script run against the runner's URL, which the script reads as $url beside its data values.
 */
final class UrlTestCase extends MarathonTestCase {
	UrlTestCase(File file, IConsole console, URL url) {
		this(file, console, url, new Properties(), null);
	}

	UrlTestCase(File file, IConsole console, URL url, Properties dataVariables, String name) {
		super(file, console, dataVariables, name);
		// Set after the data variables, so it always wins over a url column in the data.
		this.dataVariables.setProperty("url", url.toString());
	}
}
