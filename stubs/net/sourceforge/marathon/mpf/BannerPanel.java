// Stand-in for the host IDE's banner panel: a heading strip showing one of its sheets.
package net.sourceforge.marathon.mpf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BannerPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** A title, lines of text below it and an icon on the right. */
    public static class Sheet extends JPanel {
        private static final long serialVersionUID = 1L;

        public Sheet(String title, String[] lines, Icon icon) {
            super(new BorderLayout());
            setBackground(Color.WHITE);
            setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
            JLabel heading = new JLabel(title);
            heading.setFont(heading.getFont().deriveFont(Font.BOLD));
            add(heading, BorderLayout.NORTH);
            JPanel text = new JPanel(new java.awt.GridLayout(0, 1));
            text.setOpaque(false);
            for (int i = 0; i < lines.length; i++) {
                text.add(new JLabel(lines[i]));
            }
            add(text, BorderLayout.CENTER);
            add(new JLabel(icon), BorderLayout.EAST);
        }
    }

    public BannerPanel() {
        super(new CardLayout());
    }

    public void addSheet(Sheet sheet, String name) {
        add(sheet, name);
    }
}
