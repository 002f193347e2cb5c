/*
 * Runs the object-map service behind an RMI registry on a free loopback port and checks two
 * things: the remote naming strategy, pointed at it by system properties, names components from
 * the server project's map, and the service reports the client's connection. A second test checks
 * that init fails when no registry listens. Only the first test fills host, registry and proxy,
 * and stop unexports them afterwards. System properties are shared by the whole JVM, so stop
 * clears the one that turns remote use on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.OMapTestSupport.project;

import java.net.ServerSocket;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.sourceforge.marathon.runtime.api.IPropertyAccessor;

/** The object map server's service on a loopback port and the naming strategy as its client. */
public class RemoteObjectMapTest {
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so server and client
	 * projects never carry over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ObjectMapServerHost host;
	private ObjectMapRegistry registry;
	private RemoteServiceProxy proxy;

	/** A component's properties, as the client side hands them to the object map. */
	public static class Accessor implements IPropertyAccessor {
		private final Map<String, String> properties;

		public Accessor(Map<String, String> properties) {
			this.properties = properties;
		}

		public String getProperty(String name) {
			return properties.get(name);
		}
	}

	@After
	public void stop() throws Exception {
		System.clearProperty("marathon.objectmap.use.remote");
		// The test without a server leaves registry null, and there is then nothing to unexport.
		if (registry != null) {
			host.service.listener = null;
			// Passing true unexports the objects even while remote calls are pending or in
			// progress.
			UnicastRemoteObject.unexportObject(proxy, true);
			UnicastRemoteObject.unexportObject(registry.registry, true);
		}
	}

	/**
	 * Binding port 0 lets the system pick a free port; the socket is closed on return so the
	 * registry can bind that number afterwards.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/**
	 * The properties are set before the strategy is built; "Client" is the detail the server
	 * reports for the connection, as the first test's last assertion checks.
	 */
	private RemoteObjectMapNamingStrategy client(int port) {
		System.setProperty("marathon.objectmap.use.remote", "true");
		System.setProperty("marathon.objectmap.remote.ip", "127.0.0.1");
		System.setProperty("marathon.objectmap.remote.port", String.valueOf(port));
		System.setProperty("marathon.project.name", "Client");
		return new RemoteObjectMapNamingStrategy();
	}

	@Test
	public void theClientRegistersAndNamesComponentsOnTheServersMap() throws Exception {
		project(tmp.newFolder("server"));
		int port = freePort();
		host = new ObjectMapServerHost();
		// A one-element array lets the lambda store the list, since a captured local must be
		// effectively final.
		List[] connections = new List[1];
		// The listener may be called on another thread, so the test polls the array below instead
		// of reading it at once.
		host.service.listener = list -> connections[0] = list;
		registry = new ObjectMapRegistry(port);
		proxy = new RemoteServiceProxy(host.service, new HashSet<>(Arrays.asList(ObjectMapServerHost.REMOTE_INTERFACES)));
		// Bound under RemoteObjectMap's fully qualified class name, the name the client has to
		// look up.
		registry.registry.rebind(RemoteObjectMap.class.getName(), proxy);
		// The client's own project has no object map: the names can only come from the server.
		System.setProperty("marathon.project.dir", tmp.newFolder("client").getPath());

		RemoteObjectMapNamingStrategy strategy = client(port);
		strategy.init();
		Accessor login = new Accessor(Map.of("title", "Login"));
		// With the Login window as parent, the field named user gets the name user from the
		// server's map, while a password field is expected to get null.
		assertEquals("user", strategy.getName(login, new Accessor(Map.of("name", "user"))));
		assertNull(strategy.getName(login, new Accessor(Map.of("name", "password"))));

		// At most 100 waits of 50 ms, about 5 seconds, ending as soon as the listener has
		// delivered a non-empty list.
		for (int i = 0; i < 100 && (connections[0] == null || connections[0].isEmpty()); i++) {
			Thread.sleep(50);
		}
		assertEquals(1, connections[0].size());
		ConnectionInfo info = (ConnectionInfo) connections[0].get(0);
		// The client connects from loopback, and the detail is the project name that client set.
		assertEquals("127.0.0.1 @Client", info.clientHost + " @" + info.detail);
	}

	@Test
	public void withoutAServerTheLookupFails() throws Exception {
		try {
			client(freePort()).init();
			// fail throws AssertionError, an Error rather than a RuntimeException, so the catch
			// below does not swallow it when init returns normally.
			fail();
		} catch (RuntimeException e) {
			assertEquals("Could not access remote object map server", e.getMessage());
		}
	}
}
