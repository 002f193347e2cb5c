/*
 * Task that opens the object map server window on the configured port.
 */
package unnamed;

final class ShowMainWindowTask implements Runnable {
	@Override
	public final void run() {
		new ObjectMapServerFrame(Globals.settings.port).setVisible(true);
	}
}
