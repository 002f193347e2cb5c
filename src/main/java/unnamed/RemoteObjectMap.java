/*
 * Object map service that can also register client callbacks under an id.
 */
package unnamed;

import net.sourceforge.marathon.objectmap.IObjectMapService;

public interface RemoteObjectMap extends IObjectMapService {
	public void register(String id, ClientCallback target);
}
