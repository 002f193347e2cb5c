/*
 * Reacts to a property choice by prefilling the dialog. The name takes the item's text, the method
 * resets to "equals", and the value takes the property's value. The OK button state is then
 * re-checked.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import net.sourceforge.marathon.objectmap.OMapProperty;

final class PropertySelectionListener implements ItemListener {
  private AddPropertyDialog dialog;

  PropertySelectionListener(final AddPropertyDialog dialog) {
    this.dialog = dialog;
  }

  public final void itemStateChanged(final ItemEvent evt) {
    dialog.nameField.setText(dialog.propertyCombo.getSelectedItem().toString());
    dialog.methodCombo.setSelectedItem("equals");
    dialog.valueField.setText(((OMapProperty) dialog.propertyCombo.getSelectedItem()).getValue());
    dialog.updateOKButtonState();
  }
}
