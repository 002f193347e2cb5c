/*
 * Node matcher that accepts function-call nodes named with_window or with_frame; any other node,
 * or a call with a different name, is rejected.
 */
package unnamed;

import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.Node;

final class WithWindowOrFrameMatcher implements NodeMatcher {

	@Override
	public final void visitBefore(Node node) {
		
	}

	@Override
	public final void visitAfter(Node node) {
		
	}

	@Override
	public final boolean matches(Node node) {
		if (((node instanceof FCallNode)
				&& ((FCallNode) node).getName()
						.equals("with_window")) ||
				(node instanceof FCallNode)
						&& ((FCallNode) node).getName().equals("with_frame")) {
			return true;
		}
		return false;
	}

}
