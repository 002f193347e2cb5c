// Stand-in for the host IDE's runtime logger: messages by module, written to the error stream.
package net.sourceforge.marathon.runtime.api;

public class RuntimeLogger {

    public void error(String module, String message, String description) {
        System.err.println("[" + module + "] " + message + "\n" + description);
    }
}
