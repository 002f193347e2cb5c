/*
 * Replaces the frame's connection log with the built text and scrolls to the bottom so the last
 * line shows; it is run through invokeLater on the Swing thread.
 */
package unnamed;

import javax.swing.JScrollBar;

final class ConnectionLogUpdater implements Runnable {

    private ObjectMapServerFrame frame;

    private StringBuilder buff;

    ConnectionLogUpdater(ObjectMapServerFrame frame, StringBuilder buff) {
        this.frame = frame;
        this.buff = buff;
    }

    public final void run() {
        frame.logArea.setText(buff.toString());
        JScrollBar scrollBar = frame.logScrollPane.getVerticalScrollBar();
        scrollBar.setValue(scrollBar.getMaximum());
    }
}
