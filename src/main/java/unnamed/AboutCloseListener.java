/*
 * Disposes the given license about dialog whenever an action event reaches this listener, closing
 * that window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutCloseListener implements ActionListener {
  private LicenseAboutDialog dialog;

  AboutCloseListener(final LicenseAboutDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(final ActionEvent e) {
    dialog.dispose();
  }
}
