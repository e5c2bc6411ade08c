package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder of an extendable message (variant 0). The served ExtendableBuilder does the building:
 * buildPartial returns a message that is no longer mutable as it is and otherwise makes its
 * extensions immutable first, and copy-on-write clones the extensions unless they are the shared
 * empty set.
 */
public final class ExtendableMessageBuilder extends GeneratedMessageLite.ExtendableBuilder {

	public final byte variant;

	public ExtendableMessageBuilder(GeneratedMessageLite.ExtendableMessage instance, byte variant) {
		super(instance);
		this.variant = variant;
	}

}
