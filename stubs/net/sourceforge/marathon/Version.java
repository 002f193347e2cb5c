// Stand-in for the host IDE's version information: the title, version, build and build time.
package net.sourceforge.marathon;

public class Version {

    public static String blurbTitle() {
        return "GUI Test IDE";
    }

    public static String id() {
        return "1.0";
    }

    public static String build() {
        return "1";
    }

    /** The build time, as "dd MMM yyyy hh:mm aa". */
    public static String tstamp() {
        return "12 Dec 2026 01:00 PM";
    }
}
