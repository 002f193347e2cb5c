package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Keeps the dialog's state in step with every edit to its text.
 */
final class DocumentChangeListener implements DocumentListener {
  private TextInputDialog dialog;

  DocumentChangeListener(final TextInputDialog dialog) {
    this.dialog = dialog;
  }

  public final void changedUpdate(final DocumentEvent e) {
    dialog.updateState();
  }

  public final void removeUpdate(final DocumentEvent e) {
    dialog.updateState();
  }

  public final void insertUpdate(final DocumentEvent e) {
    dialog.updateState();
  }
}
