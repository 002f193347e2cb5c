/*
 * Shows a modal dialog listing each file in the object map directory. A file gets the ok icon if a
 * top-level container of a fresh object map model names it, and the error icon otherwise.
 * createFileLabels compares the directory listing against getObjectMapFileNames and records the
 * unmatched names in unusedFiles. The OK button's listener later reads that list to delete those
 * files, while Cancel only disposes the dialog. The OK button must exist before the labels are
 * built, because building them may disable it.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import net.sourceforge.marathon.mpf.BannerPanel;
import net.sourceforge.marathon.mpf.BannerPanel.Sheet;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.ObjectMapModel;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.Constants;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

public class CleanObjectMapFolderDialog extends EscapeDialog {
	private static final long serialVersionUID = 1L;
	private static ImageIcon bannerIcon = new ImageIcon(CleanObjectMapFolderDialog.class.getResource("/banner.png"));
	private static ImageIcon okIcon = new ImageIcon(CleanObjectMapFolderDialog.class.getResource("/ok.gif"));
	private static ImageIcon errorIcon = new ImageIcon(CleanObjectMapFolderDialog.class.getResource("/error.gif"));
	private JButton cancelButton;
	private JButton okButton;
	/**
	 * Names of listed files that no container refers to; filled while the labels are built and
	 * read by the delete listener.
	 */
	ArrayList unusedFiles;

	/**
	 * Dialog from where the saved object maps can be cleaned up
	 * 
	 */
	public CleanObjectMapFolderDialog() {
		super((Frame) null, "Cleanup Object Map Folder", true);
		BannerPanel panel = new BannerPanel();
		panel.addSheet(
				new Sheet("Clean Up Object Map Folder",
						new String[] { "Remove unreferenced object map files from the object map folder." }, bannerIcon),
				"main");
		getContentPane().add(panel, BorderLayout.NORTH);
		cancelButton = UIUtils.createCancelButton();
		cancelButton.addActionListener(new CloseDialogActionListener(this));
		okButton = UIUtils.createOKButton();
		okButton.addActionListener(new DeleteUnusedActionListener(this));
		JPanel buttonBar = ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
		buttonBar.setBorder(Borders.createEmptyBorder("0dlu, 0dlu, 3dlu, 9dlu"));
		getContentPane().add(buttonBar, BorderLayout.SOUTH);
		// Must run after okButton is created, since building the labels disables it when nothing
		// is unused.
		getContentPane().add(new JScrollPane(createFileLabels()), BorderLayout.CENTER);
		setMinimumSize(new Dimension(400, 300));
		pack();
		// Passing null centers the dialog on the screen.
		setLocationRelativeTo(null);
	}

	private JComponent createFileLabels() {
		Box box = Box.createVerticalBox();
		List<String> objectMapFileNames = getObjectMapFileNames();
		// Names are compared as exact strings, so a listed name that appears among no container's
		// file names is marked unused.
		List<String> files = Arrays.asList(Constants.omapDirectory().list());
		unusedFiles = new ArrayList();
		Iterator<String> iterator = files.iterator();
		while (iterator.hasNext()) {
			String currentFile = iterator.next();
			ImageIcon currentIcon;
			if (objectMapFileNames.contains(currentFile)) {
				currentIcon = okIcon;
			} else {
				currentIcon = errorIcon;
				unusedFiles.add(currentFile);
			}
			box.add(new JLabel(currentFile, currentIcon, SwingConstants.LEFT));
		}
		// With nothing to remove, OK is disabled so the delete action cannot be started.
		if (unusedFiles.size() == 0) {
			okButton.setEnabled(false);
		}
		return box;
	}

	/**
	 * Builds a fresh model and collects the file name of each top-level child, casting every child
	 * to a container.
	 */
	private List<String> getObjectMapFileNames() {
		ObjectMapModel objectMapModel = new ObjectMapModel();
		int count = objectMapModel.getChildCount();
		List<String> objectMapFileNames = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			objectMapFileNames.add(((OMapContainer) objectMapModel.getChildAt(i)).getFileName());
		}
		return objectMapFileNames;
	}
	public JButton getOKButton() {
		return okButton;
	}
	public JButton getCloseButton() {
		return cancelButton;
	}
}
