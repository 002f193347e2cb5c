// Stand-in for the host IDE's button bars: buttons in a row at the right.
package net.sourceforge.marathon.runtime.api;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonBarFactory {

    public static JPanel buildRightAlignedBar(JButton[] buttons) {
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (JButton button : buttons) {
            bar.add(button);
        }
        return bar;
    }

    public static JPanel buildOKCancelBar(JButton ok, JButton cancel) {
        return buildRightAlignedBar(new JButton[] { ok, cancel });
    }
}
