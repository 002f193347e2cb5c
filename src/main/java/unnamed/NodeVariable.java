/*
 * Extract item backed by a Ruby parse tree node, which supplies its offsets and start line. The
 * name, optional default name, value, returned flag and index are held here. Equality and hashing
 * use only value and name, so two items for different nodes that have the same name and value are
 * equal.
 */
package unnamed;

import org.jrubyparser.ast.Node;

public final class NodeVariable implements ExtractItem {
	private String name;
	final Node node;
	private String value;
	private boolean returned;
	/**
	 * Stays -1 until an index is assigned through setIndex.
	 */
	private int index = -1;
	private final String defaultName;

	public NodeVariable(final Node node, final String name) {
		this(node, name, null);
	}

	public NodeVariable(final Node node, final String name, final String defaultName) {
		this.node = node;
		this.name = name;
		this.defaultName = defaultName;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields that equals compares, so equal items share a hash; calling
		// setValue changes the hash code.
		result = prime * result + (value == null ? 0 : value.hashCode());
		result = prime * result + (name == null ? 0 : name.hashCode());
		return result;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final NodeVariable other = (NodeVariable) obj;
		if (value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!value.equals(other.value)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public final String toString() {
		// Lists value, name, returned flag, index and the node, in that order.
		return new StringBuilder("[").append(value).append(",").append(name).append(",").append(returned).append(",")
				.append(index).append(",").append(node.toString()).append("]").toString();
	}

	@Override
	public final void setValue(final String value) {
		this.value = value;
	}

	@Override
	public final void setReturned(final boolean returned) {
		this.returned = returned;
	}

	@Override
	public final void setIndex(final int index) {
		this.index = index;
	}

	@Override
	public final boolean isReturned() {
		return returned;
	}

	@Override
	public final String getDisplayName() {
		// Blank values fall through, so a value of spaces shows the default name if one was given,
		// and otherwise the variable's name.
		if (value != null && value.trim().length() != 0) {
			return value;
		} else if (this.defaultName != null) {
			return defaultName;
		} else {
			return name;
		}
	}

	@Override
	public final int getStartOffset() {
		// Offsets and the start line come from the node's source position, so they change only
		// with the node, never through the setters.
		return node.getPosition().getStartOffset();
	}

	@Override
	public final int getEndOffset() {
		return node.getPosition().getEndOffset();
	}

	@Override
	public final int getIndex() {
		return index;
	}

	@Override
	public final int getStartLine() {
		return node.getPosition().getStartLine();
	}
}
