// Stands in for kotlin.jvm.internal.PropertyReference: a property reference's receiver, owner,
// name and signature; flag 2 marks a synthetic Java property.
package unnamed;

public abstract class SyntheticPropertyBase implements KCallableLike {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean syntheticJavaProperty;

    public SyntheticPropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    /** Without kotlin-reflect, the reflection factory hands the reference itself back. */
    public KCallableLike getReflected() {
        return this;
    }
}
