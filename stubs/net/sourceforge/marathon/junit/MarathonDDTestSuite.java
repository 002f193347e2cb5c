// Stand-in for the host IDE's data-driven suite: one test per data row, made when the suite is first read.
package net.sourceforge.marathon.junit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Enumeration;

import junit.framework.Test;
import junit.framework.TestSuite;

import net.sourceforge.marathon.runtime.api.IConsole;

public class MarathonDDTestSuite extends TestSuite {
    protected final DDTestRunner ddt;
    private final File file;
    private final IConsole console;

    /** A data file that cannot be read is thrown on unchecked. */
    public MarathonDDTestSuite(File file, boolean acceptChecklist, IConsole console) {
        super(file.getName().replaceFirst("\\.rb$", ""));
        this.file = file;
        this.console = console;
        try {
            this.ddt = new DDTestRunner(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Rows are read here, not in the constructor, so a subclass's own fields are set by then. */
    public Enumeration<Test> tests() {
        while (ddt.hasNext()) {
            ddt.next();
            Test test = createDDTTest(file, false, console);
            if (test != null) {
                addTest(test);
            }
        }
        return super.tests();
    }

    public int countTestCases() {
        tests();
        return super.countTestCases();
    }

    protected Test createDDTTest(File file, boolean refresh, IConsole console) {
        return new MarathonTestCase(file, console, ddt.getDataVariables(), ddt.getName());
    }
}
