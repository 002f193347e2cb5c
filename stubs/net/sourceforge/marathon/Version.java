// Stand-in for the host IDE's version: the build's time stamp, taken from where its classes were loaded.
package net.sourceforge.marathon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Version {
    public static String tstamp() {
        long built = new File(Version.class.getProtectionDomain().getCodeSource().getLocation().getPath()).lastModified();
        return new SimpleDateFormat("dd MMM yyyy hh:mm aa").format(new Date(built));
    }
}
