package unnamed;

import java.io.File;
import java.io.IOException;

import net.sourceforge.marathon.runtime.api.IScriptModel;

/**
 * Script model that can also refactor a selection, check and suggest identifiers and name scripts.
 */
public interface RefactoringSupport extends IScriptModel {

	public abstract Refactoring createToken(String document, int offset, int length);

	public abstract boolean isValidIdentifier(String candidate);

	/**
	 * ScriptDialog suggests a name with this when a constant is first ticked. Typed names go
	 * through isValidIdentifier.
	 */
	public abstract String toRubyIdentifier(String name);

	public abstract String getScriptName(File file) throws IOException;

}
