/*
 * Node matcher that accepts variable nodes inside the selection unless a same-named shadow
 * candidate ends strictly before the node starts; an empty candidate list lets every selected
 * variable through.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jrubyparser.ast.INameNode;
import org.jrubyparser.ast.Node;

final class ShadowedNameFilter implements NodeMatcher {

  private List shadowCandidates;

  private ExtractFunctionRefactoring refactoring;

  ShadowedNameFilter(final ExtractFunctionRefactoring refactoring, final List shadowCandidates) {
    this.refactoring = refactoring;
    this.shadowCandidates = shadowCandidates;
  }

  @Override
  public final boolean matches(Node node) {
    if (!ExtractFunctionRefactoring.isVariableNode(node)) {
      return false;
    }
    if (!ExtractFunctionRefactoring.isInSelection(refactoring, node.getPosition())) {
      return false;
    }

    INameNode name = (INameNode) node;

    for (Iterator i = shadowCandidates.iterator(); i.hasNext();) {
      Node shadowCandidate = (Node) i.next();
      // Each candidate must be a Node that also implements INameNode, or the cast fails.
      INameNode shadowName = (INameNode) shadowCandidate;
      if (name.getName().equals(shadowName.getName())) {
        // One earlier candidate is enough: a candidate ending at 40 excludes a use starting at 41,
        // but not one starting at 40.
        // name is after shadow candidate
        if (node.getPosition().getStartOffset() > shadowCandidate.getPosition().getEndOffset()) {
          return false; // been shadowed
        }
      }
    }

    // Reached when no same-named candidate comes before the node, for example a use of x starting
    // at 41 when x's only candidate ends at 50.
    return true;
  }

  @Override
  public final void visitBefore(Node node) {
  }

  @Override
  public final void visitAfter(Node node) {
  }
}
