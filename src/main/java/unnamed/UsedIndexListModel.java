/*
 * List model over a shared list of ExtractItem objects that shows only the ones marked as
 * returned. Each distinct used item appears once, labelled with its display name and the one-based
 * start lines of every equal used item. As a TableModelListener it refreshes whenever the table it
 * listens to changes.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class UsedIndexListModel extends AbstractListModel implements TableModelListener {
	private static final long serialVersionUID = 1L;
	private final List items;

	public UsedIndexListModel(List items) {
		this.items = items;
	}

	/**
	 * Counts distinct returned items, judging duplicates by ExtractItem's equals and hashCode. For
	 * example, two equal returned items and one unequal item give 2.
	 */
	public final int getSize() {
		int size = 0;
		HashSet values = new HashSet();

		for(ExtractItem item: (List<ExtractItem>)this.items) {
			if(item.isReturned()) {
				if(values.add(item)) {
					++size;
				}
			}
		}

		return size;
	}

	private String formatIndices(ExtractItem target) {
		StringBuilder indexString = new StringBuilder();

		for(int i = 0; i < this.items.size(); ++i) {
			ExtractItem item = (ExtractItem) this.items.get(i);
			if(item.equals(target) && item.isReturned()) {
				if(indexString.length() != 0) {
					indexString.append(",");
				}

				indexString.append(item.getStartLine() + 1);
			}
		}

		// The list is never empty here, because target is itself a used item.
		if(indexString.charAt(indexString.length() - 1) == ',') {
			indexString = new StringBuilder(indexString.subSequence(0, indexString.length() - 2));
		}

		return " (" + indexString.toString() + ")";
	}

	public final void tableChanged(TableModelEvent event) {
		this.fireContentsChanged(this, 0, this.getSize());
	}

	public final ExtractItem getItemByIndex(int index) {

		for(ExtractItem item: (List<ExtractItem>)this.items) {
			if(item.isReturned() && item.getIndex() == index) {
				return item;
			}
		}

		return null;
	}

	public final void refresh() {
		this.fireContentsChanged(this, 0, this.getSize());
	}

	/**
	 * Finds the item by its own getIndex value, not by its position in the list, and returns null
	 * when no returned item matches.
	 */
	public final Object getElementAt(int index) {
		for(ExtractItem item: (List<ExtractItem>)this.items) {
			if(item.isReturned() && item.getIndex() == index) {
				return item.getDisplayName() + this.formatIndices(item);
			}
		}

		return null;
	}
}
