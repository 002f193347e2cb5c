// Stand-in for the host IDE's UI helpers: the standard buttons and icons (blank placeholders).
package net.sourceforge.marathon.runtime.api;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class UIUtils {
    public static final ImageIcon ICON_WARN = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public static JButton createOKButton() {
        return new JButton("OK");
    }

    public static JButton createCancelButton() {
        return new JButton("Cancel");
    }
}
