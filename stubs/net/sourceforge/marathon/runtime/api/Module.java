// Stand-in for the host IDE's module tree: a folder or a script file with its functions.
package net.sourceforge.marathon.runtime.api;

import java.util.ArrayList;
import java.util.List;

public class Module {

    private final String name;
    private final List<Module> children = new ArrayList<Module>();
    private final List<Function> functions = new ArrayList<Function>();

    public Module(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Module> getChildren() {
        return children;
    }

    public List<Function> getFunctions() {
        return functions;
    }
}
