// Stand-in for the host IDE's constants: project folders read from the system properties.
package net.sourceforge.marathon.runtime.api;

import java.io.File;

public class Constants {

    /** The project file in the project folder, a properties file. */
    public static final String PROJECT_FILE = ".project";

    /** The project folder, from marathon.project.dir (the working folder when unset). */
    public static File getMarathonProjectDirectory() {
        return new File(System.getProperty("marathon.project.dir", ".")).getAbsoluteFile().toPath().normalize().toFile();
    }

    /** The folders a property lists (separated by the path separator or ';'), relative to the project. */
    public static String[] getMarathonDirectoriesAsStringArray(String property) {
        File[] dirs = getMarathonDirectories(property);
        String[] paths = new String[dirs.length];
        for (int i = 0; i < dirs.length; i++) {
            paths[i] = dirs[i].getPath();
        }
        return paths;
    }

    public static File[] getMarathonDirectories(String property) {
        String value = System.getProperty(property, "");
        String[] names = value.trim().length() == 0 ? new String[0] : value.split("[;" + File.pathSeparator + "]");
        File[] dirs = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            File dir = new File(names[i].trim());
            dirs[i] = (dir.isAbsolute() ? dir : new File(getMarathonProjectDirectory(), names[i].trim())).toPath().normalize().toFile();
        }
        return dirs;
    }

    /** The object-map folder, from marathon.omap.dir (default omap in the project). */
    public static File omapDirectory() {
        File dir = new File(System.getProperty("marathon.omap.dir", "omap"));
        return dir.isAbsolute() ? dir : new File(getMarathonProjectDirectory(), dir.getPath());
    }
}
