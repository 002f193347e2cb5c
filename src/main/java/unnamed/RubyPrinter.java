/*
 * Shared printing state handed to the visitors: the output writer, the source text, nesting depth,
 * variable names by slot, a flag stack, line-start tracking and a source position. A heredoc body
 * can be scheduled and later taken, which clears it, so each scheduled body is handed out at most
 * once. Indentation lives in the context, so printers that share a context share one level.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.jrubyparser.SourcePosition;

public final class RubyPrinter {

    public final String source;

    public final NestingCounter indentCounter = new NestingCounter();

    public final VariableNames variables = new VariableNames();

    public final BooleanStack flags = new BooleanStack();

    private HeredocBody heredoc;

    public boolean atLineStart = true;

    public PrintWriter out;

    public PrintContext context;

    public SourcePosition position;

    public RubyPrinter(final PrintWriter out, final String source, final PrintContext context) {
        this.out = out;
        this.source = source;
        this.context = context;
    }

    public RubyPrinter(final StringWriter out, final String source, final PrintContext context) {
        this(new PrintWriter(out), source, context);
    }

    public final Indenter indenter() {
        return this.context.indenter;
    }

    public final boolean hasPendingHeredoc() {
        return this.heredoc != null;
    }

    public final HeredocBody takeHeredoc() {
        final HeredocBody result = this.heredoc;
        this.heredoc = null;
        return result;
    }

    /**
     * Replaces any body that is still pending.
     */
    public final void scheduleHeredoc(final String str) {
        this.heredoc = new HeredocBody(str, this);
    }
}
