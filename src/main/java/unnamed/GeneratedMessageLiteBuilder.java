// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (Glance's shaded copy): the builder of one message.
package unnamed;

public abstract class GeneratedMessageLiteBuilder {
    /** The message being built. */
    protected final Object instance;

    protected GeneratedMessageLiteBuilder(Object instance) {
        this.instance = instance;
    }

    public Object build() {
        return instance;
    }
}
