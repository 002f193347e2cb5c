/*
 * Builds a recognition property from the dialog's name, method and value fields and attaches it to
 * the table model's target. Container targets are checked first, then component targets.
 * Afterwards the object map is marked dirty, the table is told its data changed, and the dialog is
 * disposed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;

final class AddPropertyOkListener implements ActionListener {
  private AddPropertyDialog dialog;

  AddPropertyOkListener(final AddPropertyDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(final ActionEvent evt) {
    OMapRecognitionProperty property = new OMapRecognitionProperty();
    property.setName(dialog.nameField.getText());
    property.setMethod(dialog.methodCombo.getSelectedItem().toString());
    property.setValue(dialog.valueField.getText());
    // When the target is neither kind, the property is not attached, yet the map is still marked
    // dirty below.
    PropertyTableModel model = dialog.tableModel;
    if (model.target instanceof OMapContainer) {
      ((OMapContainer) model.target).addContainerRecognitionProperty(property);
    } else if (model.target instanceof OMapComponent) {
      ((OMapComponent) model.target).addComponentRecognitionProperty(property);
    }
    model.editor.objectMap.setDirty(true);
    model.fireTableDataChanged();
    dialog.dispose();
  }
}
