/*
 * Finds a license, verifies it and returns its header fields as Properties. getLicense tries a
 * file in the user home, then one in marathon.home, and then a license kept in user preferences,
 * creating a one-month trial entry there on first run. A file is split at the first '[' into
 * readable text and an encrypted block holding a DSA signature and public key. The signature must
 * match the text before the expiry dates are checked and the fields parsed. Any failure shows a
 * dialog and exits the JVM.
 */
package unnamed;

import com.brateria.marathonite.main.WelcomeMessage;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.Version;
import net.sourceforge.marathon.display.DisplayWindow;

public final class LicenseChecker {
	/**
	 * Reads the bytes before '[' as the signed text, decrypts up to 4096 following bytes, and
	 * reads two serialized byte arrays from them, the signature first and then the public key.
	 */
	private Properties loadVerifiedProperties(InputStream inputStream, boolean isToShowError) throws Exception {
		// The license text runs up to '['; the encrypted signature block follows it
		byte[] data = new byte[inputStream.available()];
		int val, i = 0;
		while ((val = inputStream.read()) != -1) {
			if (val == '[') {
				break;
			}
			data[i++] = (byte) val;
		}
		byte[] originalData = new byte[i];
		System.arraycopy(data, 0, originalData, 0, i);
		data = new byte[4096];
		i = inputStream.read(data);
		// Keeps only the bytes returned by this one read call.
		data = Arrays.copyOf(data, i);
		data = Crypto.decrypt(data);
		ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
		SignedLicenseData signedDataStruct = new SignedLicenseData((byte) 0);
		signedDataStruct.signature = (byte[]) objectInputStream.readObject();
		signedDataStruct.publicKey = (byte[]) objectInputStream.readObject();

		X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(signedDataStruct.publicKey);
		KeyFactory keyFactory = KeyFactory.getInstance("DSA", "SUN");
		PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);
		Signature signature = Signature.getInstance("SHA1withDSA", "SUN");
		signature.initVerify(publicKey);
		BufferedInputStream bufin = new BufferedInputStream(new ByteArrayInputStream(originalData));
		final byte[] buffer = new byte[1024];
		int len;
		while (bufin.available() != 0) {
			len = bufin.read(buffer);
			signature.update(buffer, 0, len);
		}
		bufin.close();

