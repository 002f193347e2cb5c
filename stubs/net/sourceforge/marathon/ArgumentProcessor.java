// Stand-in for the host IDE's command-line arguments: -batch <projectDir> [-reportdir <dir>] [tests].
package net.sourceforge.marathon;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArgumentProcessor {
    private boolean batchMode;
    private String projectDirectory;
    private String reportDir;
    private final List<String> tests = new ArrayList<String>();

    /** The first plain argument is the project folder, the others name tests; the report folder defaults to TestReports in the project. */
    public void process(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-batch")) {
                batchMode = true;
            } else if (args[i].equals("-reportdir") && i + 1 < args.length) {
                reportDir = args[++i];
            } else if (projectDirectory == null) {
                projectDirectory = args[i];
            } else {
                tests.add(args[i]);
            }
        }
        if (reportDir == null && projectDirectory != null) {
            reportDir = new File(projectDirectory, "TestReports").getPath();
        }
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public String getProjectDirectory() {
        return projectDirectory;
    }

    public String getReportDir() {
        return reportDir;
    }

    /** Dotted test names (a script or a folder under the test folder); empty runs all. */
    public List<String> getTests() {
        return tests;
    }

    public void help(String message) {
        System.err.println(message);
        System.err.println("Usage: java -jar developer-tools.jar [options] [projectDir] (see README.md)");
    }
}
