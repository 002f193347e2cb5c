// Stand-in for the host IDE's Ruby script model: Ruby scripts end in .rb.
package net.sourceforge.marathon.ruby;

import java.io.File;

import net.sourceforge.marathon.runtime.api.IScriptModel;

public class RubyScriptModel implements IScriptModel {

    /** The host hands its Ruby interpreter to ModuleList; this stand-in has none. */
    public static Object getRubyInterpreter() {
        return null;
    }

    public String getSuffix() {
        return ".rb";
    }

    /** ModuleList reads the module folders afresh each time, so this stand-in keeps nothing to refresh. */
    public void fileUpdated(File file, SCRIPT_FILE_TYPE type) {
    }
}
