/*
 * Tree node for one object-map container that shows either all of the container's components or
 * only those matching an ObjectMapSpec. With no filter, every TreeNode call is passed to the
 * wrapped container. Once applyFilter has run, child lookups, counts and enumeration use a list of
 * matches taken at that moment, and the parent becomes the ModelTreeRoot. A component matches when
 * any of its general or recognition properties has the spec's property name and a value the spec
 * accepts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.OMapProperty;
import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;

public final class ContainerNode implements TreeNode {
	final OMapContainer container;

	/**
	 * Matching components; null until applyFilter runs, and not updated when the container changes
	 * afterwards.
	 */
	List children;

	private final ModelTreeRoot parent;

	private ObjectMapSpec filter;

	public ContainerNode(ModelTreeRoot parent, OMapContainer container) {
		this.parent = parent;
		this.container = container;
	}

	public final void applyFilter(ObjectMapSpec filter) {
		this.filter = filter;
		children = new ArrayList();
		// This local shadows the field, so the matches go into this.children.
		Enumeration children = container.children();

		while (children.hasMoreElements()) {
			OMapComponent child = (OMapComponent) children.nextElement();
			if (matches(filter, child))
				this.children.add(child);
		}
	}

	private static boolean matches(ObjectMapSpec spec, OMapComponent component) {
		List props = component.getGeneralProperties();
		for (Iterator it = props.iterator(); it.hasNext();) {
			OMapProperty prop = (OMapProperty) it.next();
			if ((prop).getName().equals(spec.propertyName))
				if (spec.matchesValue(prop.getValue()))
					return true;
		}
		props = component.getComponentRecognitionProperties();
		for (Iterator it = props.iterator(); it.hasNext();) {
			OMapRecognitionProperty prop = (OMapRecognitionProperty) it.next();
			if ((prop).getName().equals(spec.propertyName))
				if (spec.matchesValue(prop.getValue()))
					return true;
		}
		return false;
	}

	public final TreeNode getChildAt(int index) {
		if (this.filter == null)
			return this.container.getChildAt(index);
		// Indices at or beyond the match count give null instead of an exception.
		return index < this.children.size() ? (TreeNode) this.children.get(index) : null;
	}

	public final int getChildCount() {
		return this.filter == null ? this.container.getChildCount() : this.children.size();
	}

	public final TreeNode getParent() {
		if (this.filter == null) {
			return this.container.getParent();
		}
		return this.parent;
	}

	/**
	 * With a filter, the index is found only for nodes whose parent is this node's container;
	 * otherwise it is -1.
	 */
	public final int getIndex(TreeNode node) {
		if (this.filter == null) {
			return this.container.getIndex(node);
		}

		if (node == null)
			return -1;
		if (node.getParent() != this.container)
			return -1;
		return this.children.indexOf(node);
	}

	public final boolean getAllowsChildren() {
		// While filtered, the node allows children and is never a leaf, even with no matches, so
		// it still shows as a folder.
		return this.filter == null ? this.container.getAllowsChildren() : true;
	}

	public final boolean isLeaf() {
		return this.filter == null ? this.container.isLeaf() : false;
	}

	public final Enumeration children() {
		return this.filter == null ? this.container.children() : new ContainerChildEnumeration(this);
	}

	public final String getProperty(String propName) {
		return this.container.findProperty(propName);
	}
}
