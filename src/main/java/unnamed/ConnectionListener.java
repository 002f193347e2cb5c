/*
 * Callback told when connections change, receiving the new results list.
 */
package unnamed;

import java.util.List;

public interface ConnectionListener {
	public void onConnectionsChanged(List results);

}
