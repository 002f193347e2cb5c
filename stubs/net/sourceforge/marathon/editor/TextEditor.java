// Stand-in for the host IDE's text editor: a plain text area with a gutter of icons.
package net.sourceforge.marathon.editor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class TextEditor implements IEditor, DocumentListener, CaretListener {

    private final JTextArea textArea = new JTextArea();
    private final JScrollPane scrollPane = new JScrollPane(textArea);
    private final List<IContentChangeListener> listeners = new ArrayList<IContentChangeListener>();
    private IStatusBar statusBar;
    private boolean dirty;
    private IGutterListener gutterListener;

    public TextEditor() {
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        textArea.getDocument().addDocumentListener(this);
        textArea.addCaretListener(this);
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

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void addContentChangeListener(IContentChangeListener listener) {
        listeners.add(listener);
    }

    public void setStatusBar(IStatusBar statusBar) {
        this.statusBar = statusBar;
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

    public void setEditable(boolean editable) {
        textArea.setEditable(editable);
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

    public void caretUpdate(CaretEvent e) {
        if (statusBar != null) {
            int line = getCaretLine();
            try {
                statusBar.setCaretLocation(line + 1, e.getDot() - textArea.getLineStartOffset(line) + 1);
            } catch (BadLocationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    public void changedUpdate(DocumentEvent e) {
        changed();
    }

    private void changed() {
        dirty = true;
        for (final IContentChangeListener listener : listeners) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    listener.contentChanged();
                }
            });
        }
    }
}
