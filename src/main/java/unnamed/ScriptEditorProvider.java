package unnamed;

import net.sourceforge.marathon.editor.IEditor;
import net.sourceforge.marathon.editor.IEditorProvider;

/**
 * Opens CSV data files in the CSV editor; other files are left to the other providers.
 */
public final class ScriptEditorProvider implements IEditorProvider {

	public final IEditor get(String suffix) {
		// The suffix includes the dot and matches in any case. A null suffix also returns null.
		return ".csv".equalsIgnoreCase(suffix) ? new CsvEditor() : null;
	}
}
