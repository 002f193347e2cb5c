/*
 * Modal dialog that adds one recognition property to the object map editor's property table. The
 * combo is filled with wrapped copies of the valid entries. Choosing an entry
 * (PropertySelectionListener) prefills name, method and value. Edits to the name or value field
 * (ValueChangeListener) re-run updateOKButtonState. OK (AddPropertyOkListener) builds the property
 * from the fields and adds it through tableModel. Fields are package-private so those listeners
 * read them directly.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.sourceforge.marathon.objectmap.OMapProperty;
import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class AddPropertyDialog extends EscapeDialog {
  private static final long serialVersionUID = 1L;
  final JComboBox propertyCombo;
  final JComboBox methodCombo;
  final JTextField valueField;
  private JButton okButton;
  private JButton cancelButton;
  JTextField nameField;
  /**
   * Its target receives the new property, and the OK listener reaches the editor's object map
   * through it.
   */
  PropertyTableModel tableModel;

  public AddPropertyDialog(final ObjectMapEditorDialog dialog, final String title, final List validEntries,
      final PropertyTableModel model) {
    super(dialog, title, true);
    this.tableModel = model;
    propertyCombo = new JComboBox();
    // validEntries is a raw list, so any element that is not an OMapProperty fails the cast here
    // with a ClassCastException.
    for (Iterator iter = validEntries.iterator(); iter.hasNext(); ) {
      OMapProperty property = (OMapProperty) iter.next();
      propertyCombo.addItem(new CopiedProperty(property));
    }
    // Index -1 leaves the combo empty-looking, so the first pick is a real change that fires the
    // item listener; that listener is attached only afterwards, so filling the combo does not fire
    // it.
    propertyCombo.setSelectedIndex(-1);
    methodCombo = new JComboBox(OMapRecognitionProperty.getMethodOptions());
    valueField = new JTextField(25);
    nameField = new JTextField(25);
    propertyCombo.addItemListener(new PropertySelectionListener(this));
    ValueChangeListener valueListener = new ValueChangeListener(this);
    valueField.getDocument().addDocumentListener(valueListener);
    nameField.getDocument().addDocumentListener(valueListener);
    okButton = UIUtils.createOKButton();
    // Both name and value start empty, so OK stays off until updateOKButtonState sees text in
    // each.
    okButton.setEnabled(false);
    okButton.addActionListener(new AddPropertyOkListener(this));
    cancelButton = UIUtils.createCancelButton();
    cancelButton.addActionListener(new DisposeWindowListener(this));
    Container pane = getContentPane();
    JPanel buttonPanel = ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
    buttonPanel.setBorder(Borders.createEmptyBorder("0dlu, 0dlu, 3dlu, 7dlu"));
    pane.add(buttonPanel, BorderLayout.SOUTH);
    // Labels go in column 1 and fields in column 3, with column 4 taking the spare width; the
    // property combo and name field span columns 3 to 4, while the method combo and value field
    // keep to column 3.
    PanelBuilder pb =
        new PanelBuilder(new FormLayout("left:p:none, 3dlu, left:p:none, fill:p:grow", "pref,pref,pref,pref"));
    pb.border(Borders.DIALOG);
    CellConstraints cc = new CellConstraints();
    pb.addLabel("Select Property:", cc.xy(1, 1));
    pb.add(propertyCombo, cc.xyw(3, 1, 2));
    pb.addLabel("Property name:", cc.xy(1, 2));
    pb.add(nameField, cc.xyw(3, 2, 2));
    pb.addLabel("Method:", cc.xy(1, 3));
    pb.add(methodCombo, cc.xy(3, 3));
    pb.addLabel("Value:", cc.xy(1, 4));
    pb.add(valueField, cc.xy(3, 4));
    pane.add(pb.getPanel());
    pack();
    setLocationRelativeTo(dialog);
    setResizable(false);
  }

  /**
   * Text is trimmed first, so a value of "  " counts as empty and keeps OK disabled; the method
   * combo is not checked.
   */
  protected final void updateOKButtonState() {
    if (nameField.getText().trim().equals("") || valueField.getText().trim().equals("")) {
      okButton.setEnabled(false);
    } else {
      okButton.setEnabled(true);
    }
  }

  public final JButton getOKButton() {
    return okButton;
  }

  public final JButton getCloseButton() {
    return cancelButton;
  }
}
