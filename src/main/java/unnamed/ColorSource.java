// Stands in for the base class of an unidentified library's color providers (ColorValue holds a
// fixed one); nothing in the app reaches it.
package unnamed;

public abstract class ColorSource {
}
