/*
 * Printing visitor that differs from its parent only by allowing the bare form.
 */
package unnamed;

public final class BareExpressionVisitor extends PrintingVisitor {

    public BareExpressionVisitor(final RubyPrinter printer) {
        super(printer);
    }

    @Override
    protected final boolean allowsBareForm() {
        return true;
    }
}
