/*
 * Node matcher that accepts variable nodes ending after the extracted fragment whose name equals
 * the name of any node in the candidate list; its visit hooks do nothing, so no call order
 * matters.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.jrubyparser.ast.INameNode;
import org.jrubyparser.ast.Node;

final class CandidateNameFilter implements NodeMatcher {

  private List candidates;

  private ExtractFunctionRefactoring refactoring;

  CandidateNameFilter(final ExtractFunctionRefactoring refactoring, final List candidates) {
    this.refactoring = refactoring;
    this.candidates = candidates;
  }

  @Override
  public final boolean matches(Node node) {
    if (!ExtractFunctionRefactoring.isVariableNode(node)) {
      return false;
    }

    // Must occur after extracted fragment
    if (node.getPosition().getEndOffset() <= refactoring.endOffset) {
      return false;
    }
    INameNode name = (INameNode) node;

    // Names are compared as strings in a linear scan; an empty candidate list means no node
    // matches.
    for (Iterator i = candidates.iterator(); i.hasNext();) {
      INameNode nameNode = (INameNode) i.next();
      if (name.getName().equals(nameNode.getName())) {
        return true;
      }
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
