/*
 * Depth counter clamped at zero, so decreasing from 0 stays at 0; savedDepth is not touched here.
 */
package unnamed;

public final class NestingCounter {

    public int depth;

    public int savedDepth;

    public final void increase() {
        this.depth++;
    }

    public final void decrease() {
        this.depth--;
        if (this.depth < 0) {
            this.depth = 0;
        }
    }
}
