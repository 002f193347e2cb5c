/*
 * Node matcher that accepts method definition nodes named exactly test and rejects every other
 * node, including definitions with other names.
 */
package unnamed;

import org.jrubyparser.ast.DefnNode;
import org.jrubyparser.ast.Node;

final class TestDefinitionMatcher implements NodeMatcher {

    @Override
    public final void visitBefore(Node node) {
        
    }

    @Override
    public final void visitAfter(Node node) {
        
    }

    @Override
    public final boolean matches(Node node) {
        if ((node instanceof DefnNode)
                && ((DefnNode)node).getName().equals("test")) {
            return true;
        }
        return false;
    }

}
