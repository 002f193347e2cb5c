// Stand-in for the host IDE's property accessor of a component (a type handed to the remote object map).
package net.sourceforge.marathon.runtime.api;

public interface IPropertyAccessor {

    /** The value of the component's property of that name; null if it has none. */
    String getProperty(String name);
}
