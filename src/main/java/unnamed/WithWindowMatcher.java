/*
 * Node matcher that accepts only function-call nodes named with_window and rejects all others,
 * with_frame calls included.
 */
package unnamed;

import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.Node;

final class WithWindowMatcher implements NodeMatcher {

	@Override
	public final void visitBefore(Node node) {
		
	}

	@Override
	public final void visitAfter(Node node) {
		
	}

	@Override
	public final boolean matches(Node node) {
		if ((node instanceof FCallNode) &&
			((FCallNode) node).getName().equals("with_window")) {
			return true;
		}
		return false;
	}

}
