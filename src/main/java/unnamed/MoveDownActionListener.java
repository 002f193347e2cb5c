package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveDownActionListener implements ActionListener {
    private ScriptDialog owner;

	MoveDownActionListener(ScriptDialog dialog) {
		owner = dialog;
	}

    public final void actionPerformed(ActionEvent e) {
        int selectedIndex;
        if ((selectedIndex = owner.list.getSelectedIndex()) == -1) {
            return;
        }
        if (selectedIndex == owner.itemModel.getSize() - 1) {
            return;
        }
        ExtractItem item1 = owner.itemModel.getItemByIndex(selectedIndex);
        ExtractItem item2 = owner.itemModel.getItemByIndex(selectedIndex + 1);
        // Moves item1 down by swapping index values with the item below. Selection then follows
        // item1's new index, which assumes list position equals index.
        item1.setIndex(item1.getIndex() + 1);
        item2.setIndex(item2.getIndex() - 1);
        owner.itemModel.refresh();
        owner.list.setSelectedIndex(item1.getIndex());
    }
}
