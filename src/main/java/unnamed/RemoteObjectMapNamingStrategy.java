/*
 * Supplies the object-map service, which is the local ObjectMapService unless the system property
 * marathon.objectmap.use.remote is true. In remote mode it looks up an RMI registry at the
 * configured host and port and fetches the object bound under RemoteObjectMap's class name. It
 * wraps that object in a proxy and registers itself as a callback under the project name. Any
 * failure there is logged and rethrown as a RuntimeException.
 */
package unnamed;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import net.sourceforge.marathon.objectmap.IObjectMapService;
import net.sourceforge.marathon.objectmap.ObjectMapNamingStrategy;
import net.sourceforge.marathon.objectmap.ObjectMapService;
import net.sourceforge.marathon.runtime.api.IPropertyAccessor;
import net.sourceforge.marathon.util.ExceptionUtil;

public class RemoteObjectMapNamingStrategy extends ObjectMapNamingStrategy implements
		ClientCallback {

	protected IObjectMapService getObjectMapService() {
		if (!Boolean.getBoolean("marathon.objectmap.use.remote")) {
			return new ObjectMapService();
		}
		String ip = System.getProperty("marathon.objectmap.remote.ip");
		// A missing or non-numeric port throws NumberFormatException here, before the try block,
		// so it is neither logged nor wrapped.
		int port = Integer.parseInt(System.getProperty("marathon.objectmap.remote.port"));
		
		ServiceRegistration reg = new ServiceRegistration(ip, port);
		reg.registerClass(ClientCallback.class);
		reg.registerClass(IPropertyAccessor.class);
		try {
			Class serviceInterface = RemoteObjectMap.class;
			Registry registry = LocateRegistry.getRegistry(reg.name, reg.port);
			Object remoteObject = registry.lookup(serviceInterface.getName());
			
			RemoteObjectMap rom = (RemoteObjectMap) RemoteProxyFactory.create(serviceInterface, (RemoteStub)remoteObject, reg.classes);
			rom.register(System.getProperty("marathon.project.name"), this);
			return rom;
		} catch (Exception e) {
			runtimeLogger.error("ITEObjectMap", e.getMessage(), ExceptionUtil.getTrace(e));
			throw new RuntimeException("Could not access remote object map server", e);
		}
	}

}
