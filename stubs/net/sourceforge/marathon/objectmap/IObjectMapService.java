// Stand-in for the host IDE's object-map service interface.
package net.sourceforge.marathon.objectmap;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;

public interface IObjectMapService {

    /** (Re)reads the object map of the project. */
    void init();

    /**
     * The name in the map of the component the accessor describes, inside the container with the
     * container accessor's title; null when the map has none.
     */
    String getName(IPropertyAccessor container, IPropertyAccessor component);
}
