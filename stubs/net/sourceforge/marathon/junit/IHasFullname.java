// Stand-in for the host IDE's named test: the dotted name under the test folder.
package net.sourceforge.marathon.junit;

public interface IHasFullname {
    String getFullName();
}
