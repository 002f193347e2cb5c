// Stand-in for the host IDE's module function: a name and its arguments.
package net.sourceforge.marathon.runtime.api;

import java.util.ArrayList;
import java.util.List;

public class Function {

    private final String name;
    private final List<Argument> arguments = new ArrayList<Argument>();

    public Function(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Argument> getArguments() {
        return arguments;
    }
}
