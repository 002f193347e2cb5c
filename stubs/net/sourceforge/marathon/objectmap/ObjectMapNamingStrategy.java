// Stand-in for the host IDE's object-map naming strategy: it names components through an object-map service.
package net.sourceforge.marathon.objectmap;

import net.sourceforge.marathon.runtime.api.RuntimeLogger;

public class ObjectMapNamingStrategy {

    protected RuntimeLogger runtimeLogger = new RuntimeLogger();

    protected IObjectMapService getObjectMapService() {
        return new ObjectMapService();
    }
}
