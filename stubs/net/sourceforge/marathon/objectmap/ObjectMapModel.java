// Stand-in for the host IDE's object-map model: the tree root over the containers, read from the
// project's object-map folder. The index file omap-index.txt in the project folder lists, one a
// line, the container files of the folder that belong to the map, in order.
package net.sourceforge.marathon.objectmap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

import net.sourceforge.marathon.runtime.api.Constants;

public class ObjectMapModel implements TreeNode {
    final List containers = new ArrayList();

    /** A model holding the containers that are saved in the project now. */
    public ObjectMapModel() {
        loadAll();
    }

    /** Reads the index and every container file it lists; a listed file that is gone is skipped. */
    public void loadAll() {
        containers.clear();
        File index = indexFile();
        if (!index.exists()) {
            return;
        }
        try {
            for (Iterator it = Files.readAllLines(index.toPath(), StandardCharsets.UTF_8).iterator(); it.hasNext();) {
                String name = ((String) it.next()).trim();
                File file = new File(Constants.omapDirectory(), name);
                if (name.length() > 0 && file.isFile()) {
                    containers.add(OMapContainer.fromText(this, name,
                            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static File indexFile() {
        return new File(Constants.getMarathonProjectDirectory(), "omap-index.txt");
    }

    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) containers.get(childIndex);
    }

    public int getChildCount() {
        return containers.size();
    }

    public TreeNode getParent() {
        return null;
    }

    public int getIndex(TreeNode node) {
        return containers.indexOf(node);
    }

    public boolean getAllowsChildren() {
        return true;
    }

    public boolean isLeaf() {
        return containers.isEmpty();
    }

    public Enumeration children() {
        return Collections.enumeration(containers);
    }
}
