/*
 * Node matcher that accepts any variable node whose name equals the given item's name, so it finds
 * each use of that variable in the tree. The refactoring argument is not kept.
 */
package unnamed;

import org.jrubyparser.ast.Node;

final class VariableNameMatcher implements NodeMatcher {

    private ExtractItem variable;
    
    VariableNameMatcher(ExtractFunctionRefactoring refactoring, ExtractItem variable) {
        this.variable = variable;
    }

    @Override
    public final void visitBefore(Node node) {
    }

    @Override
    public final void visitAfter(Node node) {
    }

    @Override
    public final boolean matches(Node node) {
    	// Search for other instances of this variable name.
    	if (ExtractFunctionRefactoring.isVariableNode(node)
    			&& ExtractFunctionRefactoring.nodeName(node).equals(variable.getName())) {
    		return true;
    	}
    	return false;
    }


}
