/*
 * Holds a license's signature bytes and public key bytes.
 */
package unnamed;

final class SignedLicenseData {
	byte[] signature;
	byte[] publicKey;

	private SignedLicenseData() {
	}

	SignedLicenseData(byte marker) {
		this();
	}
}
