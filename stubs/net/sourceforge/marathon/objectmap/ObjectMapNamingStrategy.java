// Stand-in for the host IDE's object-map naming strategy: it names components through an object-map service.
package net.sourceforge.marathon.objectmap;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;
import net.sourceforge.marathon.runtime.api.RuntimeLogger;

public class ObjectMapNamingStrategy {

    protected RuntimeLogger runtimeLogger = RuntimeLogger.getRuntimeLogger();

    private IObjectMapService omapService;

    protected IObjectMapService getObjectMapService() {
        return new ObjectMapService();
    }

    /** Gets the object-map service this strategy names components with. */
    public void init() {
        omapService = getObjectMapService();
    }

    /** The object-map name of the component in the container (see IObjectMapService.getName). */
    public String getName(IPropertyAccessor container, IPropertyAccessor component) {
        return omapService.getName(container, component);
    }
}
