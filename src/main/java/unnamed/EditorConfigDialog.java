/*
 * Edits an object map configuration that is loaded fresh for each dialog. Each of the four tabs
 * wraps one of the configuration's property-list sets. Its Add and Remove buttons change the live
 * list in the configuration and the JList's model together, so position i in one is always
 * position i in the other. Nothing is written until OK calls save. Cancel, or closing the dialog,
 * drops the in-memory edits along with the configuration object.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.objectmap.ObjectMapConfiguration;
import net.sourceforge.marathon.objectmap.ObjectMapConfiguration.PropertyList;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

/**
 * Modal editor of the object map configuration: one tab for each property list set that names or
 * recognizes containers and components. Lists are added through PropertiesDialog (the recognition
 * ones with a class name and priority) or removed; OK saves the configuration.
 */
public final class EditorConfigDialog extends EscapeDialog {
	private static final long serialVersionUID = 1L;

	final ObjectMapConfiguration configuration;

	final IEditorProvider editorProvider;

	final JTabbedPane tabs = new JTabbedPane();

	private final JButton okButton = UIUtils.createOKButton();

	private final JButton cancelButton = UIUtils.createCancelButton();

	public EditorConfigDialog(JFrame parent, IEditorProvider editorProvider) throws IOException {
		super(parent, "Object Map Configuration", true);
		this.editorProvider = editorProvider;
		configuration = new ObjectMapConfiguration();
		// The third argument chooses the kind of list Add creates. Recognition tabs pass true and
		// get a class name and a priority. Naming tabs pass false.
		addTab("Container Naming", configuration.getContainerNamingProperties(), false);
		addTab("Container Recognition", configuration.getContainerRecognitionProperties(), true);
		addTab("Component Naming", configuration.getComponentNamingProperties(), false);
		addTab("Component Recognition", configuration.getComponentRecognitionProperties(), true);
		getContentPane().add(tabs, BorderLayout.CENTER);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Save runs before dispose. If it throws, the dialog stays open with the edits
					// still in memory, and the user sees the error and can try again.
					configuration.save();
					dispose();
				} catch (IOException ex) {
					JOptionPane.showMessageDialog(EditorConfigDialog.this, "Could not save "
							+ ObjectMapConfiguration.getFile() + ": " + ex.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		getContentPane().add(ButtonBarFactory.buildOKCancelBar(okButton, cancelButton), BorderLayout.SOUTH);
		setSize(600, 400);
		setLocationRelativeTo(parent);
	}

	/** A tab listing the property lists of one set, with buttons that add and remove them. */
	private void addTab(final String title, final List<PropertyList> lists, final boolean perClass) {
		// The list model is filled from the configuration's list once, here. After that, both are
		// kept in step only by the Add and Remove handlers below, which change both at the same
		// index.
		final DefaultListModel listModel = new DefaultListModel();
		for (PropertyList pl : lists)
			listModel.addElement(pl);
		final JList list = new JList(listModel);
		JButton addButton = new JButton("Add...");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PropertiesDialog dialog = new PropertiesDialog(EditorConfigDialog.this, "Add " + title + " Properties",
						perClass);
				dialog.setVisible(true);
				List properties = dialog.getProperties();
				// Cancel clears the properties field, so nothing is added.
				if (properties == null)
					return;
				// For a recognition tab, the class name is trimmed and the spinner value is read
				// through Number. For example, " JButton " with priority 10 becomes
				// PropertyList("JButton", 10, properties). Naming tabs always use a null class and
				// priority 0.
				PropertyList pl = perClass
						? new PropertyList(dialog.classNameField.getText().trim(),
								((Number) dialog.prioritySpinner.getValue()).intValue(), properties)
						: new PropertyList(null, 0, properties);
				// The list is added to the configuration's own list, so the next save writes it.
				// The list model is appended second, so the new entry sits at the same index in
				// both.
				lists.add(pl);
				listModel.addElement(pl);
			}
		});
		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = list.getSelectedIndex();
				// With nothing selected, getSelectedIndex gives -1 and the click does nothing.
				if (index == -1)
					return;
				// The same index removes the entry from both the configuration's list and the list
				// model. This holds only while the two lists match position for position.
				lists.remove(index);
				listModel.remove(index);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(addButton);
		buttons.add(removeButton);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		tabs.addTab(title, panel);
	}

	public final JButton getOKButton() {
		return okButton;
	}

	public final JButton getCloseButton() {
		return cancelButton;
	}
}
