/*
 * Node matcher that accepts only the first function-call node it is asked about, so each instance
 * serves a single search.
 */
package unnamed;

import org.jrubyparser.ast.FCallNode;
import org.jrubyparser.ast.Node;

final class FirstCallMatcher implements NodeMatcher {
	/**
	 * Cleared on the first match; every node offered after that is rejected.
	 */
	private boolean pending = true;

	@Override
	public final void visitBefore(Node node) {

	}

	@Override
	public final void visitAfter(Node node) {

	}

	// Matches only the first FCallNode seen
	@Override
	public final boolean matches(Node node) {
		if (pending && (node instanceof FCallNode)) {
			pending = false;
			return true;
		}
		return false;
	}

}