		if (!signature.verify(signedDataStruct.signature)) {
			throw new Exception("Invalid license file\nThe license file might be corrupted. Please restore from backup");
		} else {
			// The expiry check runs first, so an expired license throws LicenseExpiredException
			// before the support validity date is examined.
			checkExpiry(originalData, isToShowError);
			Date licenseValidityDate = null;
			if ((licenseValidityDate = parseValidityDate(originalData)) != null) {
				// The timestamp from Version.tstamp(), in the form dd MMM yyyy hh:mm aa, is
				// compared with the validity date instead of the current time.
				String ts = Version.tstamp();
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
				Date today = simpleDateFormat.parse(ts);
				if (today.getTime() > licenseValidityDate.getTime()) {
					throw new SupportLicenseExpiredException();
				}
			}
			Properties properties = parseProperties(originalData);
			return properties;
		}
	}

	/**
	 * Picks five known "Key: value" headers out of the text and trims their values; a repeated
	 * header keeps its last line, and absent headers are missing from the result.
	 */
	private static Properties parseProperties(byte[] originalData) throws IOException {
		Properties properties = new Properties();
		BufferedReader br = new BufferedReader(new StringReader(new String(originalData)));
		String line;
		while ((line = br.readLine()) != null) {
			if (line.startsWith("Expires: ")) {
				properties.setProperty("Expires", line.substring("Expires: ".length()).trim());
			}
			if (line.startsWith("Organization: ")) {
				properties.setProperty("Organization", line.substring("Organization: ".length()).trim());
			}
			if (line.startsWith("Name: ")) {
				properties.setProperty("Name", line.substring("Name: ".length()).trim());
			}
			if (line.startsWith("License Type: ")) {
				properties.setProperty("License Type", line.substring("License Type: ".length()).trim());
			}
			if (line.startsWith("Frameworks: ")) {
				properties.setProperty("Frameworks", line.substring("Frameworks: ".length()).trim());
			}
		}
		return properties;
	}

	/**
	 * Uses the first Expires line, parsed as dd/MM/yyyy, and treats a missing line or empty value
	 * as no expiry. A past date throws LicenseExpiredException, and in the last seven days a
	 * warning is shown only when isToShowError is false; a license expiring on day 30 warns from
	 * day 23.
	 */
	private static void checkExpiry(byte[] originalData, boolean isToShowError) throws Exception {
		Date expiryDate = null;
		BufferedReader br = new BufferedReader(new StringReader(new String(originalData)));
		String line;
		while ((line = br.readLine()) != null) {
			if (line.startsWith("Expires: ")) {
				String date = line.substring("Expires: ".length()).trim();
				if (date.length() != 0) {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					expiryDate = sdf.parse(date);
				}
				break;
			}
		}
		if (expiryDate == null) {
			return;
		}
		if (expiryDate.getTime() > new Date().getTime()) {
			if (!isToShowError) {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(expiryDate);
				calendar.add(Calendar.DATE, -7);
				if (new Date().getTime() > calendar.getTime().getTime()) {
					WelcomeMessage.showTrialExpiryWarning();
				}
			}
		} else {
			throw new LicenseExpiredException();
		}
	}

	/**
	 * Returns null when the line is absent or empty; the prefix has no trailing space, and trim
	 * removes any that follows.
	 */
	private static Date parseValidityDate(byte[] originalData) throws IOException, ParseException {
		BufferedReader br = new BufferedReader(new StringReader(new String(originalData)));
		String line;
		while ((line = br.readLine()) != null) {
			if (line.startsWith("License Validity:")) {
				String date = line.substring("License Validity:".length()).trim();
				if (date.length() == 0) {
					return null;
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
					return sdf.parse(date);
				}
			}
		}

		return null;
	}

	public final Properties getLicense(boolean isToShowError) {
		try {
			String userHome = System.getProperty("user.home");
			if (userHome != null) {
				File file = new File(userHome, "marathonite.lic");
				if (file.exists()) {
					return loadVerifiedProperties(new FileInputStream(file.getAbsolutePath()), isToShowError);
				}
			}
			String marathonHome = System.getProperty("marathon.home");
			// If marathon.home is unset, the parent is null and the name resolves against the
			// working directory.
			File file = new File(marathonHome, "marathonite.lic");
			if (file.exists()) {
				return loadVerifiedProperties(new FileInputStream(file.getAbsolutePath()), isToShowError);
			}
			Preferences preferences = Preferences.userNodeForPackage(DisplayWindow.class);
			String menu = preferences.get("menu", null);
			if (menu == null) {
				// First run without a license file: store a one-month trial license
				WelcomeMessage.showWelcome();
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, 1);
				StringBuilder builder = new StringBuilder();
				builder.append("Expires: " + new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime()) + "\n");
				builder.append("License Type: Trial\n");
				builder.append("Frameworks: all\n");
				byte[] encrypted = Crypto.encrypt(builder.toString().getBytes());
				// The leading '[' marks the entry and is stripped by substring(1) when the entry
				// is read back.
				preferences.put("menu", "[" + new String(encrypted));
				preferences.flush();
				// Re-reads the entry so new and existing trial licenses both take the same decrypt
				// path below.
				preferences = Preferences.userNodeForPackage(DisplayWindow.class);
				menu = preferences.get("menu", null);
			}
			if (menu != null) {
				byte[] decrypted = Crypto.decrypt(menu.substring(1).getBytes());
				// The stored trial text carries no signature, so only the expiry check applies
				// here.
				checkExpiry(new String(decrypted).getBytes(), isToShowError);
				return parseProperties(new String(decrypted).getBytes());
			} else {
				String home = userHome == null ? "" : "(" + userHome + ")";
				String mHome = marathonHome == null ? "" : "(" + marathonHome + ")";
				JOptionPane.showMessageDialog(null, "License file not found. Place marathonite.lic file either in\nHome folder" + home + "\nor\nMarathon Home" + mHome, "License File Not Found", JOptionPane.ERROR_MESSAGE);
				System.exit(1);
			}
		} catch (Exception e) {
			// Every exception ends here, including both expiry exceptions and a failed signature.
			JOptionPane.showMessageDialog(null, "There is an error in verifying the license. The file might have been corrupted", "Could Not Verify License", JOptionPane.INFORMATION_MESSAGE);
			System.exit(1);
		}
		return null;
	}
}
