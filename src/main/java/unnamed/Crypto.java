package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored licence data with AES; the encrypted bytes are Base64 text, so they survive a
 * round trip through a String.
 */
final class Crypto {

	/**
	 * The key is the first 16 bytes (AES-128) of the SHA-256 digest of this class's name, so
	 * renaming or moving the class changes the key and stored data no longer decrypts.
	 */
	private static SecretKeySpec key() throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(Crypto.class.getName().getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}

	static byte[] encrypt(byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key());
		return Base64.getEncoder().encode(cipher.doFinal(data));
	}

	static byte[] decrypt(byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key());
		return cipher.doFinal(Base64.getDecoder().decode(data));
	}
}
