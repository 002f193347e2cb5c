/*
 * Node matcher that remembers in found a node that passes the optional filter and whose span
 * encloses the target; it always returns false.
 */
package unnamed;

import org.jrubyparser.SourcePosition;
import org.jrubyparser.ast.Node;

final class NodeFinder implements NodeMatcher {

  private final SourcePosition target;

  private final NodeMatcher filter;

  Node found;

  public NodeFinder(final SourcePosition targetPosition, final NodeMatcher filter) {
    target = targetPosition;
    this.filter = filter;
  }

  @Override
  public final void visitBefore(Node node) {
  }

  @Override
  public final void visitAfter(Node node) {
  }

  @Override
  public final boolean matches(Node node) {

    SourcePosition position = node.getPosition();

    if (filter != null) {
      if (!filter.matches(node)) {
        return false;
      }
    }

    if ((position.getStartOffset() <= target.getStartOffset()) && (position.getEndOffset() >= target.getEndOffset())) {

      // A later enclosing node replaces an earlier one, so found holds the last one visited, or
      // null if none enclosed the target.
      found = node;
    }

    return false;
  }
}
