/*
 * Builds a small undecorated-content dialog of a label combining logo, title and version, with a
 * right-aligned Close button, sized to fit and centred on the screen.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.sourceforge.marathon.Version;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;

/**
 * The logo and the version, shown while the window is built; its button closes it.
 */
public final class SplashDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Loaded from the classpath root once, when the class is initialised.
	 */
	static final ImageIcon logo = new ImageIcon(SplashDialog.class.getResource("/logo.png"));

	public SplashDialog() {
		setTitle(Version.blurbTitle());
		JLabel label = new JLabel(Version.blurbTitle() + " " + Version.id(), logo, SwingConstants.CENTER);
		label.setBorder(BorderFactory.createEmptyBorder(12, 24, 12, 24));
		getContentPane().add(label, BorderLayout.CENTER);
		JButton closeButton = new JButton("Close");
		closeButton.addActionListener(new DialogCloseListener(this));
		getContentPane().add(ButtonBarFactory.buildRightAlignedBar(new JButton[] { closeButton }), BorderLayout.SOUTH);
		pack();
		// Sized by pack first, then null centres it on the screen.
		setLocationRelativeTo(null);
	}
}
