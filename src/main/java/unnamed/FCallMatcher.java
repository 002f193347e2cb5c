/*
 * Node matcher that accepts any function-call node without an explicit receiver and keeps no state
 * between visits.
 */
package unnamed;

import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.Node;

final class FCallMatcher implements NodeMatcher {

    @Override
    public final void visitBefore(Node node) {
        
    }

    @Override
    public final void visitAfter(Node node) {
        
    }

    @Override
    public final boolean matches(Node node) {
        if ((node instanceof FCallNode)) {
            return true;
        }
        return false;
    }

}
