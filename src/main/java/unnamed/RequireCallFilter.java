/*
 * Node matcher that accepts only function-call nodes named exactly require; any other node or call
 * name is rejected.
 */
package unnamed;

import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.Node;

final class RequireCallFilter implements NodeMatcher {

  @Override
  public final void visitBefore(Node node) {
  }

  @Override
  public final void visitAfter(Node node) {
  }

  @Override
  public final boolean matches(Node node) {
    if ((node instanceof FCallNode) && "require".equals(((FCallNode) node).getName())) {
      return true;
    }
    return false;
  }
}
