/*
 * Enumerates a filtered ContainerNode's matching components in order, walking its children list
 * with a running index and reading the list live at each call.
 */
package unnamed;

import java.util.Enumeration;

final class ContainerChildEnumeration implements Enumeration {
	private int index;

	private ContainerNode node;

	ContainerChildEnumeration(ContainerNode node) {
		this.node = node;
		this.index = 0;
	}

	public final boolean hasMoreElements() {
		return this.index < this.node.children.size();
	}

	public final Object nextElement() {
		return this.node.children.get(this.index++);
	}
}
