/*
 * Extends jrubyparser's rewriter so that it writes to the printer's writer, reads from the
 * printer's source, and formats with DefaultFormatHelper. Five rewriter hooks are overridden as
 * final and each forwards to a new overridable method. By default, each new method calls the
 * rewriter's own version, so behavior is unchanged until a subclass overrides the new name. The
 * class also prints def parameter lists itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jrubyparser.ast.ArgsNode;
import org.jrubyparser.ast.ArgumentNode;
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
        // The context is built from the printer's writer and source before the printer field is
        // set, so nothing reached from the superclass constructor can use the printer field.
        super(new ReWriterContext(printer.out, printer.source, new DefaultFormatHelper()));
        this.printer = printer;
    }

    /**
     * Subclasses override this to change every newline and indent the rewriter emits. The default
     * must call super's version, because calling the overridden one would recurse without end.
     */
    protected void writeSeparator() {
        super.printNewlineAndIndentation();
    }

    @Override
    protected final void printNewlineAndIndentation() {
        writeSeparator();
    }

    /**
     * This default and the two below also call super directly, for the same reason: the final
     * overrides route back into these methods.
     */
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

    /**
     * Prints the required and optional parameters of a def, comma-separated.
     */
    @Override
    public Object visitArgsNode(final ArgsNode node) {
        // Required parameters come first, then optional ones. Either list may be null, and it is
        // then skipped.
        final List<Node> args = new ArrayList<Node>();
        if (node.getPre() != null) {
            args.addAll(node.getPre().childNodes());
        }
        if (node.getOptional() != null) {
            args.addAll(node.getOptional().childNodes());
        }
        for (final Iterator<Node> iter = args.iterator(); iter.hasNext();) {
            final Node arg = iter.next();
            if (arg instanceof ArgumentNode) {
                print(((ArgumentNode) arg).getName());
            } else {
                visitNode(arg);
            }
            // A list separator follows every parameter but the last, and afterMethodArguments
            // follows the last. For example, def f(a, b = 1) prints "a", the separator, the b = 1
            // node, and then afterMethodArguments. With no parameters, nothing at all is printed.
            print(iter.hasNext() ? config.getFormatHelper().getListSeparator() : config.getFormatHelper().afterMethodArguments());
        }
        return null;
    }

    protected final void print(final Node node) {
        visitNode(node);
    }

    /**
     * Public entry so the printer's owner can push buffered output out through the rewriter's
     * flushStream.
     */
    public final void flush() {
        flushStream();
    }
}
