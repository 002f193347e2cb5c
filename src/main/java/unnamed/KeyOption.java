package unnamed;

/**
 * One choice of the editor's key combo: the container property that labels containers in the tree.
 */
final class KeyOption {
	final String key;

	KeyOption(String key) {
		this.key = key;
	}

	/**
	 * The combo shows this text, so it must be the key name itself.
	 */
	public final String toString() {
		return key;
	}
}
