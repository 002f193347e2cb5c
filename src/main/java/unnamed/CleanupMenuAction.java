/*
 * Builds the Cleanup submenu and keeps its items so that EnableCleanupAction and
 * StartMarkingAction can read and change them. Only the enable checkbox is active at first; the
 * other four items start disabled until EnableCleanupAction turns them on.
 */
package unnamed;

import com.brateria.marathonite.refactor.ui.MarathonIteActionProvider;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import net.sourceforge.marathon.display.DisplayWindow;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.IScriptModel;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class CleanupMenuAction extends MarathonAction {
	/**
	 * These package-private fields are set only by getPopupMenu. They stay null until it runs, and
	 * each call replaces them with new items.
	 */
	JMenuItem markAllItem;
	JCheckBoxMenuItem markUsedItem;
	JMenuItem removeUnusedItem;
	JMenuItem cleanFolderItem;
	JCheckBoxMenuItem enableCleanupItem;

	public CleanupMenuAction(String name, String description, IEditorProvider pv) {
		super(name, description, '\0', null, null, pv, false, true);
	}

	/**
	 * Does nothing here: the entry acts only through the submenu returned by getPopupMenu, since
	 * isPopupMenu returns true.
	 */
	public final void actionPerformed(DisplayWindow window, IScriptModel model, String script, int beginCaretPosition,
			int endCaretPosition, int startLine)
	throws Exception {
	}

	public final boolean isPopupMenu() {
		return true;
	}

	/**
	 * Each call builds a fresh menu with new actions and disabled items, so an earlier enabled
	 * cleanup does not carry over to a menu built later.
	 */
	public final JMenu getPopupMenu() {
		JMenu result = new JMenu("Cleanup");
		result.setIcon(MarathonIteActionProvider.ICON_CLEANUP);
		this.enableCleanupItem = new JCheckBoxMenuItem();
		this.enableCleanupItem.setAction(new EnableCleanupAction(this, "Enable cleanup options...", UIUtils.ICON_WARN));
		result.add(this.enableCleanupItem);
		this.markAllItem = new JMenuItem(new MarkAllUnusedAction("Mark all components as unused", MarathonIteActionProvider.ICON_MARK_UNUSED));
		this.markAllItem.setEnabled(false);
		result.add(this.markAllItem);
		this.markUsedItem = new JCheckBoxMenuItem();
		this.markUsedItem.setAction(new StartMarkingAction(this, "Start marking used components", MarathonIteActionProvider.ICON_MARK_USED));
		this.markUsedItem.setEnabled(false);
		result.add(this.markUsedItem);
		this.removeUnusedItem = new JMenuItem(new RemoveUnusedEntriesAction("Remove all unused object map entries", MarathonIteActionProvider.ICON_REMOVE_UNUSED));
		this.removeUnusedItem.setEnabled(false);
		result.add(this.removeUnusedItem);
		result.add(new JSeparator());
		this.cleanFolderItem = new JMenuItem(new CleanObjectMapFolderAction("Clean Object Map folder...", MarathonIteActionProvider.ICON_CLEAN_FOLDER));
		this.cleanFolderItem.setEnabled(false);
		result.add(this.cleanFolderItem);
		return result;
	}
}
