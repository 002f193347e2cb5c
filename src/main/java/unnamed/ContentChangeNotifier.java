package unnamed;

import net.sourceforge.marathon.editor.IContentChangeListener;

/**
 * Tells one content-change listener of an editor change, on the event thread.
 */
final class ContentChangeNotifier implements Runnable {
	private IContentChangeListener listener;

	ContentChangeNotifier(IContentChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener each time it runs, so one notifier can serve many changes.
	 */
	public final void run() {
		listener.contentChanged();
	}
}
