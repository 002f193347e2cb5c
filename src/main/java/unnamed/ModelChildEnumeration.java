/*
 * Enumerates the root's ContainerNode list in order with a running index, reading the list live at
 * each call.
 */
package unnamed;

import java.util.Enumeration;

final class ModelChildEnumeration implements Enumeration {
	private int index;

	private ModelTreeRoot root;

	ModelChildEnumeration(ModelTreeRoot root) {
		this.root = root;
		this.index = 0;
	}

	public final boolean hasMoreElements() {
		return this.index < this.root.children.size();
	}

	public final Object nextElement() {
		return this.root.children.get(this.index++);
	}
}
