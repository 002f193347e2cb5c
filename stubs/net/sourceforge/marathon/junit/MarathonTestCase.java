// Stand-in for the host IDE's test case: runs a Ruby test script's `test` in JRuby (the module folders
// on the load path), data values as $ globals.
package net.sourceforge.marathon.junit;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import junit.framework.AssertionFailedError;
import junit.framework.TestCase;

import net.sourceforge.marathon.api.TestAttributes;
import net.sourceforge.marathon.runtime.api.IConsole;

import net.sourceforge.marathon.runtime.api.Constants;

import org.jruby.Ruby;
import org.jruby.exceptions.RaiseException;

public class MarathonTestCase extends TestCase implements IHasFullname {
    /** One runtime per thread, shared by every test that thread runs. */
    private static final ThreadLocal<Ruby> ruby = ThreadLocal.withInitial(Ruby::newInstance);
    /** The helpers the refactorings write: the data file marker and a loop over a CSV's rows. */
    private static final String HELPERS = "require 'csv'\n"
            + "def use_data_file(file)\nend\n"
            + "def with_data(file)\n"
            + "  CSV.foreach(File.expand_path(file, ENV_JAVA['marathon.data.dir']), headers: true) do |row|\n"
            + "    row.each { |name, value| eval(\"$#{name} = value\") }\n"
            + "    yield\n"
            + "  end\n"
            + "end\n";

    protected final File file;
    protected final Properties dataVariables;
    private String fullName;

    public MarathonTestCase(File file, IConsole console) {
        this(file, console, new Properties(), null);
    }

    public MarathonTestCase(File file, IConsole console, Properties dataVariables, String name) {
        super(name != null ? name : file.getName().replaceFirst("\\.rb$", ""));
        this.file = file;
        this.dataVariables = dataVariables;
        this.fullName = getName();
    }

    /** Loads the script: its top-level code runs (and may set TestAttributes) and defines `test`. */
    public void initialize() throws Exception {
        TestAttributes.clear();
        Ruby runtime = ruby.get();
        runtime.evalScriptlet(HELPERS);
        runtime.getLoadService().addPaths(Constants.getMarathonDirectoriesAsStringArray("marathon.capture.dir"));
        for (String name : dataVariables.stringPropertyNames()) {
            runtime.getGlobalVariables().set("$" + name, runtime.newString(dataVariables.getProperty(name)));
        }
        try (InputStream in = new FileInputStream(file)) {
            runtime.loadFile(file.getPath(), in, false);
        } catch (RaiseException e) {
            throw new Exception(e.getMessage(), e);
        }
    }

    /** Calls the script's `test`; a raise fails the test with its message. */
    protected void runTest() throws Throwable {
        Ruby runtime = ruby.get();
        try {
            runtime.evalScriptlet("test");
        } catch (RaiseException e) {
            throw new AssertionFailedError(e.getMessage());
        } finally {
            for (String name : dataVariables.stringPropertyNames()) {
                runtime.getGlobalVariables().set("$" + name, runtime.getNil());
            }
            runtime.evalScriptlet("Object.send(:remove_method, :test) if Object.private_method_defined?(:test, false)");
        }
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
