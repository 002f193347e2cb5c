/*
 * Holds the one indenter shared by every printer built on this context.
 */
package unnamed;

public final class PrintContext {

    public Indenter indenter = new Indenter();
}
