// Stand-in for kotlinx.serialization's internal EnumSerializer, with the members the recovered code
// uses.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class EnumSerializer {
    /** The enum's entries. */
    public final Enum[] values;
    /** The descriptor given at construction, or null to build one from the entries. */
    public final SerialDescriptor overriddenDescriptor;

    protected EnumSerializer(Enum[] values, SerialDescriptor overriddenDescriptor) {
        this.values = values;
        this.overriddenDescriptor = overriddenDescriptor;
    }
}
