// Stand-in for the host IDE's object-map container (a window): titles, general and recognition
// properties, and its components; kept in one plain text file of the object-map folder.
package net.sourceforge.marathon.objectmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

public class OMapContainer implements TreeNode, Serializable {
    private static final long serialVersionUID = 1L;

    private final ObjectMapModel parent;
    /** The title it was made with; names its file when it is first saved. */
    final String title;
    String fileName;
    private List titles = new ArrayList();
    private List generalProperties = new ArrayList();
    private List recognitionProperties = new ArrayList();
    final List components = new ArrayList();

    public OMapContainer(ObjectMapModel parent, String title) {
        this.parent = parent;
        this.title = title;
    }

    public void addTitle(String title) {
        titles.add(title);
    }

    public List getContainerTitles() {
        return titles;
    }

    public List getContainerGeneralProperties() {
        return generalProperties;
    }

    public void setContainerGeneralProperties(List properties) {
        this.generalProperties = properties;
    }

    public List getContainerRecognitionProperties() {
        return recognitionProperties;
    }

    public void setContainerRecognitionProperties(List properties) {
        this.recognitionProperties = properties;
    }

    public void addContainerRecognitionProperty(OMapRecognitionProperty property) {
        recognitionProperties.add(property);
    }

    public void add(OMapComponent component) {
        components.add(component);
    }

    /** Drops the components that are not marked used. */
    public void removeUnused() {
        for (Iterator it = components.iterator(); it.hasNext();) {
            if (!((OMapComponent) it.next()).used) {
                it.remove();
            }
        }
    }

    /** The file in the object-map folder that holds this container; null until first saved. */
    public String getFileName() {
        return fileName;
    }

    public String findProperty(String propName) {
        return find(propName, generalProperties, recognitionProperties);
    }

    static String find(String propName, List general, List recognition) {
        for (Iterator it = general.iterator(); it.hasNext();) {
            OMapProperty p = (OMapProperty) it.next();
            if (propName.equals(p.getName())) {
                return p.getValue();
            }
        }
        for (Iterator it = recognition.iterator(); it.hasNext();) {
            OMapProperty p = (OMapProperty) it.next();
            if (propName.equals(p.getName())) {
                return p.getValue();
            }
        }
        return null;
    }

    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) components.get(childIndex);
    }

    public int getChildCount() {
        return components.size();
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getIndex(TreeNode node) {
        return components.indexOf(node);
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public boolean isLeaf() {
        return components.isEmpty();
    }

    public Enumeration children() {
        return Collections.enumeration(components);
    }

    public String toString() {
        return titles.isEmpty() ? title : (String) titles.get(0);
    }

    /*
     * The file: one line per item, fields separated by tabs ("title", "property" name value,
     * "recognition" name method value); each "component" name line starts that component's lines
     * ("used" true/false and its properties).
     */
    String toText() {
        StringBuilder out = new StringBuilder();
        for (Iterator it = titles.iterator(); it.hasNext();) {
            line(out, new String[] { "title", (String) it.next() });
        }
        properties(out, generalProperties, recognitionProperties);
        for (Iterator it = components.iterator(); it.hasNext();) {
            OMapComponent c = (OMapComponent) it.next();
            if (!c.entryNeeded) {
                continue;
            }
            out.append('\n');
            line(out, new String[] { "component", c.getName() });
            line(out, new String[] { "used", String.valueOf(c.used) });
            properties(out, c.getGeneralProperties(), c.getComponentRecognitionProperties());
        }
        return out.toString();
    }

    private static void properties(StringBuilder out, List general, List recognition) {
        for (Iterator it = general.iterator(); it.hasNext();) {
            OMapProperty p = (OMapProperty) it.next();
            line(out, new String[] { "property", p.getName(), p.getValue() });
        }
        for (Iterator it = recognition.iterator(); it.hasNext();) {
            OMapRecognitionProperty p = (OMapRecognitionProperty) it.next();
            line(out, new String[] { "recognition", p.getName(), p.getMethod(), p.getValue() });
        }
    }

    private static void line(StringBuilder out, String[] fields) {
        for (int i = 0; i < fields.length; i++) {
            String f = fields[i] == null ? "" : fields[i];
            out.append(i == 0 ? "" : "\t").append(f.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n")
                    .replace("\r", "\\r"));
        }
        out.append('\n');
    }

    static OMapContainer fromText(ObjectMapModel parent, String fileName, String text) {
        OMapContainer container = new OMapContainer(parent, null);
        container.fileName = fileName;
        OMapComponent component = null;
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().length() == 0 || lines[i].startsWith("#")) {
                continue;
            }
            String[] f = lines[i].split("\t", -1);
            for (int j = 0; j < f.length; j++) {
                f[j] = unescape(f[j]);
            }
            String kind = f[0];
            if (kind.equals("title")) {
                container.addTitle(f[1]);
            } else if (kind.equals("component")) {
                component = new OMapComponent();
                component.setName(f[1]);
                component.setParent(container);
                component.markEntryNeeded(true);
                container.add(component);
            } else if (kind.equals("used") && component != null) {
                component.setUsed(Boolean.valueOf(f[1]).booleanValue());
            } else if (kind.equals("property")) {
                OMapProperty p = new OMapProperty();
                p.setName(f[1]);
                p.setValue(f.length > 2 ? f[2] : "");
                (component == null ? container.generalProperties : component.getGeneralProperties()).add(p);
            } else if (kind.equals("recognition")) {
                OMapRecognitionProperty p = new OMapRecognitionProperty();
                p.setName(f[1]);
                p.setMethod(f[2]);
                p.setValue(f.length > 3 ? f[3] : "");
                (component == null ? container.recognitionProperties : component.getComponentRecognitionProperties())
                        .add(p);
            } else {
                throw new IllegalArgumentException(fileName + ":" + (i + 1) + ": unknown line: " + lines[i]);
            }
        }
        return container;
    }

    private static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                b.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }
}
