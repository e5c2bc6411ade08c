package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * A DeserializationStrategy that also gives direct access to its SerialDescriptor.
 */
public interface DescriptorHolder extends DeserializationStrategy {
    SerialDescriptor getDescriptor();
}
