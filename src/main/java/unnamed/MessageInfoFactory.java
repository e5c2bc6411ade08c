// Stand-in for protobuf-lite's internal MessageInfoFactory interface (Glance's shaded copy).
package unnamed;

public interface MessageInfoFactory {
    boolean isSupported(Class messageType);

    MessageInfo messageInfoFor(Class messageType);
}
