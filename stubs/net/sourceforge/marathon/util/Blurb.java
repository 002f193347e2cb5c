// Stand-in for the host IDE's blurb: an HTML page from the resources (path + ".html") shown in a window.
package net.sourceforge.marathon.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.UIUtils;

public class Blurb {

    private int selection = JOptionPane.CLOSED_OPTION;

    /** Shows the page with an OK button and returns at once. */
    public Blurb(String url, String title) {
        show(url, title, false);
    }

    /** Shows the page modally with OK and Cancel; getSelection() then tells which was pressed. */
    public Blurb(String url, String title, boolean withCancel) {
        show(url, title, withCancel);
    }

    /** JOptionPane.OK_OPTION (0), CANCEL_OPTION, or CLOSED_OPTION when the window was closed. */
    public int getSelection() {
        return selection;
    }

    private void show(String url, String title, boolean withCancel) {
        final JDialog dialog = new JDialog((java.awt.Frame) null, title, withCancel);
        JEditorPane page = new JEditorPane("text/html", read(url + ".html"));
        page.setEditable(false);
        page.setCaretPosition(0);
        JScrollPane scrollPane = new JScrollPane(page);
        scrollPane.setPreferredSize(new Dimension(560, 380));
        dialog.getContentPane().add(scrollPane, BorderLayout.CENTER);
        JButton ok = UIUtils.createOKButton();
        ok.addActionListener(new Select(dialog, JOptionPane.OK_OPTION));
        JButton cancel = UIUtils.createCancelButton();
        cancel.addActionListener(new Select(dialog, JOptionPane.CANCEL_OPTION));
        dialog.getContentPane().add(withCancel ? ButtonBarFactory.buildOKCancelBar(ok, cancel)
                : ButtonBarFactory.buildRightAlignedBar(new JButton[] { ok }), BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(ok);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private static String read(String resource) {
        try (InputStream in = Blurb.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Select implements ActionListener {
        private final JDialog dialog;
        private final int value;

        Select(JDialog dialog, int value) {
            this.dialog = dialog;
            this.value = value;
        }

        public void actionPerformed(ActionEvent e) {
            selection = value;
            dialog.dispose();
        }
    }
}
