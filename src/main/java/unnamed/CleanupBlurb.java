/*
 * Shows a Blurb for the given URL and title, always passing true as its third argument.
 */
package unnamed;

import net.sourceforge.marathon.util.Blurb;

final class CleanupBlurb extends Blurb {
	CleanupBlurb(String url, String title) {
		super(url, title, true);
	}
}
