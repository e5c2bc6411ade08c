/*
 * Function0 whose kind chooses what invoke produces. Kind 0 creates a new ResultHolder and adds it
 * to the owner's host listeners before returning it, so each call registers another holder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    public final byte kind;
    public final ComponentOwner owner;

    public ProviderSupplier(ComponentOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ResultHolder holder = new ResultHolder();
                this.owner.getComponent().getHost().listeners.add(holder);
                return holder;
            default:
                // Every other kind returns a SafeProvider around a kind-6 ProviderSupplier for the
                // same owner.
                return new SafeProvider(new ProviderSupplier(this.owner, (byte) 6));
        }
    }
}
