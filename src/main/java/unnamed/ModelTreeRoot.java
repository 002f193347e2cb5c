/*
 * Root node of the editor's tree, holding one ContainerNode per container of the object map. The
 * constructor builds this list from the map's containers, and refresh rebuilds it and also clears
 * the filter. Containers added to or removed from the map do not appear here until refresh is
 * called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.ObjectMapModel;

public final class ModelTreeRoot implements TreeNode {
	final ObjectMapModel model;

	List children;

	ObjectMapSpec filter;

	public ModelTreeRoot(ObjectMapModel model) {
		this.model = model;
		loadChildren();
	}

	private void loadChildren() {
		children = new ArrayList();
		Enumeration children = model.children();

		while (children.hasMoreElements()) {
			OMapContainer child = (OMapContainer) children.nextElement();
			ContainerNode node = new ContainerNode(this, child);
			this.children.add(node);
		}
	}

	public final void refresh() {
		filter = null;
		loadChildren();
	}

	public final TreeNode getChildAt(int index) {
		return index < this.children.size() ? (TreeNode) this.children.get(index)
				: null;
	}

	public final int getChildCount() {
		return this.children.size();
	}

	public final TreeNode getParent() {
		if (this.filter == null)
			this.model.getParent();
		return null;
	}

	public final int getIndex(TreeNode node) {
		if (node == null)
			return -1;
		// A ContainerNode reports this root as its parent only while it is filtered; unfiltered,
		// its parent is whatever its container returns.
		if (node.getParent() != this)
			return -1;
		return this.children.indexOf(node);
	}

	public final boolean getAllowsChildren() {
		return true;
	}

	public final boolean isLeaf() {
		return false;
	}

	public final Enumeration children() {
		return new ModelChildEnumeration(this);
	}
}
