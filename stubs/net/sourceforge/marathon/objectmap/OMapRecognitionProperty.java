// Stand-in for the host IDE's recognition property: a name, a method that compares, and a value.
package net.sourceforge.marathon.objectmap;

public class OMapRecognitionProperty extends OMapProperty {
    private static final long serialVersionUID = 1L;

    private static final String[] METHODS = { "equals", "equalsIgnoreCase", "contains", "startsWith", "endsWith",
            "matches" };

    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public static String[] getMethodOptions() {
        return METHODS.clone();
    }
}
