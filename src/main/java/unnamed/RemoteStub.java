package unnamed;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The remote side of an exported service, as the registry hands it out: every call of the
 * service's interface comes through here by method name and parameter types.
 */
public interface RemoteStub extends Remote {
	/**
	 * Arguments and result cross RMI, so each must be serializable or remote.
	 */
	Object invoke(String method, Class[] types, Object[] args) throws RemoteException;
}
