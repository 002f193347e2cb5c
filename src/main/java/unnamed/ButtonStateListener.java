package unnamed;

import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ButtonStateListener implements ListSelectionListener {
    private JButton upButton;
    private JButton downButton;
    private ScriptDialog owner;
    
	ButtonStateListener(ScriptDialog dialog, JButton jbutton, JButton jbutton1) {
		owner = dialog;
		upButton = jbutton;
		downButton = jbutton1;
	}

	/**
	 * With one item or none, both buttons are off. Otherwise the first row disables Up and the
	 * last row disables Down. With no selection and two or more items, both stay on.
	 */
	public final void valueChanged(ListSelectionEvent listselectionevent) {
		int i = owner.list.getModel().getSize();
		int j = owner.list.getSelectedIndex();
		if (i <= 1) {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else {
			upButton.setEnabled(true);
			downButton.setEnabled(true);
		}
		if (j == 0) {
			upButton.setEnabled(false);
	}
	if (j == i - 1) {
			downButton.setEnabled(false);
		}
	}
}
