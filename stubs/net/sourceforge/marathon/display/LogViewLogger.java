// Stand-in for the host IDE's logger that writes to a log view.
package net.sourceforge.marathon.display;

import net.sourceforge.marathon.runtime.api.RuntimeLogger;

public class LogViewLogger extends RuntimeLogger {
    private final LogView logView;

    public LogViewLogger(LogView logView) {
        this.logView = logView;
    }

    public void msg(String module, String message) {
        logView.addLog("MSG", module, message);
    }

    public void info(String module, String message) {
        logView.addLog("INFO", module, message);
    }

    public void error(String module, String message, String description) {
        logView.addLog("ERROR", module, message + "\n" + description);
    }
}
