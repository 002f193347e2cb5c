// Stand-in for the host IDE's dialog base: Escape presses the close button, Enter the OK button.
package net.sourceforge.marathon.runtime.api;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public abstract class EscapeDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public EscapeDialog() {
        bindKeys();
    }

    public EscapeDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        bindKeys();
    }

    public EscapeDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        bindKeys();
    }

    public abstract JButton getOKButton();

    public abstract JButton getCloseButton();

    private void bindKeys() {
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        getRootPane().getActionMap().put("close", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                if (getCloseButton() != null) {
                    getCloseButton().doClick();
                } else {
                    dispose();
                }
            }
        });
    }

    public void setVisible(boolean b) {
        if (b && getOKButton() != null) {
            getRootPane().setDefaultButton(getOKButton());
        }
        super.setVisible(b);
    }
}
