/*
 * About box showing the logo, a version line and, from the license properties, whom the product is
 * licensed to plus any trial expiry. The constructor only stores the properties. display() builds
 * the form, centres the dialog and shows it modally, and AboutCloseListener on OK disposes it.
 * Both button getters return that one button, which exists only after display() has run.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.sourceforge.marathon.Version;
import net.sourceforge.marathon.display.AboutDialog;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class LicenseAboutDialog extends AboutDialog {
  private static final long serialVersionUID = 1L;
  private JButton okButton;
  private final Properties properties;

  public LicenseAboutDialog(final Properties properties) {
    this.properties = properties;
  }

  public final void display() {
    setResizable(false);
    setModal(true);
    // Nine rows: logo, info panel, then spacer and empty rows, with the OK bar placed in row 9.
    FormLayout layout = new FormLayout("pref", "fill:pref, pref, 3dlu, pref, 3dlu, pref, pref, pref, pref");
    PanelBuilder formBuilder = new PanelBuilder(layout);
    formBuilder.border(Borders.EMPTY);
    JLabel label = new JLabel(SplashDialog.logo);
    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    CellConstraints cc = new CellConstraints();
    formBuilder.add(label, cc.xy(1, 1));
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    // 0.5f centres the panel, and each label below, within the vertical BoxLayout.
    panel.setAlignmentX(0.5f);
    JLabel versionLabel = new JLabel(Version.blurbTitle() + " Version: " + Version.id() + " Build: " + Version.build());
    versionLabel.setFont(versionLabel.getFont().deriveFont(11.0f));
    versionLabel.setAlignmentX(0.5f);
    panel.add(versionLabel);
    // Organization wins over Name; with neither property set no "Licensed to" line is shown.
    String license = null;
    if (properties.getProperty("Organization") != null) {
      license = properties.getProperty("Organization");
    } else if (properties.getProperty("Name") != null) {
      license = properties.getProperty("Name");
    }
    if (license != null) {
      JLabel licenseLabel = new JLabel("Licensed to: " + license);
      licenseLabel.setAlignmentX(0.5f);
      panel.add(licenseLabel);
    }
    // The constant-first equals copes with a missing "License Type"; a missing "Expires" is
    // printed as "null".
    if ("Trial".equals(properties.getProperty("License Type"))) {
      JLabel licenseLabel = new JLabel("Trial License (Expires on: " + properties.getProperty("Expires") + ")");
      licenseLabel.setAlignmentX(0.5f);
      panel.add(licenseLabel);
    }
    formBuilder.add(panel, cc.xy(1, 2));
    okButton = UIUtils.createOKButton();
    okButton.addActionListener(new AboutCloseListener(this));
    formBuilder.add(ButtonBarFactory.buildRightAlignedBar(new JButton[] { okButton }), cc.xy(1, 9));
    getContentPane().add(formBuilder.getPanel());
    pack();
    // Centres on the screen: a 1920x1080 screen and a 400x300 dialog give location (760, 390).
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((size.width - getSize().width) / 2, (size.height - getSize().height) / 2);
    // The dialog is modal, so this call blocks until the OK listener disposes it.
    setVisible(true);
  }

  public final JButton getOKButton() {
    return okButton;
  }

  public final JButton getCloseButton() {
    return okButton;
  }
}
