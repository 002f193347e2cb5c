/*
 * Opens the object map properties editor from the toolbar and sets dialogShown so the frame
 * reloads service settings once no client is connected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectMapPropertiesListener implements ActionListener {

    private ObjectMapServerFrame frame;

    ObjectMapPropertiesListener(ObjectMapServerFrame frame) {
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent e) {
        ObjectMapEditorDialog dialog = new ObjectMapEditorDialog(frame);
        dialog.setVisible(true);
        frame.dialogShown = true;
    }
}
