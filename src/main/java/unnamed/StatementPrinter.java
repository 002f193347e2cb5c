/*
 * Visitor that keeps statements on one line, writing "; " as the separator between them.
 */
package unnamed;

import org.jrubyparser.ast.NewlineNode;

public final class StatementPrinter extends PrintingVisitor {

    public StatementPrinter(final RubyPrinter printer) {
        super(printer);
    }

    @Override
    protected final void writeSeparator() {
        this.print("; ");
    }

    @Override
    public final Object visitNewlineNode(final NewlineNode node) {
        // If the source character just before the newline node's end is a closing parenthesis, the
        // next node is wrapped in parentheses; otherwise "; " is written before it.
        if (this.printer.source.charAt(node.getPosition().getEndOffset() - 1) == ')') {
            this.print('(');
            this.print(node.getNextNode());
            this.print(')');
        } else {
            this.print("; ");
            this.print(node.getNextNode());
        }
        return null;
    }
}
