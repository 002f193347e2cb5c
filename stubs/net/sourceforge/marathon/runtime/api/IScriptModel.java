// Stand-in for the host IDE's script model interface: only the members this project calls.
package net.sourceforge.marathon.runtime.api;

import java.io.File;

public interface IScriptModel {

    /** The kinds of script file the model is told about. */
    enum SCRIPT_FILE_TYPE {
        MODULE
    }

    String getSuffix();

    /** A script file of this kind was written on disk. */
    void fileUpdated(File file, SCRIPT_FILE_TYPE type);
}
