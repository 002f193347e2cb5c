/*
 * Copies another property's name and value at construction but keeps the source, and toString
 * shows the source's current name instead of the copy's.
 */
package unnamed;

import net.sourceforge.marathon.objectmap.OMapProperty;

final class CopiedProperty extends OMapProperty {
	private static final long serialVersionUID = 1L;

	private final OMapProperty original;

	CopiedProperty(OMapProperty property) {
		super.setName(property.getName());
		super.setValue(property.getValue());
		this.original = property;
	}

	public final String toString() {
		return this.original.getName();
	}
}
