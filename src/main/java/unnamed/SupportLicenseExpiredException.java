/*
 * Checked exception signalling that the License Validity date has passed.
 */
package unnamed;

final class SupportLicenseExpiredException extends Exception {
	private static final long serialVersionUID = 1L;

	public SupportLicenseExpiredException() {
		super("Your Support License expired...\nContact support@vendor.example for extension");
	}
}
