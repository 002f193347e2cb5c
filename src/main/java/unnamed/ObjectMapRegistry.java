package unnamed;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * The RMI registry of the object map server, created on the server's port.
 */
public final class ObjectMapRegistry {

	final Registry registry;

	public ObjectMapRegistry(int port) throws RemoteException {
		// createRegistry throws a RemoteException when the port is taken or the registry cannot be
		// exported.
		registry = LocateRegistry.createRegistry(port);
	}
}
