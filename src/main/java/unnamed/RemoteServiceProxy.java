package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Set;

/**
 * Exports a service over RMI: calls that come in through the stub run on the service, and
 * arguments that arrive as stubs of one of the given interfaces become proxies of that interface.
 */
public final class RemoteServiceProxy extends UnicastRemoteObject implements RemoteStub {
	private static final long serialVersionUID = 1L;

	private final Object service;
	private final Set interfaces;

	public RemoteServiceProxy(Object service, Set interfaces) throws RemoteException {
		this.service = service;
		this.interfaces = interfaces;
	}

	public final Object invoke(String method, Class[] types, Object[] args) throws RemoteException {
		for (int i = 0; args != null && i < args.length; i++) {
			// Callbacks arrive as stubs. Each one becomes a proxy of the declared parameter type,
			// which must be an interface for Proxy.
			if (args[i] instanceof RemoteStub) {
				args[i] = RemoteProxyFactory.create(types[i], (RemoteStub) args[i], interfaces);
			}
		}
		try {
			// getMethod finds only public methods, and only with exactly these parameter types.
			return service.getClass().getMethod(method, types).invoke(service, args);
		} catch (InvocationTargetException e) {
			// The service's own exception is passed on as the cause, not the reflection wrapper.
			throw new RemoteException(method, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RemoteException(method, e);
		}
	}
}
