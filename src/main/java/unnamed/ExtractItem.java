package unnamed;

/**
 * Value extracted from script source. It carries source offsets, a start line and an ordering
 * index.
 */
public interface ExtractItem {

	public abstract String getName();

	public abstract void setValue(String string);

	/**
	 * If finds it's way into the return tuple.
	 * 
	 * @param returned
	 */
	public abstract void setReturned(boolean returned);

	public abstract void setIndex(int index);

	public abstract boolean isReturned();

	public abstract String getDisplayName();

	public abstract int getStartOffset();

	public abstract int getEndOffset();

	public abstract int getIndex();

	public abstract int getStartLine();
}
