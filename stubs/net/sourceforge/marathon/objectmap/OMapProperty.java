// Stand-in for the host IDE's object-map property: a name and a value.
package net.sourceforge.marathon.objectmap;

import java.io.Serializable;

public class OMapProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
