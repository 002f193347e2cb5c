/*
 * Sets parent to the node on top of the visit stack when the first node inside the selection is
 * entered; visitBefore and visitAfter must come in nested pairs so the stack mirrors the current
 * path.
 */
package unnamed;

import java.util.Stack;

import org.jrubyparser.ast.Node;

final class ParentFinder implements NodeMatcher {

  Node parent;

  private Stack stack;

  private ExtractFunctionRefactoring refactoring;

  ParentFinder(final ExtractFunctionRefactoring refactoring) {
    this.refactoring = refactoring;
    parent = null;
    stack = new Stack();
  }

  @Override
  public final void visitBefore(Node node) {
    if (ExtractFunctionRefactoring.isInSelection(refactoring, node.getPosition()) && (parent == null)) {
      // The stack is empty at the first visit, so the walk's root must lie outside the selection
      // or peek throws.
      parent = (Node) stack.peek();
    }

    stack.push(node);
  }

  @Override
  public final void visitAfter(Node node) {
    stack.pop();
  }

  @Override
  public final boolean matches(Node node) {
    return false;
  }
}
