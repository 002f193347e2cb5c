// Stand-in for the host IDE's editor: the members the window and the project call.
package net.sourceforge.marathon.editor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

public interface IEditor {

    public interface IGutterListener {

        ImageIcon getIconAtLine(int line);

        void gutterDoubleClickedAt(int line);
    }

    Component getComponent();

    String getText();

    void setText(String text);

    boolean isDirty();

    void setDirty(boolean dirty);

    void addContentChangeListener(IContentChangeListener listener);

    void setStatusBar(IStatusBar statusBar);

    int getSelectionStart();

    int getSelectionEnd();

    int getCaretLine();

    int getLineStartOffset(int line) throws BadLocationException;

    int getLineEndOffset(int line) throws BadLocationException;

    void setEditable(boolean editable);

    void addCaretListener(CaretListener listener);

    void addGutterListener(IGutterListener listener);
}
