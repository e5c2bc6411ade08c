// Stand-in for Play services Fido's UvmEntry record, whose safe-parcel constructor is not public; ParcelCreator type 14 reads it.
package unnamed;

import android.os.Parcelable;

public final class ShortTriple extends SafeParcelRecord {
    public static final Parcelable.Creator<ShortTriple> CREATOR = new ParcelCreator((byte) 14);

    public ShortTriple(int userVerificationMethod, short keyProtectionType, short matcherProtectionType) {
        super(userVerificationMethod, keyProtectionType, matcherProtectionType);
    }
}
