/*
 * Runnable that fetches the DisplayWindow from the injector built for the stored properties and
 * makes it visible.
 */
package unnamed;

import java.util.Properties;

import net.sourceforge.marathon.display.DisplayWindow;

final class DisplayWindowTask implements Runnable {
  private Properties properties;

  DisplayWindowTask(final Properties properties) {
    this.properties = properties;
  }

  public final void run() {
    DisplayWindow window = Globals.getInjector(properties).getInstance(DisplayWindow.class);
    window.setVisible(true);
  }
}
