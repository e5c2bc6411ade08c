package unnamed;

/**
 * A Describable that also gives direct access to its Descriptor.
 */
public interface DescriptorHolder extends Describable {
    Descriptor getDescriptor();
}
