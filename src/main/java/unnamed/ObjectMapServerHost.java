package unnamed;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;

public final class ObjectMapServerHost {

	RemoteObjectMapService cache = new RemoteObjectMapService();
	/**
	 * Shared static array: changing an element changes it for every user.
	 */
	static final Class[] supportedInterfaces = new Class[] { ClientCallback.class, IPropertyAccessor.class };
}
