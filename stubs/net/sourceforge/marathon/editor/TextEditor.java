// Stand-in for the host IDE's text editor: a plain text area with a gutter of icons.
package net.sourceforge.marathon.editor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public class TextEditor implements IEditor {

    private final JTextArea textArea = new JTextArea();
    private final JScrollPane scrollPane = new JScrollPane(textArea);
    private IGutterListener gutterListener;

    public TextEditor() {
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
    }

    public Component getComponent() {
        return scrollPane;
    }

    public String getText() {
        return textArea.getText();
    }

    public void setText(String text) {
        textArea.setText(text);
        textArea.setCaretPosition(0);
    }

    public void setEditable(boolean editable) {
        textArea.setEditable(editable);
    }

    public int getSelectionStart() {
        return textArea.getSelectionStart();
    }

    public int getSelectionEnd() {
        return textArea.getSelectionEnd();
    }

    public int getCaretLine() {
        try {
            return textArea.getLineOfOffset(textArea.getCaretPosition());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getLineStartOffset(int line) throws BadLocationException {
        return textArea.getLineStartOffset(line);
    }

    public int getLineEndOffset(int line) throws BadLocationException {
        return textArea.getLineEndOffset(line);
    }

    public void addCaretListener(CaretListener listener) {
        textArea.addCaretListener(listener);
    }

    /** The gutter shows, beside each line, the icon the listener gives for it. */
    public void addGutterListener(IGutterListener listener) {
        gutterListener = listener;
        JComponent gutter = new JComponent() {
            private static final long serialVersionUID = 1L;

            protected void paintComponent(Graphics g) {
                int height = textArea.getFontMetrics(textArea.getFont()).getHeight();
                for (int line = 0; line < textArea.getLineCount(); line++) {
                    ImageIcon icon = gutterListener.getIconAtLine(line);
                    if (icon != null) {
                        icon.paintIcon(this, g, 2, textArea.getInsets().top + line * height);
                    }
                }
            }

            public Dimension getPreferredSize() {
                return new Dimension(20, textArea.getPreferredSize().height);
            }
        };
        scrollPane.setRowHeaderView(gutter);
    }
}
