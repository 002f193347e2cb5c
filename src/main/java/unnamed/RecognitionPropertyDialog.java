/*
 * Dialog for entering a recognition property as a name, a method picked from
 * OMapRecognitionProperty's options, and a value. OK starts disabled, and updateOkButton enables
 * it only while both the name and value fields hold non-blank text. The cancel button is created
 * here but stored on the editor, and getCloseButton returns it from there.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

final class RecognitionPropertyDialog extends EscapeDialog {
	private static final long serialVersionUID = 1L;

	JComboBox methodCombo;

	JTextField valueField;

	JTextField nameField;

	private JButton okButton;
	final ObjectMapEditorDialog editor;

	public RecognitionPropertyDialog(ObjectMapEditorDialog editor, ObjectMapEditorDialog parent, String title) {
		super(parent, title, true);
		this.methodCombo = new JComboBox(OMapRecognitionProperty.getMethodOptions());
		this.valueField = new JTextField(25);
		this.nameField = new JTextField(25);
		this.editor = editor;
		// One listener instance is shared by both text fields.
		DocumentUpdateListener docListener = new DocumentUpdateListener(this);
		this.valueField.getDocument().addDocumentListener(docListener);
		this.nameField.getDocument().addDocumentListener(docListener);
		this.okButton = UIUtils.createOKButton();
		this.okButton.setEnabled(false);
		this.okButton.addActionListener(new TreeBuildActionListener(this));
		// Making OK the default button lets Enter submit the dialog, but only while OK is enabled.
		this.getRootPane().setDefaultButton(this.okButton);
		editor.cancelButton = UIUtils.createCancelButton();
		editor.cancelButton.addActionListener(new CloseActionListener(this));
		JPanel buttonPanel = ButtonBarFactory.buildRightAlignedBar(new JButton[] { this.okButton, editor.cancelButton });
		buttonPanel.setBorder(Borders.createEmptyBorder("0dlu, 0dlu, 3dlu, 7dlu"));
		this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		Container contentPane = this.getContentPane();
		// The columns are label, gap, field and a growing filler. The name field spans the field
		// and filler columns, so it alone stretches while the combo and value field keep their
		// preferred width.
		PanelBuilder builder = new PanelBuilder(
				new FormLayout("left:p:none, 3dlu, left:p:none, fill:p:grow", "pref, pref, pref"));
		builder.border(Borders.DIALOG);
		CellConstraints cc = new CellConstraints();
		builder.addLabel("Property name:", cc.xy(1, 1));
		builder.add(this.nameField, cc.xyw(3, 1, 2));
		builder.addLabel("Method:", cc.xy(1, 2));
		builder.add(this.methodCombo, cc.xy(3, 2));
		builder.addLabel("Value:", cc.xy(1, 3));
		builder.add(this.valueField, cc.xy(3, 3));
		contentPane.add(builder.getPanel());
		this.pack();
		this.setLocationRelativeTo(parent);
		this.setResizable(false);
	}

	protected final void updateOkButton() {
		// Example: a name of three spaces trims to empty and keeps OK disabled.
		if (this.nameField.getText().trim().equals("") || this.valueField.getText().trim().equals("")) {
			this.okButton.setEnabled(false);
		} else {
			this.okButton.setEnabled(true);
		}
	}

	public final JButton getOKButton() {
		return this.okButton;
	}

	public final JButton getCloseButton() {
		return this.editor.cancelButton;
	}
}
