// Stand-in for the host IDE's script model interface: only the members this project calls.
package net.sourceforge.marathon.runtime.api;

public interface IScriptModel {

    String getSuffix();
}
