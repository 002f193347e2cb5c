/*
 * Maps variable slot indices to names. registerAll copies a static scope's variables in order, so
 * slot 0 gets the first name, replacing any name already stored at that index.
 */
package unnamed;

import java.util.HashMap;

import org.jrubyparser.StaticScope;

public final class VariableNames {

    private final HashMap namesByIndex = new HashMap();

    public VariableNames() {
    }

    public final void register(final int index, final String name) {
        this.namesByIndex.put(index, name);
    }

    public final void registerAll(final StaticScope scope) {
        int i = 0;
        while (i < scope.getVariables().length) {
            this.register(i, scope.getVariables()[i]);
            i++;
        }
    }
}
