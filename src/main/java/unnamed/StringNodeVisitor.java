/*
 * Prints a string node by passing its value straight to print; other nodes use the inherited
 * handling.
 */
package unnamed;

import org.jrubyparser.ast.StrNode;

public final class StringNodeVisitor extends PrintingVisitor {

    public StringNodeVisitor(final RubyPrinter printer) {
        super(printer);
    }

    @Override
    public final Object visitStrNode(final StrNode node) {
        this.print(node.getValue());
        return null;
    }
}
