// Stand-in for the host IDE's blurb: a modal page (the resource <url>.html) with OK and, if asked, Cancel.
package net.sourceforge.marathon.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Blurb {
    private int selection = 1;

    public Blurb(String url, String title) {
        this(url, title, false);
    }

    public Blurb(String url, String title, boolean cancelNeeded) {
        final JDialog dialog = new JDialog((JDialog) null, title, true);
        JEditorPane page = new JEditorPane("text/html", "");
        page.setEditable(false);
        URL resource = Blurb.class.getResource(url + ".html");
        try {
            if (resource != null) {
                page.setPage(resource);
            }
        } catch (IOException e) {
            page.setText(e.getMessage());
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> { selection = 0; dialog.dispose(); });
        buttons.add(ok);
        if (cancelNeeded) {
            JButton cancel = new JButton("Cancel");
            cancel.addActionListener(e -> dialog.dispose());
            buttons.add(cancel);
        }
        JScrollPane scroll = new JScrollPane(page);
        scroll.setPreferredSize(new Dimension(500, 400));
        dialog.getContentPane().add(scroll, BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /** 0 when OK was pressed. */
    public int getSelection() {
        return selection;
    }
}
