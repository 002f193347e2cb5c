// Stand-in for the host IDE's runtime logger: messages by module, written to the error stream unless
// another logger is set.
package net.sourceforge.marathon.runtime.api;

public class RuntimeLogger {

    private static RuntimeLogger runtimeLogger = new RuntimeLogger();

    public static RuntimeLogger getRuntimeLogger() {
        return runtimeLogger;
    }

    public static void setRuntimeLogger(RuntimeLogger logger) {
        runtimeLogger = logger;
    }

    public void msg(String module, String message) {
        System.err.println("[" + module + "] " + message);
    }

    public void info(String module, String message) {
        System.err.println("[" + module + "] " + message);
    }

    public void error(String module, String message, String description) {
        System.err.println("[" + module + "] " + message + "\n" + description);
    }
}
