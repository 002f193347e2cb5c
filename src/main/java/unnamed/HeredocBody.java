/*
 * Deferred heredoc body tied to a printer. print clears the line-start flag, then writes a
 * newline, the stored marker, the current indentation and the literal EOF.
 */
package unnamed;

public final class HeredocBody {

    private String marker;

    private RubyPrinter printer;

    public HeredocBody(final String marker, final RubyPrinter printer) {
        this.marker = marker;
        this.printer = printer;
    }

    public final void print() {
        this.printer.atLineStart = false;
        this.printer.out.print('\n');
        this.printer.out.print(this.marker);
        this.printer.indenter().write(this.printer.out);
        this.printer.out.print("EOF");
    }
}
