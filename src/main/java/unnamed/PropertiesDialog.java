/*
 * Modal dialog that collects a list of properties and, when showClassName is set, a class name and
 * a priority. The form rows are laid out with JGoodies Forms, and OK and Cancel sit in a bar at
 * the bottom. OK starts disabled; one document listener on both text fields rechecks the input so
 * OK enables once the required fields are non-empty. Callers read the parsed result through
 * getProperties.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;
import net.sourceforge.marathon.runtime.api.UIUtils;

final class PropertiesDialog extends EscapeDialog {

  private static final long serialVersionUID = 1L;

  JTextField propertiesField = new JTextField(30);

  JTextField classNameField = new JTextField(30);

  /**
   * Range 0 to 100 in steps of 1, starting at 50; it is laid out only when showClassName is set.
   */
  JSpinner prioritySpinner = new JSpinner(new SpinnerNumberModel(50, 0, 100, 1));

  JButton okButton = UIUtils.createOKButton();

  private JButton cancelButton = UIUtils.createCancelButton();

  /**
   * Decides which form rows appear and whether updateOKButton also requires a class name.
   */
  boolean showClassName = false;

  public PropertiesDialog(JDialog owner, String title, boolean showClassName) {
    super(owner, title, true);
    this.showClassName = showClassName;
    Container pane = getContentPane();
    // Four columns: label, gap, field and a growing filler, with wide fields spanning the last
    // two. Four preferred-height rows fit the largest case.
    PanelBuilder builder = new PanelBuilder(new FormLayout("left:p:none, 3dlu, left:p:none, fill:p:grow", "pref,pref,pref,pref"));
    builder.border(Borders.DIALOG);
    CellConstraints cc = new CellConstraints();
    // Rows count from 1, so without the class rows the properties field lands on row 1 and the
    // hint on row 2; with them, on rows 3 and 4.
    int rowNum = 1;
    if (showClassName) {
      builder.addLabel("Class name:", cc.xy(1, rowNum));
      builder.add(classNameField, cc.xyw(3, rowNum, 2));
      rowNum++;

      builder.addLabel("Priority:", cc.xy(1, rowNum));
      builder.add(prioritySpinner, cc.xy(3, rowNum));
      rowNum++;
    }

    builder.addLabel("Properties:", cc.xy(1, rowNum));
    builder.add(propertiesField, cc.xyw(3, rowNum, 2));
    rowNum++;

    JLabel hint = new JLabel("Comma or space seperated list of properties");
    builder.add(hint, cc.xy(3, rowNum));
    pane.add(builder.getPanel());

    JPanel buttons = ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
    buttons.setBorder(Borders.createEmptyBorder("0dlu, 0dlu, 3dlu, 7dlu"));
    getContentPane().add(buttons, BorderLayout.SOUTH);
    okButton.setEnabled(false);
    okButton.addActionListener(new CloseDialogListener(this));
    cancelButton.addActionListener(new ClearAndCloseListener(this));

    DocumentChangeListener listener = new DocumentChangeListener(this);
    propertiesField.getDocument().addDocumentListener(listener);
    classNameField.getDocument().addDocumentListener(listener);

    pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Returns null for blank input. Text starting with a quote or @ is kept whole as one item; any
   * other text is split on commas and spaces, so "a, b  c" gives [a, b, c].
   */
  public final List getProperties() {
    String text = propertiesField.getText().trim();
    if (text.equals("")) {
      return null;
    }
    if (text.startsWith("'") || text.startsWith("@")) {
      // Arrays.asList gives a fixed-size list, unlike the ArrayList built in the other branch.
      return Arrays.asList(new String[] { text });
    } else {
      List values = new ArrayList();
      StringTokenizer tokenizer = new StringTokenizer(text, ", ");
      while (tokenizer.hasMoreTokens()) {
        values.add(tokenizer.nextToken());
      }

      return values;
    }
  }

  public final JButton getOKButton() {
    return okButton;
  }

  public final JButton getCloseButton() {
    return cancelButton;
  }

  // OK is enabled only when properties are given and, if shown, a class name too
  static void updateOKButton(PropertiesDialog dialog) {
    dialog.okButton.setEnabled(dialog.propertiesField.getText().length() > 0
        && (!dialog.showClassName || dialog.classNameField.getText().length() > 0));
  }
}
