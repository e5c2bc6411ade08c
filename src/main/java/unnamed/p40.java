// Stand-in for kotlinx.serialization's internal EnumSerializer (p40 in the minified build), with the
// members the recovered code uses.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class p40 {
    /** The enum's entries. */
    public final Enum[] a;
    /** The descriptor given at construction, or null to build one from the entries. */
    public final SerialDescriptor b;

    protected p40(Enum[] a, SerialDescriptor b) {
        this.a = a;
        this.b = b;
    }
}
