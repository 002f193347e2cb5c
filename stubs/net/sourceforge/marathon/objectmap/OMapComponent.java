// Stand-in for the host IDE's object-map component: a named leaf of a container, with general and
// recognition properties, a used mark and a needed mark.
package net.sourceforge.marathon.objectmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class OMapComponent implements TreeNode, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private OMapContainer parent;
    private List generalProperties = new ArrayList();
    private List recognitionProperties = new ArrayList();
    boolean used = true;
    boolean entryNeeded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getGeneralProperties() {
        return generalProperties;
    }

    public void setGeneralProperties(List properties) {
        this.generalProperties = properties;
    }

    public List getComponentRecognitionProperties() {
        return recognitionProperties;
    }

    public void setComponentRecognitionProperties(List properties) {
        this.recognitionProperties = properties;
    }

    public void addComponentRecognitionProperty(OMapRecognitionProperty property) {
        recognitionProperties.add(property);
    }

    /** Only entries that are needed are written when the map is saved. */
    public void markEntryNeeded(boolean needed) {
        this.entryNeeded = needed;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setParent(OMapContainer parent) {
        this.parent = parent;
    }

    /** The value of the general, else the recognition, property of that name; null if none. */
    public String findProperty(String propName) {
        return OMapContainer.find(propName, generalProperties, recognitionProperties);
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getChildAt(int childIndex) {
        return null;
    }

    public int getChildCount() {
        return 0;
    }

    public int getIndex(TreeNode node) {
        return -1;
    }

    public boolean getAllowsChildren() {
        return false;
    }

    public boolean isLeaf() {
        return true;
    }

    public Enumeration children() {
        return Collections.emptyEnumeration();
    }

    public String toString() {
        return name;
    }
}
