// Stand-in for the host IDE's log view: one line per message, newest at the bottom.
package net.sourceforge.marathon.display;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class LogView {
    private final JTextArea text = new JTextArea(12, 80);
    private final JScrollPane component = new JScrollPane(text);

    public LogView() {
        text.setEditable(false);
    }

    public JComponent getComponent() {
        return component;
    }

    public void addLog(final String level, final String module, final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                text.append(level + " [" + module + "] " + message + "\n");
            }
        });
    }
}
