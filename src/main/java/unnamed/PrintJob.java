/*
 * Bundles a visitor, a node and that visitor's printer, captured once at construction.
 */
package unnamed;

import org.jrubyparser.ast.Node;

public final class PrintJob {

    PrintingVisitor visitor;

    Node node;

    RubyPrinter printer;

    public PrintJob(final PrintingVisitor visitor, final Node node) {
        this.visitor = visitor;
        this.node = node;
        this.printer = this.visitor.printer;
    }
}
