// Stand-in for the host IDE's button bar factory: buttons in a right-aligned row.
package net.sourceforge.marathon.runtime.api;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonBarFactory {
    public static JPanel buildOKCancelBar(JButton ok, JButton cancel) {
        return buildRightAlignedBar(new JButton[] { ok, cancel });
    }

    public static JPanel buildRightAlignedBar(JButton[] buttons) {
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (int i = 0; i < buttons.length; i++) {
            bar.add(buttons[i]);
        }
        return bar;
    }
}
