/*
 * Shared by the name and value fields. Every insert, remove or attribute change re-runs
 * updateOKButtonState, so OK is enabled only when both fields hold non-blank text.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ValueChangeListener implements DocumentListener {
  private AddPropertyDialog dialog;

  ValueChangeListener(final AddPropertyDialog dialog) {
    this.dialog = dialog;
  }

  public final void removeUpdate(final DocumentEvent documentEvent) {
    dialog.updateOKButtonState();
  }

  public final void insertUpdate(final DocumentEvent documentEvent) {
    dialog.updateOKButtonState();
  }

  public final void changedUpdate(final DocumentEvent documentEvent) {
    dialog.updateOKButtonState();
  }
}
