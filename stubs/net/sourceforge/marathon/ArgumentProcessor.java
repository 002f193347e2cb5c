// Stand-in for the host IDE's command-line processing: the project folder and the usage help.
package net.sourceforge.marathon;

public class ArgumentProcessor {

    private String projectDirectory;

    public void process(String[] args) {
        for (String arg : args) {
            if (arg.startsWith("-")) {
                help("Unknown option: " + arg);
            } else {
                projectDirectory = arg;
            }
        }
    }

    /** The project folder given on the command line, or null. */
    public String getProjectDirectory() {
        return projectDirectory;
    }

    public void help(String message) {
        System.err.println(message);
        System.err.println("Usage: java -jar developer-tools.jar [options] [projectDir] (see README.md)");
    }
}
