// Stand-in for an unidentified library type whose value the recovered code passes to
// ValueSink.accept.
package unnamed;

public abstract class ValueCarrier {
    public Object value;
}
