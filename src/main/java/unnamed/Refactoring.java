package unnamed;

/**
 * One refactoring of a script selection: parses the selection for a dialog type and builds the
 * result. Failures are thrown as ScriptException.
 */
public interface Refactoring {

	public abstract Function parseSelection(int dialogType) throws ScriptException;

	public abstract GenerationResult refactor(int dialogType, Function function) throws ScriptException;

	/**
	 * ScriptDialog reads the offsets after parseSelection. It shows the selection from the start
	 * of its first line.
	 */
	public abstract int getStartOffset();

	public abstract int getEndOffset();

	public abstract int getStartLine();

}
