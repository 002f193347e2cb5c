// Stand-in for the host IDE's dialog base: Escape presses the dialog's close button.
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

    public EscapeDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        bindEscape();
    }

    public EscapeDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        bindEscape();
    }

    private void bindEscape() {
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        getRootPane().getActionMap().put("escape", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(ActionEvent e) {
                getCloseButton().doClick();
            }
        });
    }

    public abstract JButton getOKButton();

    public abstract JButton getCloseButton();
}
