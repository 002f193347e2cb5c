// Stand-in for the host IDE's action provider: the actions an extension adds to the window.
package net.sourceforge.marathon.display;

public interface IActionProvider {

    MarathonAction[] getActions();
}
