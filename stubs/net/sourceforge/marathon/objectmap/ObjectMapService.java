// Stand-in for the host IDE's local object-map service.
package net.sourceforge.marathon.objectmap;

public class ObjectMapService implements IObjectMapService {
}
