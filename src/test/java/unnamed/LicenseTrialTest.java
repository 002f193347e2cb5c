/*
 * Checks how LicenseChecker handles the trial kept in user preferences under the key menu. With
 * nothing stored, the first call returns a one-month Trial licence and shows a Welcome dialog. A
 * second call returns equal properties and shows no Welcome. A stored trial whose expiry has
 * passed makes the checker show an error dialog and exit with status 1, which the test catches
 * instead of letting the JVM stop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import net.sourceforge.marathon.display.DisplayWindow;

/** The trial that the licence check stores in the preferences on a first start, and reads later. */
public class LicenseTrialTest {

	/**
	 * This node is the one keyed by DisplayWindow's package; the tests read and clear the menu
	 * entry in it.
	 */
	private final Preferences preferences = Preferences.userNodeForPackage(DisplayWindow.class);

	/**
	 * Runs before and after each test, so neither test sees the other's trial and none is left in
	 * the user's preferences. flush writes the removal to the backing store.
	 */
	@Before
	@After
	public void noTrialStored() throws Exception {
		preferences.remove("menu");
		preferences.flush();
	}

	@Test
	public void firstStartStoresAMonthsTrialAndShowsWelcomeLaterStartsReadIt() throws Exception {
		Properties license = new LicenseChecker().getLicense(false);
		Calendar monthAhead = Calendar.getInstance();
		monthAhead.add(Calendar.MONTH, 1);
		// The expected expiry is today plus one calendar month. Calendar clamps the day, so 31
		// January gives the last day of February.
		String expires = new SimpleDateFormat("dd/MM/yyyy").format(monthAhead.getTime());
		assertEquals("Trial", license.getProperty("License Type"));
		assertEquals(expires, license.getProperty("Expires"));
		assertNotNull("Welcome shown", DialogAnswer.showing("Welcome"));
		DialogAnswer.showing("Welcome").dispose();

		assertEquals(license, new LicenseChecker().getLicense(false));
		assertNull("no Welcome on a later start", DialogAnswer.showing("Welcome"));
	}

	@Test
	public void aTrialPastItsDateRefusesToStart() throws Exception {
		// The stored value is a "[" followed by the encrypted licence text, whose Expires date is
		// already past.
		preferences.put("menu", "[" + new String(Crypto.encrypt("Expires: 01/01/2020\nLicense Type: Trial\n".getBytes())));
		// Registered before the call, so the modal error dialog is answered with OK and its
		// message captured instead of blocking.
		CompletableFuture<String> message = DialogAnswer.press("Could Not Verify License", "OK");
		// Turns System.exit into a SecurityException so the test can catch it. The empty
		// checkPermission allows every other operation.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			new LicenseChecker().getLicense(false);
			fail("started on an expired trial");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			// Removed in finally so that later tests run without this manager.
			System.setSecurityManager(null);
		}
		assertTrue(message.get().contains("There is an error in verifying the license. The file might have been corrupted\n"));
	}
}
