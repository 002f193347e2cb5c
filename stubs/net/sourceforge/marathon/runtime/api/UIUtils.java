// Stand-in for the host IDE's UI helpers: the shared icons and the OK and Cancel buttons.
package net.sourceforge.marathon.runtime.api;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class UIUtils {

    public static final ImageIcon ICON_CONF_EDIT = icon("conf_edit");
    public static final ImageIcon ICON_CONVERT = icon("convert");
    public static final ImageIcon ICON_EXTRACT = icon("extract");
    public static final ImageIcon ICON_LOOP = icon("loop");
    public static final ImageIcon ICON_MODULE = icon("module");
    public static final ImageIcon ICON_WARN = icon("warn");

    private static ImageIcon icon(String name) {
        return new ImageIcon(UIUtils.class.getResource("/icons/" + name + ".gif"));
    }

    public static JButton createOKButton() {
        return new JButton("OK");
    }

    public static JButton createCancelButton() {
        return new JButton("Cancel");
    }
}
