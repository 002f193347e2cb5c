// Stand-in for the host IDE's module dialog: asks a function's name and description, and for a module also its folder and file.
package net.sourceforge.marathon.display;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.sourceforge.marathon.runtime.api.Constants;

public class MarathonModuleDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final String suffix;
    private final JTextField functionName = new JTextField(20);
    private final JTextField description = new JTextField(20);
    private final JComboBox moduleDirectory = new JComboBox(Constants.getMarathonDirectoriesAsStringArray("marathon.capture.dir"));
    private final JTextField fileName = new JTextField(20);
    private boolean ok;

    /** Asks the module folder (one of marathon.capture.dir) and file name as well. */
    public MarathonModuleDialog(JDialog parent, String title, String suffix) {
        this(parent, title, suffix, true);
    }

    public MarathonModuleDialog(JDialog parent, String title, String suffix, boolean module) {
        super(parent, title, true);
        this.suffix = suffix;
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        add(fields, "Function name:", functionName);
        add(fields, "Description:", description);
        if (module) {
            add(fields, "Module folder:", moduleDirectory);
            add(fields, "File name:", fileName);
        }
        JButton okButton = new JButton("OK");
        okButton.setName("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = true;
                dispose();
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    private static void add(JPanel panel, String label, java.awt.Component field) {
        field.setName(label);
        panel.add(new JLabel(label));
        panel.add(field);
    }

    public boolean isOk() {
        return ok;
    }

    public String getFunctionName() {
        return functionName.getText().trim();
    }

    public String getDescription() {
        return description.getText();
    }

    public String getModuleDirectory() {
        return (String) moduleDirectory.getSelectedItem();
    }

    /** The file name, with the script suffix added when it is missing. */
    public String getFileName() {
        String name = fileName.getText().trim();
        return name.endsWith(suffix) ? name : name + suffix;
    }
}
