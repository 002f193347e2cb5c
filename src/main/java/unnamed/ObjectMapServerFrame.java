/*
 * Hosts the remote object map server in a window: the constructor builds a toolbar, a log view and
 * a connection log, routes runtime logging into the log view, and publishes the service through an
 * RMI registry on the given port. The service reports its connection list to onConnectionsChanged,
 * which turns it into text that ConnectionLogUpdater writes to the connection log on the Swing
 * event thread. The two toolbar buttons open editing dialogs and set dialogShown, which makes the
 * next empty connection list reload the service's settings.
 */
package unnamed;

import com.vlsolutions.swing.docking.ui.DockingUISettings;
import com.vlsolutions.swing.toolbars.ToolBarConstraints;
import com.vlsolutions.swing.toolbars.ToolBarContainer;
import com.vlsolutions.swing.toolbars.ToolBarPanel;
import com.vlsolutions.swing.toolbars.VLToolBar;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import net.sourceforge.marathon.display.LogView;
import net.sourceforge.marathon.display.LogViewLogger;
import net.sourceforge.marathon.runtime.api.RuntimeLogger;
import net.sourceforge.marathon.runtime.api.UIUtils;

public final class ObjectMapServerFrame extends JFrame implements ConnectionListener {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only text area listing current connections; ConnectionLogUpdater rewrites it in full.
     */
    JTextArea logArea;

    JScrollPane logScrollPane;

    private ObjectMapServerHost remoteServer;

    /**
     * Set by the toolbar listeners after a dialog opens; cleared once settings are reloaded with
     * no client connected.
     */
    boolean dialogShown = false;

    public ObjectMapServerFrame(int objectMapServerPort) {
        super("MarathonITE OMap Server (Port " + objectMapServerPort + ")");
        DockingUISettings.getInstance().installUI();
        // Closing the window ends the whole process, taking the server down with it.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        LogView logView = new LogView();
        ToolBarContainer container = ToolBarContainer.createDefaultContainer(true, false, false, false);
        JButton button = new JButton(ObjectMapEditorDialog.ICON_PROPERTIES);
        button.setToolTipText("Modify the recognition properties for objects");
        button.addActionListener(new ObjectMapPropertiesListener(this));

        JButton editButton = new JButton(UIUtils.ICON_CONF_EDIT);
        editButton.setToolTipText("Edit Object Map Configuration...");
        editButton.addActionListener(new EditObjectMapConfigListener(this));
        ToolBarPanel toolBarPanel = container.getToolBarPanelAt(BorderLayout.NORTH);
        VLToolBar bar = new VLToolBar();
        bar.add(editButton);
        bar.add(button);
        toolBarPanel.add(bar, new ToolBarConstraints());
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setTopComponent(logView.getComponent());
        logArea = new JTextArea(6, 80);
        logArea.setEditable(false);
        logScrollPane = new JScrollPane(logArea);
        splitPane.setBottomComponent(logScrollPane);

        container.add(splitPane, BorderLayout.CENTER);
        setContentPane(container);
        // From here on RuntimeLogger messages, including the start message below, appear in the
        // log view.
        RuntimeLogger.setRuntimeLogger(new LogViewLogger(logView));

        remoteServer = new ObjectMapServerHost();
        try {
            // The listener is set before the proxy is bound, so connection updates from registered
            // clients reach this frame.
            remoteServer.service.listener = this;
            ObjectMapRegistry objectMapRegistry = new ObjectMapRegistry(objectMapServerPort);
            RuntimeLogger.getRuntimeLogger().msg("Remote OMap",
                    "Remote Object Map Server: Server started on port " + objectMapServerPort);
            RemoteServiceProxy proxy = new RemoteServiceProxy(remoteServer.service,
                    new HashSet<>(Arrays.asList(ObjectMapServerHost.REMOTE_INTERFACES)));
            // Clients look the service up by the fully qualified name of RemoteObjectMap; rebind
            // replaces any earlier binding under that name.
            objectMapRegistry.registry.rebind(RemoteObjectMap.class.getName(), proxy);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A RemoteException while creating the registry or binding ends the process with
            // status 1 before the constructor returns.
            System.exit(1);
        }
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    public final void onConnectionsChanged(List connectionsList) {
        StringBuilder buff = new StringBuilder();
        if (connectionsList.size() == 0 && dialogShown) {
            // reload the settings once a dialog was used and no client is connected
            remoteServer.service.init();
            // Clearing the flag makes the reload happen once per dialog use rather than on every
            // empty update.
            dialogShown = false;
        }
        for (Iterator connection = connectionsList.iterator(); connection.hasNext();) {
            ConnectionInfo ci = (ConnectionInfo) connection.next();
            buff.append("Connection from ").append(ci.clientHost).append(" @").append(ci.detail).append("\n");
        }
        // The text area is changed through invokeLater so the update runs on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new ConnectionLogUpdater(this, buff));
    }
}
