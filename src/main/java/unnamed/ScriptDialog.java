/*
 * Parses the selection once through the model's Refactoring, then keeps one items list of
 * parameters followed by constants, which the ordered JList wraps and both value tables edit. A
 * table edit reaches the items through syncTable; the list model's change event then calls
 * renumber, so chosen items keep gapless indexes. The read-only editor shows the selection from
 * the start of its first line, so its positions plus offset are script offsets that
 * findVariablesInRange can match to constants, whose rows are then highlighted through a table
 * client property. Subclasses supply the buttons and may replace createOptionsPanel, which runs
 * inside this constructor before any subclass field is set.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.editor.IEditor;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;
import net.sourceforge.marathon.runtime.api.UIUtils;

/**
 * Base of the refactoring dialogs: the selected code read-only, the constants found in it (tick to
 * extract, name), the chosen parameters in order, and the subclass's buttons.
 */
public abstract class ScriptDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	static final ImageIcon gutterIcon = UIUtils.ICON_EXTRACT;

	final RefactoringSupport model;
	final Refactoring generator;
	final int dialogType;
	final Function function;
	/**
	 * Both this and function hold the object returned by the single parseSelection call.
	 */
	final Function dataModel;
	/** The selected code starts at this line and offset of the script. */
	final int lineOffset;
	final int offset;
	final IEditor editor;
	/** The function's parameters followed by its constants. */
	final List items;
	/**
	 * Wraps items and also listens to both table models, so a table edit reaches the JList.
	 */
	final UsedIndexListModel itemModel;
	/**
	 * Wraps only the function's constants, not the parameters.
	 */
	final UsedIndexListModel constantsList;
	final JList list;
	final ValueTable valueTable;
	/**
	 * Not final because only createOptionsPanel assigns it; it stays null when an override skips
	 * that, and openEditor allows for this.
	 */
	ValueTable paramTable;

	ScriptDialog(DisplayWindow window, String title, IScriptModel model, String code, int startOffset, int endOffset,
			int currentOffset, IEditorProvider editorProvider, int dialogType) throws ScriptException {
		super(window, title, true);
		this.model = (RefactoringSupport) model;
		this.dialogType = dialogType;
		generator = this.model.createToken(code, startOffset, endOffset);
		// A ScriptException here leaves the constructor, so no dialog is built.
		function = dataModel = generator.parseSelection(dialogType);
		// Data-driven tests and loops take only constants as data.
		if (dialogType != DialogType.EXTRACT_FUNCTION) {
			function.getParameters().clear();
		}
		// A separate list, filled after the parameters may have been cleared, so data-driven
		// dialogs hold constants only.
		items = new ArrayList(function.getParameters());
		items.addAll(function.getConstants());
		// Every parameter starts chosen; each constant keeps the chosen state it was parsed with.
		for (Object parameter : function.getParameters()) {
			((ExtractItem) parameter).setReturned(true);
		}
		itemModel = new UsedIndexListModel(items);
		constantsList = new UsedIndexListModel(function.getConstants());
		// Only content changes renumber; adds and removes leave the indexes alone.
		itemModel.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
			}

			public void intervalRemoved(ListDataEvent e) {
			}

			public void contentsChanged(ListDataEvent e) {
				renumber();
			}
		});
		// Gives the parameters their first indexes before anything is shown.
		renumber();

		// Start of the line that holds the selection start: with code "a\nbc x" and start 5,
		// lastIndexOf('\n', 4) is 1, so offset is 2; with no newline before, -1 + 1 gives 0.
		offset = code.lastIndexOf('\n', generator.getStartOffset() - 1) + 1;
		lineOffset = code.substring(0, offset).split("\n", -1).length - 1;
		editor = editorProvider.get(model.getSuffix());
		// Runs from the line start, not the selection start, so the whole first line is visible.
		editor.setText(code.substring(offset, generator.getEndOffset()));
		editor.setEditable(false);
		editor.addCaretListener(new CaretLineListener(this));
		editor.addGutterListener(new GutterIconListener(this));

		ExtractTableModel constants = new ExtractTableModel();
		for (Object constant : function.getConstants()) {
			constants.addItem((ExtractItem) constant);
		}
		valueTable = new ValueTable(constants);
		// Rows are matched to the highlight list by identity, not equals; selected rows keep the
		// selection colours.
		valueTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
					int row, int column) {
				Component c = super.getTableCellRendererComponent(table, value, selected, focus, row, column);
				List highlighted = (List) valueTable.getClientProperty("highlight");
				if (!selected) {
					// The renderer component is reused for every cell, so the background is reset
					// before any yellow is applied.
					c.setBackground(table.getBackground());
					for (int i = 0; highlighted != null && i < highlighted.size(); i++) {
						if (highlighted.get(i) == valueTable.model.getRow(row)) {
							c.setBackground(Color.YELLOW);
						}
					}
				}
				return c;
			}
		});
		constants.addTableModelListener(itemModel);
		constants.addTableModelListener(new TableRefreshListener(this));

		list = new JList(itemModel);
		list.addMouseListener(new DoubleClickEditListener(this));
		JButton upButton = new JButton("Up");
		upButton.addActionListener(new MoveUpActionListener(this));
		JButton downButton = new JButton("Down");
		downButton.addActionListener(new MoveDownActionListener(this));
		list.addListSelectionListener(new ButtonStateListener(this, upButton, downButton));
		upButton.setEnabled(false);
		downButton.setEnabled(false);
		JPanel moveButtons = new JPanel(new GridLayout(0, 1));
		moveButtons.add(upButton);
		moveButtons.add(downButton);
		JPanel parameters = new JPanel(new BorderLayout());
		JScrollPane listPane = new JScrollPane(list);
		// Fixes the list width at 220 and lets the layout choose the height.
		listPane.setPreferredSize(new Dimension(220, 0));
		parameters.add(listPane, BorderLayout.CENTER);
		parameters.add(moveButtons, BorderLayout.SOUTH);

		// One column of equal-height rows: code, constants and, when present, the options.
		JPanel center = new JPanel(new GridLayout(0, 1));
		center.add(editor.getComponent());
		center.add(new JScrollPane(valueTable));
		Component options = createOptionsPanel();
		if (options != null) {
			center.add(options);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton button : createButtons()) {
			buttons.add(button);
		}
		// Added after the subclass buttons, so Cancel is always the rightmost button.
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new CloseEditorActionListener(this));
		buttons.add(cancelButton);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(parameters, BorderLayout.EAST);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(760, 560);
		setLocationRelativeTo(window);
	}

	/** The function's variables, to rename them; data-driven dialogs show none. */
	protected Component createOptionsPanel() {
		ExtractTableModel variables = new ExtractTableModel();
		for (Object parameter : function.getParameters()) {
			variables.addItem((ExtractItem) parameter);
		}
		paramTable = new ValueTable(variables);
		variables.addTableModelListener(itemModel);
		variables.addTableModelListener(new TableChangeSyncListener(this, paramTable));
		return new JScrollPane(paramTable);
	}

	public abstract JButton[] createButtons();

	/**
	 * Gives the chosen items their parameter order: equal items share an index, each group keeps
	 * the place of its first item, and the indexes run from 0 without gaps.
	 */
	final void renumber() {
		// Holds one representative per set of equal chosen items, since contains compares with
		// equals.
		List groups = new ArrayList();
		for (Object o : items) {
			if (((ExtractItem) o).isReturned() && !groups.contains(o)) {
				groups.add(o);
			}
		}
		Collections.sort(groups, new IndexComparator());
		for (Object o : items) {
			ExtractItem item = (ExtractItem) o;
			if (item.isReturned()) {
				// indexOf also uses equals, so equal items get the same index: with chosen items
				// x, y, x2 where x equals x2, groups is [x, y] and x and x2 share an index.
				// Unchosen items keep their index.
				item.setIndex(groups.indexOf(item));
			}
		}
	}

	/**
	 * Copies a row's edit back into its item: a tick chooses it (after an equal chosen item, else
	 * last) with a suggested name, an untick drops it, and a new name is taken when it is a valid
	 * identifier.
	 */
	static void syncTable(ScriptDialog dialog, ValueTable table, TableModelEvent event, List items) {
		int row = event.getFirstRow();
		// Only a single-row update that lies inside items is handled.
		if (event.getType() != TableModelEvent.UPDATE || row < 0 || row != event.getLastRow() || row >= items.size()) {
			return;
		}
		ExtractItem item = (ExtractItem) items.get(row);
		// Column 0 holds the tick and column 2 the name.
		boolean used = ((Boolean) table.model.getValueAt(row, 0)).booleanValue();
		String name = String.valueOf(table.model.getValueAt(row, 2)).trim();
		if (used != item.isReturned()) {
			// A new choice takes the list model's size as its index and an untick takes -1;
			// renumber later closes the gaps.
			int index = used ? dialog.itemModel.getSize() : -1;
			for (Object o : items) {
				if (used && o != item && o.equals(item) && ((ExtractItem) o).isReturned()) {
					// An equal chosen item overrides that index, so both land in one group; with
					// several such items the last one wins.
					index = ((ExtractItem) o).getIndex();
				}
			}
			item.setReturned(used);
			item.setIndex(index);
			// A name is suggested only while the item still shows its raw name, so a name the user
			// chose survives an untick and tick.
			if (used && item.getDisplayName().equals(item.getName())) {
				item.setValue(dialog.model.toRubyIdentifier(item.getName()));
			}
		} else if (used && !name.equals(item.getDisplayName())) {
			if (dialog.model.isValidIdentifier(name)) {
				item.setValue(name);
			} else {
				JOptionPane.showMessageDialog(dialog, "Not a valid name: " + name, "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		String shown = item.isReturned() ? item.getDisplayName() : "";
		// Writing only on a difference means that, if this write fires the listeners again, the
		// second call finds nothing to change.
		if (!shown.equals(table.model.getValueAt(row, 2))) {
			table.model.setValueAt(shown, row, 2);
		}
		dialog.editor.getComponent().repaint();
	}

	/** The constants that start in the given range of the script. */
	final List findVariablesInRange(int start, int end) {
		// Half-open range: with start 10 and end 20, a constant starting at 10 is found and one
		// starting at 20 is not.
		List found = new ArrayList();
		for (Object o : function.getConstants()) {
			ExtractItem item = (ExtractItem) o;
			if (item.getStartOffset() >= start && item.getStartOffset() < end) {
				found.add(item);
			}
		}
		return found;
	}

	static void clearHighlights(ValueTable table) {
		table.putClientProperty("highlight", null);
		table.repaint();
	}

	static void highlight(List items, ValueTable table) {
		table.putClientProperty("highlight", items);
		table.repaint();
	}

	/** Asks a new name for a chosen item and sets it in every row of the item's parameter. */
	static void openEditor(ScriptDialog dialog, ExtractItem item) {
		// A null item or a cancelled input both give null and leave everything unchanged.
		String name = item == null ? null : JOptionPane.showInputDialog(dialog, "Extract " + item.getName() + " with name",
				item.getDisplayName());
		if (name == null) {
			return;
		}
		if (!dialog.model.isValidIdentifier(name)) {
			JOptionPane.showMessageDialog(dialog, "Not a valid name: " + name, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// paramTable may be null; the table != null guard then skips it.
		for (ValueTable table : new ValueTable[] { dialog.valueTable, dialog.paramTable }) {
			// Matching rows are collected before any write, since a write can fire listeners that
			// renumber indexes while the rows are still being scanned.
			List rows = new ArrayList();
			for (int row = 0; table != null && row < table.getRowCount(); row++) {
				if (table.model.getRow(row).isReturned() && table.model.getRow(row).getIndex() == item.getIndex()) {
					rows.add(Integer.valueOf(row));
				}
			}
			for (Object row : rows) {
				table.model.setValueAt(name, ((Integer) row).intValue(), 2);
			}
		}
	}
}
