package unnamed;

import net.sourceforge.marathon.util.Blurb;

public final class ExtendedBlurb extends Blurb {
  public ExtendedBlurb(final String url, final String title) {
    super(url, title);
  }

  // the extra parameter only selects this overload
  public ExtendedBlurb(final String url, final String title, final byte marker) {
    // Passes true to the base class; the marker's value is ignored.
    super(url, title, true);
  }
}
