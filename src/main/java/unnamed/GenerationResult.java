package unnamed;

/**
 * Plain holder returned by refactor: the new script, the extracted function's text and a data
 * table.
 */
public final class GenerationResult {
	public String script;
	public String function;
	public String[][] data;
}
