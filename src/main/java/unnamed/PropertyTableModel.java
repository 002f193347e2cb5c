/*
 * Table model for the properties of one selected container or component, in one of two fixed
 * modes. General mode shows the name and value of the general properties, all read-only. The other
 * mode shows the name, condition and value of the recognition properties, and its condition and
 * value cells can be edited. setTarget chooses the list from the mode and the target's type, then
 * tells listeners that all data changed. Edits are written straight into the property objects and
 * mark the object map dirty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.OMapProperty;
import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;

public final class PropertyTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private String[] columnNames;

	Object target;
	private final boolean generalMode;
	private List recognitionProperties;
	private List generalProperties;

	final ObjectMapEditorDialog editor;

	public PropertyTableModel(ObjectMapEditorDialog editor, boolean general) {
		this.editor = editor;
		generalMode = general;
		if (general) {
			columnNames = new String[] { "Property Name", "Value" };
		} else {
			columnNames = new String[] { "Property Name", "Condition", "Value" };

		}
	}

	public final void setTarget(Object target) {
		this.target = target;

		// A null target empties both lists, so the table shows no rows.
		if (target == null) {
			generalProperties = new ArrayList();
			recognitionProperties = new ArrayList();
		} else {
			if (generalMode) {
				if (this.target instanceof OMapContainer) {
					generalProperties = ((OMapContainer) this.target)
							.getContainerGeneralProperties();
				} else if (this.target instanceof OMapComponent) {
					generalProperties = ((OMapComponent) this.target)
							.getGeneralProperties();
				}
			} else if (this.target instanceof OMapContainer) {
				recognitionProperties = ((OMapContainer) this.target)
						.getContainerRecognitionProperties();
			} else if (this.target instanceof OMapComponent) {
				recognitionProperties = ((OMapComponent) this.target)
						.getComponentRecognitionProperties();
			}
		}
		fireTableDataChanged();
	}

	public final String getColumnName(int col) {
		return columnNames[col];
	}

	public final int getRowCount() {
		// In general mode with no general list yet, the count falls through to the recognition
		// list; with neither list set it is zero.
		if (generalMode && generalProperties != null) {
			return generalProperties.size();
		}
		return recognitionProperties != null ? recognitionProperties.size() : 0;
	}

	public final Object getValueAt(int row, int col) {
		OMapProperty prop;
		OMapRecognitionProperty recProp;
		if (generalMode) {
			prop = (OMapProperty) generalProperties.get(row);
			if (col == 0) {
				return prop.getName();
			}
			if (col == 1) {
				return prop.getValue();
			}
		} else {
			recProp = (OMapRecognitionProperty) recognitionProperties.get(row);
			if (col == 0) {
				return recProp.getName();
			}
			if (col == 1) {
				return recProp.getMethod();
			}
			if (col == 2) {
				return recProp.getValue();
			}
		}
		return null;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final boolean isCellEditable(int row, int col) {
		// Example: in recognition mode column 0 is read-only while columns 1 and 2 are editable;
		// in general mode no cell is.
		return !(col == 0 || generalMode);
	}

	public final void setValueAt(Object newValue, int row, int col) {
		OMapRecognitionProperty recProp;
		// The table edits only the cells isCellEditable allows, all of them in recognition mode,
		// so this reads the recognition list. A column 0 value changes nothing but still marks the
		// map dirty.
		recProp = (OMapRecognitionProperty) recognitionProperties.get(row);
		if (col == 1) {
			recProp.setMethod(newValue.toString());
		} else if (col == 2)
			recProp.setValue(newValue.toString());
		editor.objectMap.setDirty(true);
	}
}
