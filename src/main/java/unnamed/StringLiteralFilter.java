/*
 * Node matcher for number literals, plain and command strings, and plain regexps inside the
 * selection, skipping any literal nested in an interpolated string, command string or regexp.
 * visitBefore sets inString on entering such a node and visitAfter clears it, so the hooks must
 * bracket each node's children.
 */
package unnamed;

import org.jrubyparser.ast.BignumNode;
import org.jrubyparser.ast.DRegexpNode;
import org.jrubyparser.ast.DStrNode;
import org.jrubyparser.ast.DXStrNode;
import org.jrubyparser.ast.FixnumNode;
import org.jrubyparser.ast.FloatNode;
import org.jrubyparser.ast.Node;
import org.jrubyparser.ast.RegexpNode;
import org.jrubyparser.ast.StrNode;
import org.jrubyparser.ast.XStrNode;

final class StringLiteralFilter implements NodeMatcher {

  private ExtractFunctionRefactoring refactoring;

  private boolean inString;

  StringLiteralFilter(final ExtractFunctionRefactoring refactoring) {
    this.refactoring = refactoring;
  }

  @Override
  public final boolean matches(Node node) {
    // Checked first, so pieces of an interpolated literal never match, even inside the selection.
    if (inString) {
      return false;
    }
    if (!ExtractFunctionRefactoring.isInSelection(refactoring, node.getPosition())) {
      return false;
    }

    if ((node instanceof BignumNode) || (node instanceof FixnumNode) || (node instanceof FloatNode) || (node instanceof RegexpNode) || (node instanceof StrNode) || (node instanceof XStrNode)) {
      return true;
    }
    return false;
  }

  @Override
  public final void visitBefore(Node node) {
    if ((node instanceof DStrNode) || (node instanceof DXStrNode) || (node instanceof DRegexpNode)) {
      inString = true;
    }
  }

  @Override
  public final void visitAfter(Node node) {
    if ((node instanceof DStrNode) || (node instanceof DXStrNode) || (node instanceof DRegexpNode)) {
      inString = false;
    }
  }
}
