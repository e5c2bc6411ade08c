// Stand-in for an unidentified library type that the recovered code does not show more of than this
// call.
package unnamed;

public interface ValueSink {
    void accept(Object value);
}
