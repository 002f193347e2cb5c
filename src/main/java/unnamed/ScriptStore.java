package unnamed;

/**
 * Reads and saves functions by line number. Failures are thrown as ScriptException.
 */
public interface ScriptStore {

	public abstract Function getScript(int line) throws ScriptException;

	public abstract GenerationResult saveScript(int line, Function function) throws ScriptException;

	public abstract int getScriptCount();

	public abstract int getLineCount();

	public abstract int getColumnCount();

}
