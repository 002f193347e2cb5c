/*
 * Builds test objects that carry the URL of their UrlTestRunner: plain scripts become UrlTestCase
 * objects named by relative path, and data-driven files become DdtTestSuite objects.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import junit.framework.Test;

import net.sourceforge.marathon.junit.TestCreator;
import net.sourceforge.marathon.runtime.api.IConsole;

final class UrlTestCreator extends TestCreator {	
	final UrlTestRunner runner;
	
	UrlTestCreator(UrlTestRunner runner, IConsole console) {
		super(false, console);
		this.runner = runner;
	}
	
	protected final Test createTest(File file, String relativePath) {
		try {
			final UrlTestCase testCase = new UrlTestCase(file, getConsole(), runner.url);
			testCase.setFullName(relativePath);
			return testCase;
		} catch (Exception e) {
			e.printStackTrace();
			// If creating the test case fails, the stack trace is printed and null is returned.
			return null;
		}
	}

	protected final Test createDDTTest(File file) throws IOException {
        return new DdtTestSuite(this, file, getConsole());
    }
}
