/*
 * Counts indentation in characters, moving two per indent or dedent, so two indents write four
 * spaces; a level below zero writes nothing.
 */
package unnamed;

import java.io.PrintWriter;

public final class Indenter {

    private int level;

    private int width = 2;

    private char indentChar = ' ';

    public final void indent() {
        this.level += this.width;
    }

    public final void dedent() {
        this.level -= this.width;
    }

    public final void write(final PrintWriter out) {
        int i = 0;
        while (i < this.level) {
            out.print(this.indentChar);
            i++;
        }
    }
}
