/*
 * Checked exception that wraps an underlying cause together with a message.
 */
package unnamed;

public final class ScriptException extends Exception {

    private static final long serialVersionUID = 1L;

	public ScriptException(String message, Throwable cause) {
		super(message, cause);
	}
}
