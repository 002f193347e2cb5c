package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Set;

/**
 * The client side of a service exported by RemoteServiceProxy: a proxy of the service's interface
 * that sends each call through the stub. Arguments of one of the given classes are exported in
 * turn, so the other side can call them back.
 */
public final class RemoteProxyFactory {

	public static Object create(Class iface, final RemoteStub stub, final Set classes) {
		return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				// args is null for methods without parameters.
				for (int i = 0; args != null && i < args.length; i++) {
					for (Iterator it = classes.iterator(); it.hasNext();) {
						if (((Class) it.next()).isInstance(args[i])) {
							// The argument is replaced in place by an exported callback. Only the
							// first matching class is checked.
							args[i] = new RemoteServiceProxy(args[i], classes);
							break;
						}
					}
				}
				// The declared parameter types travel with the call, so the server finds the
				// method by its exact signature.
				return stub.invoke(method.getName(), method.getParameterTypes(), args);
			}
		});
	}
}
