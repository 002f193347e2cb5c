/*
 * Holds a service name, a port and a set of classes; registerClass adds to the set, where a
 * repeated class is kept once.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ServiceRegistration {

    public Set classes;

    public String name;

    public int port;
    
    public ServiceRegistration(String name, int port) {
        classes = new HashSet();
        this.name = name;
        this.port = port;
    }

    public final void registerClass(Class clazz) {
        classes.add(clazz);
    }

}
