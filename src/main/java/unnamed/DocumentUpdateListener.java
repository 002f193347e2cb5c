/*
 * Makes the recognition property dialog recheck its OK button after any insertion, removal or
 * attribute change in a watched document.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentUpdateListener implements DocumentListener {
    private RecognitionPropertyDialog owner;

	DocumentUpdateListener(RecognitionPropertyDialog dialog) {
		owner = dialog;

	}

	public final void removeUpdate(DocumentEvent e) {
		owner.updateOkButton();
	}

	public final void insertUpdate(DocumentEvent e) {
		owner.updateOkButton();
	}

	public final void changedUpdate(DocumentEvent e) {
		owner.updateOkButton();
	}
}
