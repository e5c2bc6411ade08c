// Stand-in for Play services Fido's UvmEntry record, whose safe-parcel constructor is not public; ParcelCreator type 14 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ShortTriple extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ShortTriple> CREATOR = new ParcelCreator((byte) 14);

    public final int userVerificationMethod;
    public final short keyProtectionType;
    public final short matcherProtectionType;

    public ShortTriple(int userVerificationMethod, short keyProtectionType, short matcherProtectionType) {
        this.userVerificationMethod = userVerificationMethod;
        this.keyProtectionType = keyProtectionType;
        this.matcherProtectionType = matcherProtectionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, userVerificationMethod);
        SafeParcelWriter.writeShort(dest, 2, keyProtectionType);
        SafeParcelWriter.writeShort(dest, 3, matcherProtectionType);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
