// Stand-in for the host IDE's test creator: the scripts under marathon.test.dir as a suite, by dotted name.
package net.sourceforge.marathon.junit;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.Test;
import junit.framework.TestSuite;

import net.sourceforge.marathon.runtime.api.IConsole;

public class TestCreator {
    private final IConsole console;

    /**
     * acceptChecklist is ignored in this stub, unlike Marathon, where it sets whether checklists
     * met while a test runs are accepted.
     */
    public TestCreator(boolean acceptChecklist, IConsole console) {
        this.console = console;
    }

    public IConsole getConsole() {
        return console;
    }

    /** "AllTests" is every script; "a.b" is the script a/b.rb or every script in the folder a/b. */
    public Test getTest(String name) throws IOException {
        File dir = new File(System.getProperty("marathon.test.dir"));
        if (name.equals("AllTests")) {
            return createSuite(dir, "", name);
        }
        File file = new File(dir, name.replace('.', File.separatorChar) + ".rb");
        if (file.isFile()) {
            return create(file, name);
        }
        return createSuite(new File(dir, name.replace('.', File.separatorChar)), name + ".", name);
    }

    private Test createSuite(File dir, String prefix, String name) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("No test or folder " + name + " in " + dir.getParent());
        }
        Arrays.sort(files);
        TestSuite suite = new TestSuite(name);
        for (File file : files) {
            if (file.isDirectory()) {
                suite.addTest(createSuite(file, prefix + file.getName() + ".", prefix + file.getName()));
            } else if (file.getName().endsWith(".rb")) {
                suite.addTest(create(file, prefix + file.getName().replaceFirst("\\.rb$", "")));
            }
        }
        return suite;
    }

    /** A script that names a data file becomes a data-driven suite. */
    private Test create(File file, String name) throws IOException {
        if (new String(Files.readAllBytes(file.toPath())).contains("use_data_file")) {
            return createDDTTest(file);
        }
        return createTest(file, name);
    }

    protected Test createTest(File file, String name) {
        MarathonTestCase test = new MarathonTestCase(file, console);
        test.setFullName(name);
        return test;
    }

    protected Test createDDTTest(File file) throws IOException {
        return new MarathonDDTestSuite(file, false, console);
    }
}
