// Stand-in for the host IDE's blurb: shows the HTML page for a path (resource path + ".html"); the
// three-argument form asks OK or Cancel and waits for the answer.
package net.sourceforge.marathon.util;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class Blurb {
    private int selection;

    public Blurb(String url, String title, boolean cancel) {
        JEditorPane page = new JEditorPane();
        page.setEditable(false);
        URL resource = Blurb.class.getResource(url + ".html");
        try {
            if (resource != null) {
                page.setPage(resource);
            }
        } catch (IOException e) {
            page.setText(e.getMessage());
        }
        JScrollPane pane = new JScrollPane(page);
        pane.setPreferredSize(new Dimension(500, 300));
        selection = JOptionPane.showConfirmDialog(null, pane, title,
                cancel ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
    }

    /** 0 when OK was pressed. */
    public int getSelection() {
        return selection;
    }
}
