package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of an extendable message (variant 0). R8 had merged protobuf-lite's ExtendableBuilder into
 * it; the served ExtendableBuilder now does that part: buildPartial returns a message that is no
 * longer mutable as it is and otherwise makes its extensions immutable first, and copy-on-write
 * clones the extensions unless they are the shared empty set.
 */
public final class VariantWrapper extends GeneratedMessageLite.ExtendableBuilder {

	public final byte variant;

	public VariantWrapper(GeneratedMessageLite.ExtendableMessage instance, byte variant) {
		super(instance);
		this.variant = variant;
	}

}
