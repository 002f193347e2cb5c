// Stand-in for the host IDE's function argument: only the members this project calls.
package net.sourceforge.marathon.runtime.api;

public class Argument {

    private final String name;

    public Argument(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
