// Stand-in for the host IDE's main window (the object-map part needs only the frame and its hook).
package net.sourceforge.marathon.display;

import javax.swing.JFrame;

public class DisplayWindow extends JFrame {
    private static final long serialVersionUID = 1L;

    /** Object-map creation belongs to the host window; this stand-in has nothing to create. */
    public void onOMapCreation() {
    }
}
