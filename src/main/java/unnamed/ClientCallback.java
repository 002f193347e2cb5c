/*
 * Marker interface with no methods, used for registered client callbacks.
 */
package unnamed;

public interface ClientCallback {
}
