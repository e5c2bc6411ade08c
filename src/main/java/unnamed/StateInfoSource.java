// Stand-in for an unidentified library type that the recovered code reads a StateInfoHolder from.
package unnamed;

public interface StateInfoSource {
    Object holder();
}
