// Stand-in for the host IDE's main window; the licence check only keys its preferences on it.
package net.sourceforge.marathon.display;

import javax.swing.JFrame;

public class DisplayWindow extends JFrame {
    private static final long serialVersionUID = 1L;
}
