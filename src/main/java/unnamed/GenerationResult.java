package unnamed;

/**
 * Plain holder returned by saveScript: a name, a value and a string table.
 */
public final class GenerationResult {
	public String name;
	public String value;
	public String[][] table;
}
