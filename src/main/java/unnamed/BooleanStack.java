/*
 * Stack of boolean flags that starts holding true, so a fresh stack peeks true.
 */
package unnamed;

import java.util.EmptyStackException;
import java.util.Stack;

public final class BooleanStack {

    private final Stack values = new Stack();

    public BooleanStack() {
        this.push(true);
    }

    public final void push(final boolean b) {
        this.values.push(b);
    }

    public final void pop() {
        this.values.pop();
    }

    public final boolean peek() {
        boolean result;
        try {
            result = (Boolean) this.values.peek();
        } catch (final EmptyStackException emptyStackException) {
            // An empty stack, reached by popping the initial value, also reads as true instead of
            // throwing.
            result = true;
        }
        return result;
    }
}
