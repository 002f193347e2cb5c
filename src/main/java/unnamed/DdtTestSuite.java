/*
 * Data-driven suite whose per-row tests are URL test cases. Each built test takes the console and
 * runner URL from the parent creator, plus the data variables and name of the current row.
 */
package unnamed;

import java.io.File;

import junit.framework.Test;

import net.sourceforge.marathon.junit.MarathonDDTestSuite;
import net.sourceforge.marathon.runtime.api.IConsole;

final class DdtTestSuite extends MarathonDDTestSuite {
  private UrlTestCreator parentSuite;

  DdtTestSuite(final UrlTestCreator parentSuite, final File file, final IConsole console) {
    super(file, false, console);
    this.parentSuite = parentSuite;
  }

  protected final Test createDDTTest(final File suite, final boolean refresh, final IConsole console) {
    try {
      UrlTestCase test = new UrlTestCase(suite, parentSuite.getConsole(), parentSuite.runner.url, ddt.getDataVariables(), ddt.getName());
      test.setFullName(test.getName());
      return test;
    } catch (Exception e) {
      // Any failure building the test is printed, and null is returned in place of the test.
      e.printStackTrace();
    }
    return null;
  }
}
