/*
 * Node matcher that accepts every node whose type differs from that of the template node given at
 * construction, and rejects nodes of the same type.
 */
package unnamed;

import org.jrubyparser.ast.Node;

final class NodeTypeMismatchMatcher implements NodeMatcher
 {
    private Node template;

    NodeTypeMismatchMatcher(Node node) {
        template = node;
    }

    @Override
    public final void visitBefore(Node node) {
    }

    @Override
    public final void visitAfter(Node node) {
    }

    @Override
    public final boolean matches(Node node) {
        if (node.getNodeType() != template.getNodeType()) {
            return true;
        }
        return false;
    }
}
