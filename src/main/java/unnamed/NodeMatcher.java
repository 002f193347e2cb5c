/*
 * Test applied to parse tree nodes, with hooks around each visited node.
 */
package unnamed;

import org.jrubyparser.ast.Node;

public interface NodeMatcher {
	public boolean matches(Node node);

	public void visitBefore(Node node);

	public void visitAfter(Node node);
}
