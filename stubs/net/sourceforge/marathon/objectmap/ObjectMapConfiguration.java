// Stand-in for the host IDE's object-map configuration: the property lists that name and recognize
// containers and components, the recognition ones per class with a priority. Kept in the project
// folder as omap-configuration.txt, one list a line, fields separated by tabs:
// "container.naming" or "component.naming" then the properties; "container.recognition" or
// "component.recognition" then the class name, the priority and the properties.
package net.sourceforge.marathon.objectmap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.sourceforge.marathon.runtime.api.Constants;

public class ObjectMapConfiguration {

    /** One property list; className and priority are set for the recognition lists only. */
    public static class PropertyList {
        public final String className;
        public final int priority;
        public final List<String> properties;

        public PropertyList(String className, int priority, List<String> properties) {
            this.className = className;
            this.priority = priority;
            this.properties = properties;
        }

        public String toString() {
            String props = String.join(", ", properties);
            return className == null ? props : className + " (" + priority + "): " + props;
        }
    }

    private static final String[] SECTIONS = { "container.naming", "container.recognition", "component.naming",
            "component.recognition" };

    private final List<List<PropertyList>> lists = new ArrayList<List<PropertyList>>();

    /** Reads the project's configuration; without a file every list is empty. */
    public ObjectMapConfiguration() throws IOException {
        for (int i = 0; i < SECTIONS.length; i++) {
            lists.add(new ArrayList<PropertyList>());
        }
        if (!getFile().exists()) {
            return;
        }
        for (String line : Files.readAllLines(getFile().toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            int section = Arrays.asList(SECTIONS).indexOf(f[0]);
            if (section == -1) {
                throw new IOException(getFile() + ": unknown line: " + line);
            }
            if (section % 2 == 0) {
                lists.get(section).add(new PropertyList(null, 0, Arrays.asList(f).subList(1, f.length)));
            } else {
                lists.get(section).add(new PropertyList(f[1], Integer.parseInt(f[2]),
                        Arrays.asList(f).subList(3, f.length)));
            }
        }
    }

    public static File getFile() {
        return new File(Constants.getMarathonProjectDirectory(), "omap-configuration.txt");
    }

    public List<PropertyList> getContainerNamingProperties() {
        return lists.get(0);
    }

    public List<PropertyList> getContainerRecognitionProperties() {
        return lists.get(1);
    }

    public List<PropertyList> getComponentNamingProperties() {
        return lists.get(2);
    }

    public List<PropertyList> getComponentRecognitionProperties() {
        return lists.get(3);
    }

    public void save() throws IOException {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < SECTIONS.length; i++) {
            for (Iterator<PropertyList> it = lists.get(i).iterator(); it.hasNext();) {
                PropertyList pl = it.next();
                out.append(SECTIONS[i]);
                if (pl.className != null) {
                    out.append('\t').append(pl.className).append('\t').append(pl.priority);
                }
                for (String p : pl.properties) {
                    out.append('\t').append(p);
                }
                out.append('\n');
            }
        }
        Files.write(getFile().toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }
}
