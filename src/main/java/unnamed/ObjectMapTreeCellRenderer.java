/*
 * Renders tree rows with a label and an icon. A ContainerNode is labelled by the first of these it
 * finds: the property chosen in the editor's key combo (skipped when nothing is chosen or the key
 * is title), then the container's first title, then the oMapClassName, component.class.name,
 * oMapClassSimpleName and component.class.simpleName properties. If none exists, the node itself
 * goes to the default renderer. A component is labelled by its name. The icon comes from the
 * editor's iconMap, keyed by the instanceOf property, with defaultIcon as the fallback.
 */
package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import net.sourceforge.marathon.objectmap.OMapComponent;

final class ObjectMapTreeCellRenderer extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	private ObjectMapEditorDialog editor;

	ObjectMapTreeCellRenderer(ObjectMapEditorDialog editor) {
		this.editor = editor;
	}

	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Icon icon = null;
		// The original node is kept because value is replaced by a label string before the icon
		// lookup.
		Object node = value;
		if (value instanceof ContainerNode) {
			String defaultProperty = null;
			String key = null;
			// Example: with key title selected, defaultProperty stays null and the container's
			// first title is tried next.
			if (editor.keyCombo.getSelectedIndex() != -1
					&& !(key = ((KeyOption) editor.keyCombo.getSelectedItem()).key)
							.equals("title")) {
				defaultProperty = key;
			}

			String name = null;
			if (defaultProperty != null) {
				String nameProp;
				if ((nameProp = ((ContainerNode) value).getProperty(
						defaultProperty)) != null)
					name = nameProp;
			}
			if (name == null) {
				if (((ContainerNode) value).container.getContainerTitles() != null
						&& ((ContainerNode) value).container.getContainerTitles()
								.size() > 0) {
					name = (String) ((ContainerNode) value).container
							.getContainerTitles().get(0);
				}
			}
			if (name == null) {
				String nameProp;
				if ((nameProp = ((ContainerNode) value)
						.getProperty("oMapClassName")) != null)
					name = nameProp;
			}
			if (name == null) {
				String nameProp;
				if ((nameProp = ((ContainerNode) value)
						.getProperty("component.class.name")) != null) {
					name = nameProp;
				}
			}
			if (name == null) {
				String nameProp;
				if ((nameProp = ((ContainerNode) value)
						.getProperty("oMapClassSimpleName")) != null) {
					name = nameProp;
				}
			}
			if (name == null) {
				String nameProp;
				if ((nameProp = ((ContainerNode) value)
						.getProperty("component.class.simpleName")) != null) {
					name = nameProp;
				}
			}
			if (name != null)
				value = name;
		} else if (value instanceof OMapComponent) {
			value = ((OMapComponent) value).getName();
		}

		// The default renderer returns itself, a JLabel, which is why the icon can be set on the
		// result.
		Component component = super
				.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
						row, hasFocus);
		String instanceOf = null;
		if (node instanceof ContainerNode) {
			instanceOf = ((ContainerNode) node).getProperty("instanceOf");
		} else if (node instanceof OMapComponent) {
			instanceOf = ((OMapComponent) node).findProperty("instanceOf");
		}
		icon = (Icon) ObjectMapEditorDialog.iconMap.get(instanceOf);
		if (icon == null) {
			icon = ObjectMapEditorDialog.defaultIcon;
		}

		((JLabel) component).setIcon(icon);
		return component;
	}
}
