/*
 * Holds a remote object map service and the interfaces listed for remote exposure.
 */
package unnamed;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;

public final class ObjectMapServerHost {

	RemoteObjectMapService service = new RemoteObjectMapService();
	static final Class[] REMOTE_INTERFACES = new Class[] { ClientCallback.class, IPropertyAccessor.class };
}
