package com.brateria.marathonite.refactor.ui;

import javax.swing.ImageIcon;

/**
 * The extension's actions and their icons (art: blank placeholders).
 */
public class MarathonIteActionProvider {
	public static final ImageIcon ICON_CLEANUP = icon("cleanup");
	public static final ImageIcon ICON_MARK_UNUSED = icon("mark_unused");
	public static final ImageIcon ICON_MARK_USED = icon("mark_used");
	public static final ImageIcon ICON_REMOVE_UNUSED = icon("remove_unused");
	public static final ImageIcon ICON_CLEAN_FOLDER = icon("clean_folder");

	private static ImageIcon icon(String name) {
		return new ImageIcon(MarathonIteActionProvider.class.getResource("/icons/" + name + ".gif"));
	}
}
