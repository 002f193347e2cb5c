/*
 * Forwards every document change, whether insert, remove or attribute change, to
 * PropertiesDialog's static updateOKButton for the stored dialog, so the OK button tracks the text
 * field.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener implements DocumentListener {
  private PropertiesDialog dialog;

  DocumentChangeListener(final PropertiesDialog dialog) {
    this.dialog = dialog;
  }

  public final void changedUpdate(final DocumentEvent e) {
    PropertiesDialog.updateOKButton(dialog);
  }

  public final void removeUpdate(final DocumentEvent e) {
    PropertiesDialog.updateOKButton(dialog);
  }

  public final void insertUpdate(final DocumentEvent e) {
    PropertiesDialog.updateOKButton(dialog);
  }
}
