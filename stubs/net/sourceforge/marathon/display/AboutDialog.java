// Stand-in for the host IDE's About dialog: Help > About calls display().
package net.sourceforge.marathon.display;

import net.sourceforge.marathon.runtime.api.EscapeDialog;

public abstract class AboutDialog extends EscapeDialog {

    private static final long serialVersionUID = 1L;

    public abstract void display();
}
