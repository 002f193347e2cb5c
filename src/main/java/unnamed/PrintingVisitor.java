package unnamed;

import java.util.Iterator;

import org.jrubyparser.ast.Node;
import org.jrubyparser.rewriter.DefaultFormatHelper;
import org.jrubyparser.rewriter.ReWriteVisitor;
import org.jrubyparser.rewriter.utils.ReWriterContext;

/**
 * Base of the Ruby printers: jrubyparser's rewriter writing to the printer's writer, with the hooks
 * that the subclasses override mapped onto the rewriter's own.
 */
public class PrintingVisitor extends ReWriteVisitor {

    final RubyPrinter printer;

    public PrintingVisitor(final RubyPrinter printer) {
        super(new ReWriterContext(printer.out, printer.source, new DefaultFormatHelper()));
        this.printer = printer;
    }

    protected void writeSeparator() {
        super.printNewlineAndIndentation();
    }

    @Override
    protected final void printNewlineAndIndentation() {
        writeSeparator();
    }

    protected void resetState() {
        super.printAssignmentOperator();
    }

    @Override
    protected final void printAssignmentOperator() {
        resetState();
    }

    protected boolean isCompact() {
        return super.inMultipleAssignment();
    }

    @Override
    protected final boolean inMultipleAssignment() {
        return isCompact();
    }

    protected boolean allowsBareForm() {
        return super.inDRegxNode();
    }

    @Override
    protected final boolean inDRegxNode() {
        return allowsBareForm();
    }

    public void printList(final Iterator iter) {
        super.visitAndPrintWithSeparator(iter);
    }

    @Override
    public final void visitAndPrintWithSeparator(final Iterator<Node> iter) {
        printList(iter);
    }

    protected final void print(final Node node) {
        visitNode(node);
    }

    public final void flush() {
        flushStream();
    }
}
