/*
 * Node matcher that accepts local-variable and block-variable assignment nodes lying inside the
 * refactoring's selection; its visit hooks are empty.
 */
package unnamed;

import org.jrubyparser.ast.DAsgnNode;
import org.jrubyparser.ast.LocalAsgnNode;
import org.jrubyparser.ast.Node;

final class LocalAssignFilter implements NodeMatcher {

  private ExtractFunctionRefactoring refactoring;

  LocalAssignFilter(final ExtractFunctionRefactoring refactoring) {
    this.refactoring = refactoring;
  }

  @Override
  public final boolean matches(Node node) {
    // The selection test runs first, so assignments outside the selection are rejected whatever
    // their type.
    if (!ExtractFunctionRefactoring.isInSelection(refactoring, node.getPosition())) {
      return false;
    }

    if ((node instanceof LocalAsgnNode) || (node instanceof DAsgnNode)) {
      return true;
    }
    return false;
  }

  @Override
  public final void visitBefore(Node node) {
  }

  @Override
  public final void visitAfter(Node node) {
  }
}
