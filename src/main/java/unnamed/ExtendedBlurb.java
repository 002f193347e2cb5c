package unnamed;

import net.sourceforge.marathon.util.Blurb;

public final class ExtendedBlurb extends Blurb {
  public ExtendedBlurb(final String serviceName, final String blurbImageFile) {
    super(serviceName, blurbImageFile);
  }

  // the extra parameter only selects this overload
  public ExtendedBlurb(final String serviceName, final String blurbImageFile, final byte marker) {
    // Passes true to the base class; the marker's value is ignored.
    super(serviceName, blurbImageFile, true);
  }
}
