// Stand-in for Play services Fido's AuthenticationExtensionsClientOutputs record, whose safe-parcel constructor is not public; ParcelCreator type 28 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class CompositeRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CompositeRecord> CREATOR = new ParcelCreator((byte) 28);

    public final ItemList uvmEntries;
    public final DetailRecord devicePublicKey;
    public final AuthenticationExtensionsCredPropsOutputs credProps;
    public final LinkInfo prf;
    public final String txAuthSimple;

    public CompositeRecord(ItemList uvmEntries, DetailRecord devicePublicKey, AuthenticationExtensionsCredPropsOutputs credProps, LinkInfo prf, String txAuthSimple) {
        this.uvmEntries = uvmEntries;
        this.devicePublicKey = devicePublicKey;
        this.credProps = credProps;
        this.prf = prf;
        this.txAuthSimple = txAuthSimple;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, uvmEntries, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, devicePublicKey, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, credProps, flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, prf, flags, false);
        SafeParcelWriter.writeString(dest, 5, txAuthSimple, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
