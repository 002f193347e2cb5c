/*
 * Node matcher that gathers into matches every node that passes the optional filter and whose span
 * contains the target position. It always returns false, so it records hits without reporting any.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jrubyparser.SourcePosition;
import org.jrubyparser.ast.Node;

final class NodeCollector implements NodeMatcher {

  private final SourcePosition target;

  private final NodeMatcher filter;

  List matches = new ArrayList();

  public NodeCollector(final SourcePosition targetPosition, final NodeMatcher filter) {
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

    // Containment is inclusive: a node spanning 5 to 20 contains a target of 5 to 20 or of 8 to
    // 12, but not one of 4 to 12.
    if ((position.getStartOffset() <= target.getStartOffset()) && (position.getEndOffset() >= target.getEndOffset())) {
      matches.add(node);
    }

    return false;
  }
}
