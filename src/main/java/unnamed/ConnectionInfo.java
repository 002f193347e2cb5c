/*
 * Immutable pair of a client's host and the detail text for one registered connection.
 */
package unnamed;

public final class ConnectionInfo {

    final String clientHost, detail;

    public ConnectionInfo(String clientHost, String detail) {
        this.clientHost = clientHost;
        this.detail = detail;
    }
}
