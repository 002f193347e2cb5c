package unnamed;

/**
 * The three refactorings a dialog asks for.
 */
public final class DialogType {
	/**
	 * Values must stay distinct; callers match them as plain ints.
	 */
	public static final int EXTRACT_FUNCTION = 0;
	public static final int TEST_METHOD = 1;
	public static final int DATA_LOOP = 2;
}
