package unnamed;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored licence text: AES, written as Base64 text so it survives a trip through a String.
 */
final class Crypto {
	private static final SecretKeySpec KEY = new SecretKeySpec("developer-tools!".getBytes(), "AES");

	static byte[] encrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, KEY);
		return Base64.getEncoder().encode(cipher.doFinal(data));
	}

	static byte[] decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, KEY);
		return cipher.doFinal(Base64.getMimeDecoder().decode(data));
	}
}
