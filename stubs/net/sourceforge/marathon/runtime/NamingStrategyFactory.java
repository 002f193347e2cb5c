// Stand-in for the host IDE's naming-strategy factory: the class it creates naming strategies from.
package net.sourceforge.marathon.runtime;

public class NamingStrategyFactory {

    public static Class nsClass;
}
