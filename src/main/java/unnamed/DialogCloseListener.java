/*
 * Disposes the given splash dialog whenever an action event reaches this listener, closing that
 * window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {
  private SplashDialog dialog;

  DialogCloseListener(final SplashDialog dialog) {
    this.dialog = dialog;
  }

  public final void actionPerformed(final ActionEvent event) {
    dialog.dispose();
  }
}
