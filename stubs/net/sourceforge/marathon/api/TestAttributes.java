// Stand-in for the host IDE's test attributes: what a script sets for the report (marathon.test.name,
// marathon.suite.name, marathon.test.severity, and the String[] marathon.test.description, .issues,
// .stories, .features), kept per thread so parallel tests do not mix them.
package net.sourceforge.marathon.api;

import java.util.HashMap;
import java.util.Map;

public class TestAttributes {
    private static final ThreadLocal<Map<String, Object>> attributes = ThreadLocal.withInitial(HashMap::new);

    public static Object get(String name) {
        return attributes.get().get(name);
    }

    public static void put(String name, Object value) {
        attributes.get().put(name, value);
    }

    public static void clear() {
        attributes.get().clear();
    }
}
