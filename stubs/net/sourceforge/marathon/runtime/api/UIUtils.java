// Stand-in for the host IDE's UI helpers: the shared icons.
package net.sourceforge.marathon.runtime.api;

import javax.swing.ImageIcon;

public class UIUtils {

    public static final ImageIcon ICON_CONVERT = icon("convert");
    public static final ImageIcon ICON_EXTRACT = icon("extract");
    public static final ImageIcon ICON_LOOP = icon("loop");
    public static final ImageIcon ICON_MODULE = icon("module");

    private static ImageIcon icon(String name) {
        return new ImageIcon(UIUtils.class.getResource("/icons/" + name + ".gif"));
    }
}
