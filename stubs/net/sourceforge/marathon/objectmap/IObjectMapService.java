// Stand-in for the host IDE's object-map service interface.
package net.sourceforge.marathon.objectmap;

public interface IObjectMapService {
}
