/*
 * Checked exception signalling that a license's Expires date has passed.
 */
package unnamed;

final class LicenseExpiredException extends Exception {
	private static final long serialVersionUID = 1L;

	public LicenseExpiredException() {
		super("License expired...\nContact support@vendor.example for extension");
	}
}
