// Stand-in for the host IDE's object map: the model that can be changed and saved back to the
// object-map folder (one file per container) and its index.
package net.sourceforge.marathon.objectmap;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import net.sourceforge.marathon.runtime.api.Constants;

public class ObjectMap extends ObjectMapModel {
    private boolean dirty;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void add(OMapContainer container) {
        containers.add(container);
    }

    public void remove(OMapContainer container) {
        containers.remove(container);
    }

    public void removeComponent(OMapComponent component) {
        ((OMapContainer) component.getParent()).components.remove(component);
    }

    /**
     * When changed, writes each container to its file (a new one gets a file named after its title)
     * and the index; the file of a removed container stays in the folder until it is cleaned.
     */
    public void save() {
        if (!dirty) {
            return;
        }
        File dir = Constants.omapDirectory();
        dir.mkdirs();
        StringBuilder index = new StringBuilder();
        try {
            for (Iterator it = containers.iterator(); it.hasNext();) {
                OMapContainer c = (OMapContainer) it.next();
                if (c.fileName == null) {
                    c.fileName = newFileName(dir, c);
                }
                Files.write(new File(dir, c.fileName).toPath(), c.toText().getBytes(StandardCharsets.UTF_8));
                index.append(c.fileName).append('\n');
            }
            Files.write(indexFile().toPath(), index.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }

    private String newFileName(File dir, OMapContainer container) {
        String title = container.title != null ? container.title : container.toString();
        String base = (title == null ? "container" : title).replaceAll("[^A-Za-z0-9_.-]+", "_");
        String name = base + ".txt";
        for (int n = 2; new File(dir, name).exists() || taken(name); n++) {
            name = base + "_" + n + ".txt";
        }
        return name;
    }

    private boolean taken(String name) {
        for (Iterator it = containers.iterator(); it.hasNext();) {
            if (name.equals(((OMapContainer) it.next()).fileName)) {
                return true;
            }
        }
        return false;
    }
}
