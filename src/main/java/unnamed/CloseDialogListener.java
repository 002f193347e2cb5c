/*
 * Action listener that disposes the given properties dialog when fired; the dialog attaches it to
 * its OK button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
  private PropertiesDialog dialog;

  CloseDialogListener(PropertiesDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(ActionEvent e) {
    dialog.dispose();
  }
}
