/*
 * Returns a new StatementPrinter on each call, all sharing the factory's printer.
 */
package unnamed;

public final class VisitorFactory {

    RubyPrinter printer;

    public VisitorFactory(final RubyPrinter printer) {
        this.printer = printer;
    }

    public final PrintingVisitor newVisitor() {
        return new StatementPrinter(this.printer);
    }
}
