// Stand-in for an unidentified library type that the recovered code only passes to
// PayloadHandler.handle.
package unnamed;

public interface Payload {
}
