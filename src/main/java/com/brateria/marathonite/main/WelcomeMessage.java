/*
 * Shows either the welcome blurb or a trial-expiry dialog. main first clears the stored "menu"
 * preference in the DisplayWindow package node, then shows the welcome.
 */
package com.brateria.marathonite.main;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.display.DisplayWindow;

import unnamed.ExtendedBlurb;

public class WelcomeMessage {

	public static void showWelcome() {
		new ExtendedBlurb("/welcome", "Welcome");
	}

	public static void showTrialExpiryWarning() {
		JOptionPane.showMessageDialog(null,
				"Your trial license expires within a week.\nYou can purchase a license from product.example site.\nContact support@product.example for assistance");

	}

	public static void main(String[] args) throws BackingStoreException {
		Preferences prefs = Preferences.userNodeForPackage(DisplayWindow.class);
		prefs.remove("menu");
		// Writes the removal to the backing store before the welcome opens.
		prefs.flush();
		showWelcome();
	}
}
