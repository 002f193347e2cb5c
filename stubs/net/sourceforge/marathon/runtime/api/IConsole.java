// Stand-in for the host IDE's console; the project only hands it on.
package net.sourceforge.marathon.runtime.api;

public interface IConsole {
}
