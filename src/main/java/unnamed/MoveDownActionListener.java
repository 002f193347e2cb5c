package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownActionListener implements ActionListener {
    private ScriptDialog owner;

	MoveDownActionListener(ScriptDialog dialog) {
		owner = dialog;
	}

    public final void actionPerformed(ActionEvent actionevent) {
        int selectedIndex;
        if ((selectedIndex = owner.list.getSelectedIndex()) == -1) {
            return;
        }
		if (selectedIndex == owner.itemModel.getSize() - 1) {
			return;
	}
	ExtractItem param1 = owner.itemModel.getItemByIndex(selectedIndex);
	ExtractItem param2 = owner.itemModel.getItemByIndex(selectedIndex + 1);
	// Moves param1 down by swapping index values with the item below. Selection then follows
	// param1's new index, which assumes list position equals index.
	param1.setIndex(param1.getIndex() + 1);
	param2.setIndex(param2.getIndex() - 1);
	owner.itemModel.refresh();
	owner.list.setSelectedIndex(
		param1.getIndex());
	}
}
