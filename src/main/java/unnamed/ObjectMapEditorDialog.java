/*
 * Edits one object map, loaded when the dialog is built. The map's containers and components
 * appear as a tree, through RenamingTreeModel over ModelTreeRoot. Next to the tree are two tables
 * fed by PropertyTableModel instances, one for general properties and one for recognition
 * properties. The listener helpers are each given this dialog, and they reach its package-level
 * fields (tree, models, buttons, objectMap, cancelButton), so those fields are shared state. Edits
 * mark the map dirty. Save and close both end any rename in progress first, so the rename counts
 * before the map is written or the dirty flag is checked.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

import net.sourceforge.marathon.objectmap.OMapComponent;
import net.sourceforge.marathon.objectmap.OMapContainer;
import net.sourceforge.marathon.objectmap.OMapProperty;
import net.sourceforge.marathon.objectmap.OMapRecognitionProperty;
import net.sourceforge.marathon.objectmap.ObjectMap;
import net.sourceforge.marathon.runtime.api.ButtonBarFactory;
import net.sourceforge.marathon.runtime.api.EscapeDialog;

/**
 * Modal editor of the object map: the containers and their components as a tree, the selected
 * node's general and recognition properties, and the buttons and popup menu that change them. Save
 * writes the map; closing with unsaved changes asks first.
 */
