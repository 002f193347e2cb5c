/*
 * Matches nodes that are instances of the given class or any subclass, using Class.isInstance; a
 * null node never matches.
 */
package unnamed;

import org.jrubyparser.ast.Node;

final class TypeFilter implements NodeMatcher {
  private final Class type;

  public TypeFilter(final Class type) {
    this.type = type;
  }

  @Override
  public final boolean matches(Node node) {

    return type.isInstance(node);
  }

  @Override
  public final void visitBefore(Node node) {
  }

  @Override
  public final void visitAfter(Node node) {
  }
}
