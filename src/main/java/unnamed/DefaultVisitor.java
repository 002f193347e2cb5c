/*
 * Printing visitor that keeps its parent's default behaviour and overrides nothing.
 */
package unnamed;

public final class DefaultVisitor extends PrintingVisitor {

    public DefaultVisitor(final RubyPrinter printer) {
        super(printer);
    }
}
