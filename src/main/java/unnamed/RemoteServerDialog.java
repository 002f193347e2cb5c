/*
 * Modal dialog for choosing whether to use a remote object map server and at which IP and port.
 * init fills its fields from system properties, and every change to the check box or either text
 * field calls updateEnabledState, which keeps the OK button and the fields consistent. OK is
 * handled by SaveRemoteSettingsListener and Cancel by DialogCancelListener, both holding this
 * dialog.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class RemoteServerDialog extends EscapeDialog {

	private static final long serialVersionUID = 1L;

	private JButton okButton;

	private JButton closeButton;

	JCheckBox remoteCheckBox;

	JTextField ipField;

	JTextField portField;

	public RemoteServerDialog(JFrame frame) {
		super(frame, "Remote Object Map Server", true);
		// Columns are label, a 3dlu gap, field and a growing filler; the fields span the last two
		// so they stretch with the dialog.
		FormLayout formLayout = new FormLayout("left:p:none, 3dlu, left:p:none, fill:p:grow", "pref,pref,pref,pref");
		PanelBuilder builder = new PanelBuilder(formLayout);
		builder.border(Borders.DIALOG);
		CellConstraints cc = new CellConstraints();

		builder.addLabel("User Objectmap Server", cc.xy(1, 1));
		remoteCheckBox = new JCheckBox();
		remoteCheckBox.addActionListener(new RemoteCheckBoxListener(this));
		builder.add(remoteCheckBox, cc.xyw(3, 1, 2));

		builder.addLabel("Server IP:", cc.xy(1, 2));
		ipField = new JTextField(30);
		ipField.getDocument().addDocumentListener(new IpFieldListener(this));
		builder.add(ipField, cc.xyw(3, 2, 2));

		builder.addLabel("Port Number: ", cc.xy(1, 3));
		portField = new JTextField(4);
		portField.getDocument().addDocumentListener(new PortFieldListener(this));
		builder.add(portField, cc.xyw(3, 3, 2));

		add(builder.getPanel(), BorderLayout.NORTH);
		
		okButton = UIUtils.createOKButton();
        okButton.addActionListener(new SaveRemoteSettingsListener(this));
        closeButton = UIUtils.createCancelButton();
        closeButton.addActionListener(new DialogCancelListener(this));
        JPanel buttonBar = ButtonBarFactory.buildOKCancelBar(okButton, closeButton);
        buttonBar.setBorder(Borders.createEmptyBorder("0dlu, 0dlu, 3dlu, 7dlu"));
        add(buttonBar, BorderLayout.SOUTH);
		
        // init runs only after okButton exists, because setting the field texts fires the document
        // listeners, which call updateEnabledState and use okButton.
        init();
		
		pack();
		setLocationRelativeTo(null);
	}
	
	private void init() {
        // Boolean.getBoolean is true only when the system property equals true, ignoring case; an
        // unset or other value gives false.
        boolean useRemoteObjectMap = Boolean.getBoolean("marathon.objectmap.use.remote");
        ipField.setText(System.getProperty("marathon.objectmap.remote.ip", ""));
        portField.setText(System.getProperty("marathon.objectmap.remote.port", ""));
        remoteCheckBox.setSelected(useRemoteObjectMap);
        updateEnabledState();
    }

	/**
	 * With remote use on, OK is enabled only for a non-empty IP and a port that parses as a
	 * positive int: 8080 enables it, while 0 or 80a leaves it disabled, the latter because
	 * parseInt throws and enabled stays false. With remote use off, OK is always enabled and both
	 * fields are disabled.
	 */
	final void updateEnabledState() {
		if (remoteCheckBox.isSelected()) {
			boolean enabled = false;
			try {
				enabled = ipField.getText().length() > 0 &&
						portField.getText().length() > 0 &&
						Integer.parseInt(portField.getText()) > 0;
			}
			catch (Throwable ignored) {
			}
			okButton.setEnabled(enabled);
		}
		else {
			okButton.setEnabled(true);
		}
		ipField.setEnabled(remoteCheckBox.isSelected());
		portField.setEnabled(remoteCheckBox.isSelected());
	}

	public JButton getOKButton() {
        return okButton;
    }

    public JButton getCloseButton() {
        return closeButton;
    }
}
