// Stand-in for protobuf-lite's Protobuf runtime singleton (Glance's shaded copy); the recovered code only reads its instance.
package unnamed;

public final class SchemaRuntime {
    public static final SchemaRuntime instance = new SchemaRuntime();

    private SchemaRuntime() {
    }
}
