// Stand-in for the host IDE's local object-map service: answers from the project's object map.
package net.sourceforge.marathon.objectmap;

import java.util.Iterator;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;

public class ObjectMapService implements IObjectMapService {
    private ObjectMap objectMap;

    public ObjectMapService() {
        init();
    }

    public void init() {
        objectMap = new ObjectMap();
    }

    /** The container holds the title; the component matches each of its recognition properties. */
    public String getName(IPropertyAccessor container, IPropertyAccessor component) {
        String title = container.getProperty("title");
        for (Iterator it = objectMap.containers.iterator(); it.hasNext();) {
            OMapContainer c = (OMapContainer) it.next();
            if (!c.getContainerTitles().contains(title)) {
                continue;
            }
            for (Iterator ci = c.components.iterator(); ci.hasNext();) {
                OMapComponent oc = (OMapComponent) ci.next();
                if (matches(oc, component)) {
                    return oc.getName();
                }
            }
        }
        return null;
    }

    private static boolean matches(OMapComponent oc, IPropertyAccessor component) {
        if (oc.getComponentRecognitionProperties().isEmpty()) {
            return false;
        }
        for (Iterator it = oc.getComponentRecognitionProperties().iterator(); it.hasNext();) {
            OMapRecognitionProperty p = (OMapRecognitionProperty) it.next();
            String actual = component.getProperty(p.getName());
            String method = p.getMethod();
            if (actual == null || !(method.equals("equals") ? actual.equals(p.getValue())
                    : method.equals("equalsIgnoreCase") ? actual.equalsIgnoreCase(p.getValue())
                    : method.equals("contains") ? actual.contains(p.getValue())
                    : method.equals("startsWith") ? actual.startsWith(p.getValue())
                    : method.equals("endsWith") ? actual.endsWith(p.getValue()) : actual.matches(p.getValue()))) {
                return false;
            }
        }
        return true;
    }
}
