/*
 * Prints an argument list as comma-separated items, writing plain argument nodes as their bare
 * names and passing any other node to the inherited printing; it asks for compact output and has
 * no state to reset.
 */
package unnamed;

import java.util.Iterator;

import org.jrubyparser.ast.ArgumentNode;
import org.jrubyparser.ast.Node;

public final class ArgumentsVisitor extends PrintingVisitor {

    public ArgumentsVisitor(final RubyPrinter printer) {
        super(printer);
    }

    @Override
    protected final void resetState() {
    }

    @Override
    protected final boolean isCompact() {
        return true;
    }

    @Override
    public final void printList(final Iterator iter) {
        while (iter.hasNext()) {
            final Node node = (Node) iter.next();
            if (node instanceof ArgumentNode) {
                this.printer.out.print(((ArgumentNode) node).getName());
            } else {
                this.print(node);
            }
            // A separator goes only between items, so two arguments a and b print as "a, b" with
            // no trailing comma.
            if (iter.hasNext()) {
                this.print(", ");
            }
        }
    }
}
