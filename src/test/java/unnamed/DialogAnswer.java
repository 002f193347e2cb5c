/*
 * Polls the open windows from a daemon thread for a showing dialog with the title, finds the
 * button by text depth-first, completes the future with the dialog's label text and only then
 * clicks on the event thread.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Answers a dialog from another thread: waits for it, collects its labels' text, presses a button. */
final class DialogAnswer {

	static CompletableFuture<String> press(String title, String button) {
		CompletableFuture<String> labels = new CompletableFuture<String>();
		Thread thread = new Thread(() -> {
			// 200 tries of 50 ms give the dialog about ten seconds before the future fails.
			for (int i = 0; i < 200 && !labels.isDone(); i++) {
				for (Window w : Window.getWindows()) {
					// String.valueOf keeps a dialog with a null title from throwing.
					AbstractButton b = w.isShowing() && w instanceof Dialog && title.equals(String.valueOf(((Dialog) w).getTitle())) ? find(w, button) : null;
					if (b != null) {
						labels.complete(text(w));
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
			labels.completeExceptionally(new AssertionError("no dialog " + title));
		});
		thread.setDaemon(true);
		thread.start();
		return labels;
	}

	static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle())) {
				return w;
			}
		}
		return null;
	}

	private static AbstractButton find(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
			return (AbstractButton) c;
		}
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			AbstractButton b = find(child, text);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static String text(Component c) {
		// Each label adds its text and a newline, in depth-first component order.
		String s = c instanceof JLabel ? ((JLabel) c).getText() + "\n" : "";
		for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
			s += text(child);
		}
		return s;
	}
}
