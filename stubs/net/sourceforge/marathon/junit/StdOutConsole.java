// Stand-in for the host IDE's console on standard output: scripts print there directly.
package net.sourceforge.marathon.junit;

import net.sourceforge.marathon.runtime.api.IConsole;

public class StdOutConsole implements IConsole {
}
