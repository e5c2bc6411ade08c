// Stand-in for protobuf-lite's Protobuf runtime singleton (Glance's shaded copy), with the members this code uses.
package unnamed;

public final class SchemaRuntime {
    public static final SchemaRuntime instance = new SchemaRuntime();

    private SchemaRuntime() {
    }

    /** The schema of a message type: each message class of this build keeps its own in SCHEMA. */
    public MessageSchema schemaFor(Class messageType) {
        try {
            return (MessageSchema) messageType.getField("SCHEMA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No schema for " + messageType.getName(), e);
        }
    }
}
