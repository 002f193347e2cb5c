/*
 * Saves the remote object map settings from RemoteServerDialog into the project file and into
 * system properties, then closes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import net.sourceforge.marathon.runtime.api.Constants;

final class SaveRemoteSettingsListener implements ActionListener {

	private RemoteServerDialog dialog;

	SaveRemoteSettingsListener(RemoteServerDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		File projDir = Constants.getMarathonProjectDirectory();
        File file = new File(projDir, Constants.PROJECT_FILE);
        Properties props = new Properties();
        FileInputStream inputStream;
        FileOutputStream outputStream;
		try {
			// The existing project file is loaded first so writing it back keeps every other
			// property; if it is missing or unreadable, the exception is printed, nothing is
			// written and no system property changes.
			inputStream = new FileInputStream(file);
			props.load(inputStream);
			inputStream.close();
			props.setProperty("marathon.objectmap.use.remote", Boolean.valueOf(dialog.remoteCheckBox.isSelected()).toString());
			props.setProperty("marathon.objectmap.remote.ip", dialog.ipField.getText());
			props.setProperty("marathon.objectmap.remote.port", dialog.portField.getText());
            outputStream = new FileOutputStream(file);
            props.store(outputStream, "Marathon Project File");
            outputStream.close();
			// System properties are set only after the file is stored, so the running session,
			// including RemoteServerDialog.init, reads the same values that were saved.
			System.setProperty("marathon.objectmap.use.remote", Boolean.valueOf(dialog.remoteCheckBox.isSelected()).toString());
			System.setProperty("marathon.objectmap.remote.ip", dialog.ipField.getText());
			System.setProperty("marathon.objectmap.remote.port", dialog.portField.getText());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// The dialog closes whether or not saving succeeded.
		dialog.dispose();
	}

}
