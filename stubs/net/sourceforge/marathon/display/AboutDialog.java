// Stand-in for the host IDE's About dialog: Help > About calls display().
package net.sourceforge.marathon.display;

import javax.swing.JDialog;

public abstract class AboutDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    public abstract void display();
}
