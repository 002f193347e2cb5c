package unnamed;

import java.io.File;
import java.io.IOException;

import net.sourceforge.marathon.runtime.api.IScriptModel;

/**
 * Script model that can also open and look up object maps and read script files.
 */
public interface ScriptModelExt extends IScriptModel {

	public abstract ScriptStore openObjectMap(String name, int offset, int length);

	public abstract boolean hasObjectMap(String fileName);

	public abstract String resolvePath(String path);

	public abstract String readScript(File file) throws IOException;

}
