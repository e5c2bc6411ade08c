// Stand-in for Play services Fido's AuthenticationExtensionsClientOutputs record, whose safe-parcel constructor is not public; ParcelCreator type 28 reads it.
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

public final class AuthenticationExtensionsClientOutputs extends SafeParcelRecord {
    public static final Parcelable.Creator<AuthenticationExtensionsClientOutputs> CREATOR = new ParcelCreator((byte) 28);

    public AuthenticationExtensionsClientOutputs(UvmEntries uvmEntries, DetailRecord devicePublicKey, AuthenticationExtensionsCredPropsOutputs credProps, LinkInfo prf, String txAuthSimple) {
        super(uvmEntries, devicePublicKey, credProps, prf, txAuthSimple);
    }
}