public final class ObjectMapEditorDialog extends EscapeDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Loaded once from the classpath root when the class initializes, like the tree icons below.
	 */
	public static final ImageIcon ICON_PROPERTIES = icon("/omap_properties.gif");

	/** Tree icons by a node's "instanceOf" property; other nodes get defaultIcon. */
	static final Map iconMap = new HashMap();

	static final Icon defaultIcon = icon("/omap_component.gif");

	static {
		// Each of the four Swing window classes gets the container icon. For example, a node whose
		// instanceOf is "javax.swing.JDialog" shows the container icon, while
		// "javax.swing.JButton" has no entry and falls back to defaultIcon.
		Icon containerIcon = icon("/omap_container.gif");
		String[] windows = { "javax.swing.JFrame", "javax.swing.JDialog", "javax.swing.JWindow",
				"javax.swing.JInternalFrame" };
		for (int i = 0; i < windows.length; i++)
			iconMap.put(windows[i], containerIcon);
	}

	/**
	 * The map is created with the dialog. Its dirty flag drives the unsaved-changes prompt in
	 * close.
	 */
	final ObjectMap objectMap;

	final JTree tree;

	final JComponent treeComponent;

	final JComboBox keyCombo = new JComboBox();

	/**
	 * The remove listener is kept in a field so that code holding the dialog can reach the same
	 * instance the Remove button uses.
	 */
	final ActionListener removeAction = new RemoveNodeListener(this);

	final JButton removeButton = new JButton("Remove");

	final JButton editButton = new JButton("Edit");

	final JButton addPropertyButton = new JButton("Add Property...");

	final JButton removePropertyButton = new JButton("Remove Property");

	/** The cancel button of the open filter dialog; each RecognitionPropertyDialog sets it. */
	JButton cancelButton;

	/**
	 * Both tables use the same model class. The boolean is true for the general table and false
	 * for the recognition table.
	 */
	final PropertyTableModel generalModel = new PropertyTableModel(this, true);

	final PropertyTableModel recognitionModel = new PropertyTableModel(this, false);

	/** The recognition property table. */
	final JTable propertyTable = new JTable(recognitionModel);

	private final JButton saveButton = new JButton("Save");

	private final JButton closeButton = new JButton("Close");

	public ObjectMapEditorDialog(JFrame parent) {
		super(parent, "Object Map Editor", true);
		objectMap = new ObjectMap();
		keyCombo.addItem(new KeyOption("title"));
		// The TreeSet sorts the names and drops repeats. For example, containers with {name, type}
		// and {name, class} add class, name and type, in that order, after "title".
		TreeSet keys = new TreeSet();
		for (Enumeration e = objectMap.children(); e.hasMoreElements();) {
			List props = ((OMapContainer) e.nextElement()).getContainerGeneralProperties();
			for (Iterator it = props.iterator(); it.hasNext();)
				keys.add(((OMapProperty) it.next()).getName());
		}
		for (Iterator it = keys.iterator(); it.hasNext();)
			keyCombo.addItem(new KeyOption((String) it.next()));
		// The listener is added only after every item is in the combo. That way the selection made
		// when the first item is added fires into no listener, at a time when tree is not yet
		// assigned.
		keyCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new renderer makes the tree measure its labels again.
				tree.setCellRenderer(new ObjectMapTreeCellRenderer(ObjectMapEditorDialog.this));
			}
		});

		// Editing is switched on for the whole tree below, and this override then narrows it to
		// component nodes.
		tree = new JTree(new RenamingTreeModel(this, new ModelTreeRoot(objectMap))) {
			private static final long serialVersionUID = 1L;

			// Only components are renamed in place; RenamingTreeModel takes the new name.
			public boolean isPathEditable(TreePath path) {
				return path.getLastPathComponent() instanceof OMapComponent;
			}
		};
		// The synthetic root is hidden. Root handles stay visible so that the top-level containers
		// can still be expanded and collapsed.
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setEditable(true);
		tree.setCellRenderer(new ObjectMapTreeCellRenderer(this));
		tree.addTreeSelectionListener(new TreeSelectionHandler(this));
		treeComponent = new JScrollPane(tree);

		JPanel keyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		keyPanel.add(new JLabel("Label containers by:"));
		keyPanel.add(keyCombo);
		JPanel treeTools = new JPanel(new FlowLayout(FlowLayout.LEFT));
		treeTools.add(button("Expand All", new ExpandTreeListener(this)));
		treeTools.add(button("Collapse All", new CollapseTreeListener(this)));
		treeTools.add(button("Filter...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new RecognitionPropertyDialog(ObjectMapEditorDialog.this, ObjectMapEditorDialog.this,
						"Filter by Recognition Property").setVisible(true);
			}
		}));
		treeTools.add(button("Reset Filter", new TreeModelResetAction(this)));

		// The popup is opened by the Edit button through ShowPopupListener. It is not attached to
		// the tree as a right-click menu here.
		JPopupMenu popup = new JPopupMenu();
		popup.add(new JMenuItem("Add Component...")).addActionListener(new AddComponentListener(this));
		popup.add(new JMenuItem("Rename")).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Rename needs a selected node. Without one, the menu item does nothing.
				if (tree.getSelectionPath() != null)
					tree.startEditingAtPath(tree.getSelectionPath());
			}
		});
		popup.add(new JMenuItem("Remove")).addActionListener(new ForwardingActionListener(this));
		removeButton.addActionListener(removeAction);
		editButton.addActionListener(new ShowPopupListener(this, popup));
		// Remove and Edit start disabled, because nothing is selected when the dialog opens.
		removeButton.setEnabled(false);
		editButton.setEnabled(false);
		JPanel treeButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		treeButtons.add(button("Add Container...", new AddContainerListener(this)));
		treeButtons.add(removeButton);
		treeButtons.add(editButton);

		JPanel treePanel = new JPanel(new BorderLayout());
		JPanel treeTop = new JPanel(new BorderLayout());
		treeTop.add(keyPanel, BorderLayout.NORTH);
		treeTop.add(treeTools, BorderLayout.SOUTH);
		treePanel.add(treeTop, BorderLayout.NORTH);
		treePanel.add(treeComponent, BorderLayout.CENTER);
		treePanel.add(treeButtons, BorderLayout.SOUTH);

		// Column 1 of the recognition table is edited with a combo of OMapRecognitionProperty's
		// method names. These are the same names ObjectMapSpec.matchesValue compares by.
		propertyTable.getColumnModel().getColumn(1)
				.setCellEditor(new DefaultCellEditor(new JComboBox(OMapRecognitionProperty.getMethodOptions())));
		// With this JTable client property, clicking elsewhere, for example on Save, ends a cell
		// edit and keeps its value instead of leaving it pending.
		propertyTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		addPropertyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The target is whatever node the recognition model last showed. A container
				// offers its container general properties, and anything else is treated as a
				// component. The chosen property is handed to recognitionModel.
				Object target = recognitionModel.target;
				List entries = target instanceof OMapContainer
						? ((OMapContainer) target).getContainerGeneralProperties()
						: ((OMapComponent) target).getGeneralProperties();
				new AddPropertyDialog(ObjectMapEditorDialog.this, "Add Recognition Property", entries,
						recognitionModel).setVisible(true);
			}
		});
		removePropertyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no row selected, getSelectedRow gives -1 and nothing is removed. Otherwise
				// the table row is used directly as the index into the target's recognition list.
				int row = propertyTable.getSelectedRow();
				if (row == -1)
					return;
				Object target = recognitionModel.target;
				List props = target instanceof OMapContainer
						? ((OMapContainer) target).getContainerRecognitionProperties()
						: ((OMapComponent) target).getComponentRecognitionProperties();
				props.remove(row);
				// The map is marked dirty so close will ask about saving, and then the table is
				// told to reload its rows.
				objectMap.setDirty(true);
				recognitionModel.fireTableDataChanged();
			}
		});
		addPropertyButton.setEnabled(false);
		removePropertyButton.setEnabled(false);
		JPanel recognitionPanel = new JPanel(new BorderLayout());
		recognitionPanel.add(new JLabel("Recognition properties"), BorderLayout.NORTH);
		recognitionPanel.add(new JScrollPane(propertyTable), BorderLayout.CENTER);
		JPanel propertyButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		propertyButtons.add(addPropertyButton);
		propertyButtons.add(removePropertyButton);
		recognitionPanel.add(propertyButtons, BorderLayout.SOUTH);
		JPanel generalPanel = new JPanel(new BorderLayout());
		generalPanel.add(new JLabel("General properties"), BorderLayout.NORTH);
		generalPanel.add(new JScrollPane(new JTable(generalModel)), BorderLayout.CENTER);
		JSplitPane properties = new JSplitPane(JSplitPane.VERTICAL_SPLIT, generalPanel, recognitionPanel);
		properties.setResizeWeight(0.5);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, properties);
		split.setResizeWeight(0.5);
		getContentPane().add(split, BorderLayout.CENTER);

		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Ends an in-progress tree rename first, so the new name is in the map when it is
				// written.
				tree.stopEditing();
				objectMap.save();
			}
		});
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		// The window's close box does nothing by itself. The listener below sends it through
		// close(), which can cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		getContentPane().add(ButtonBarFactory.buildRightAlignedBar(new JButton[] { saveButton, closeButton }),
				BorderLayout.SOUTH);
		setSize(950, 600);
		setLocationRelativeTo(parent);
	}

	private static JButton button(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	private static ImageIcon icon(String path) {
		return new ImageIcon(ObjectMapEditorDialog.class.getResource(path));
	}

	/** Asks to save unsaved changes (Cancel keeps the editor open), then closes. */
	private void close() {
		tree.stopEditing();
		// When the map is dirty, Yes saves and closes, No closes and drops the changes, and Cancel
		// or dismissing the prompt returns with the editor still open.
		if (objectMap.isDirty()) {
			int answer = JOptionPane.showConfirmDialog(this, "The object map has unsaved changes. Save them?",
					"Save Object Map", JOptionPane.YES_NO_CANCEL_OPTION);
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION)
				return;
			if (answer == JOptionPane.YES_OPTION)
				objectMap.save();
		}
		dispose();
	}

	/**
	 * Expanding walks forward and reads getRowCount again on each pass, so children revealed by
	 * expanding a row are visited and expanded too. Collapsing walks backward, because collapsing
	 * a row removes only rows below it and leaves the indices still to visit unchanged. For
	 * example, with rows A(0), a1(1), B(2), a forward collapse of A would skip the row that moves
	 * up into index 1.
	 */
	void setTreeExpanded(JTree tree, boolean expanded) {
		if (expanded) {
			for (int row = 0; row < tree.getRowCount(); row++)
				tree.expandRow(row);
		} else {
			for (int row = tree.getRowCount() - 1; row >= 0; row--)
				tree.collapseRow(row);
		}
	}

	/**
	 * EscapeDialog's OK button is the Save button here, and its close button is Close.
	 */
	public final JButton getOKButton() {
		return saveButton;
	}

	public final JButton getCloseButton() {
		return closeButton;
	}
}
