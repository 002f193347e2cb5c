/*
 * Empties the properties dialog's text field, then disposes the dialog, so the caller reads back
 * an empty value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearAndCloseListener implements ActionListener {
  private PropertiesDialog dialog;

  ClearAndCloseListener(final PropertiesDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(final ActionEvent evt) {
    dialog.propertiesField.setText("");
    dialog.dispose();
  }
}
