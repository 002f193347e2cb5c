/*
 * Builds the fixed set of menu actions the IDE gets from getActions, each bound to the editor
 * provider handed to the constructor, and loads the icons other menu code reads from the public
 * constants. The icons are static, so they load once when the class initializes. The actions array
 * is built once for each provider instance.
 */
package com.brateria.marathonite.refactor.ui;

import javax.swing.ImageIcon;

import net.sourceforge.marathon.display.IActionProvider;
import net.sourceforge.marathon.display.MarathonAction;
import net.sourceforge.marathon.editor.IEditorProvider;
import net.sourceforge.marathon.runtime.api.UIUtils;

import unnamed.CleanupMenuAction;
import unnamed.EditObjectMapAction;
import unnamed.EditObjectMapConfigAction;
import unnamed.ExtractFunctionAction;
import unnamed.OMapCreationAction;
import unnamed.OpenDialogAction;
import unnamed.RefactorScriptAction;
import unnamed.RefactorTestAction;
import unnamed.SeparatorAction;
import unnamed.ShowWelcomeAction;

/**
 * The extension's actions for the IDE's window, and the icons its menus use.
 */
public class MarathonIteActionProvider implements IActionProvider {

	/**
	 * Each icon is read from the classpath when the class initializes, so every one of these five
	 * .gif files must be bundled for the class to load its icons.
	 */
	public static final ImageIcon ICON_CLEANUP = icon("cleanup");
	public static final ImageIcon ICON_CLEAN_FOLDER = icon("clean_folder");
	public static final ImageIcon ICON_MARK_UNUSED = icon("mark_unused");
	public static final ImageIcon ICON_MARK_USED = icon("mark_used");
	public static final ImageIcon ICON_REMOVE_UNUSED = icon("remove_unused");

	private final MarathonAction[] actions;

	public MarathonIteActionProvider(IEditorProvider editorProvider) {
		// The array order is the order getActions hands out. The two separators mark group breaks
		// between the refactoring, object map and help actions. The actions passed null have no
		// icon.
		actions = new MarathonAction[] {
				new ExtractFunctionAction("Extract Function...", "Extracts the selection into a function", UIUtils.ICON_EXTRACT, editorProvider),
				new RefactorTestAction("Create Data Driven Test...", "Turns the test into a data-driven test", UIUtils.ICON_CONVERT, editorProvider),
				new RefactorScriptAction("Create Data Loop...", "Wraps the selection in a data loop", UIUtils.ICON_LOOP, editorProvider),
				new SeparatorAction("omap"),
				new OMapCreationAction("Create Object Map", "Creates the object map", null, editorProvider),
				new EditObjectMapAction("Edit Object Map...", "Edits the object map", null, editorProvider),
				new EditObjectMapConfigAction("Edit Object Map Configuration...", "Edits the object map configuration", UIUtils.ICON_CONF_EDIT, editorProvider),
				new OpenDialogAction("Remote Object Map Server...", "Sets the remote object map server", null, editorProvider),
				new CleanupMenuAction("Cleanup", "Cleans up the object map", editorProvider),
				new SeparatorAction("help"),
				new ShowWelcomeAction("Show Welcome", "Shows the welcome page", editorProvider) };
	}

	/**
	 * The resource path is built from the bare name, for example "mark_unused" becomes
	 * /icons/mark_unused.gif at the classpath root.
	 */
	private static ImageIcon icon(String name) {
		return new ImageIcon(MarathonIteActionProvider.class.getResource("/icons/" + name + ".gif"));
	}

	/**
	 * Returns the same array on every call rather than a copy, so a caller that changes an element
	 * changes it for every later caller.
	 */
	public MarathonAction[] getActions() {
		return actions;
	}
}
