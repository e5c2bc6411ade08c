package unnamed;

/**
 * Behaviour depends on variant: 0 treats the instance as an ExtendableMessage, any other value
 * uses BaseRequest unchanged.
 */
public final class VariantWrapper extends BaseRequest implements ExtensionHolder {

	public final byte variant;

	public VariantWrapper(GeneratedMessageBase instance, byte variant) {
		super(instance);
		this.variant = variant;
	}

	@Override public final GeneratedMessageBase resolveNode() {
		switch (this.variant) {
			case 0: {
				// a message that is no longer mutable is returned as it is
				if (!((ExtendableMessage) this.instance).isMutable()) {
					return (ExtendableMessage) this.instance;
				}
				((ExtendableMessage) this.instance).extensions.makeImmutable();
				return (ExtendableMessage) super.resolveNode();
			}
			default:
				return super.resolveNode();
		}
	}

	@Override public final NodeUnit resolveUnit() {
		switch (this.variant) {
			case 0: {
				if (!((ExtendableMessage) this.instance).isMutable()) {
					return (ExtendableMessage) this.instance;
				}
				((ExtendableMessage) this.instance).extensions.makeImmutable();
				return (ExtendableMessage) super.resolveNode();
			}
			default:
				return super.resolveUnit();
		}
	}

	@Override public final void copyOnWrite() {
		switch (this.variant) {
			case 0: {
				// this.instance is read only after the base copy, so the extension clone applies
				// to the instance that call leaves in place.
				super.copyOnWrite();
				// the shared empty set is never cloned
				ExtendableMessage message = (ExtendableMessage) this.instance;
				if (message.extensions != ExtensionSet.EMPTY) {
					message.extensions = message.extensions.clone();
				}
				return;
			}
			default:
				super.copyOnWrite();
				return;
		}
	}

}
