/*
 * Object map service that records remote clients as they register and reports them on a Swing
 * timer. register runs for each remote call and adds a ConnectionInfo with the caller's host, and
 * each timer tick passes the same list to the listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.server.RemoteServer;
import java.rmi.server.ServerNotActiveException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Timer;

import net.sourceforge.marathon.objectmap.ObjectMapService;
import net.sourceforge.marathon.runtime.api.RuntimeLogger;

public final class RemoteObjectMapService extends ObjectMapService implements RemoteObjectMap, ActionListener {

    /**
     * Guarded by its own monitor, because register adds from remote call threads while the timer
     * reads it on the Swing thread.
     */
    private List connections = new ArrayList();

    ConnectionListener listener;

    public RemoteObjectMapService() {
        super();
        // Fires actionPerformed about every 10 milliseconds on the event dispatch thread; while
        // listener is null the notification is skipped.
        new Timer(10, this).start();
    }
    
    @Override
    public final void register(String name, ClientCallback callback) {
        try {
            // Throws ServerNotActiveException when not called as part of a remote call, and then
            // no connection is recorded.
            String host = RemoteServer.getClientHost();
            RuntimeLogger.getRuntimeLogger().info("Remote OMap Server", "New connection from: " + host + "(" + name + ")");
            synchronized (connections) {
                connections.add(new ConnectionInfo(host, name));
            }
        } catch (ServerNotActiveException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        synchronized (connections) {
            for (Iterator i = connections.iterator(); i.hasNext();) {
                i.next();
            }
            if (listener != null) {
                // The listener gets the live list while the lock is held, so iterating it during
                // the call is consistent, but a reference kept for later would see changes from
                // register.
                listener.onConnectionsChanged(connections);
            }
        }
    }
}
