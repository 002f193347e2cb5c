/*
 * Opens the editor configuration dialog for the object map, using an editor provider from a new
 * Guice injector on each click, and marks the frame so its settings reload later.
 */
package unnamed;

import com.google.inject.Guice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

import net.sourceforge.marathon.MarathonGuiceModule;
import net.sourceforge.marathon.editor.IEditorProvider;

final class EditObjectMapConfigListener implements ActionListener {

    private ObjectMapServerFrame frame;

    EditObjectMapConfigListener(ObjectMapServerFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
            IEditorProvider editorProvider = Guice.createInjector(new MarathonGuiceModule()).getInstance(IEditorProvider.class);

            EditorConfigDialog dialog = new EditorConfigDialog(frame, editorProvider);
            dialog.setVisible(true);

            // Tells the frame to reload the service's settings the next time no client is
            // connected.
            frame.dialogShown = true;

        } catch (IOException e1) {
            JOptionPane.showMessageDialog(frame, "Error: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

}
