// Stand-in for Play services Fido's UvmEntry record, whose safe-parcel constructor is not public; ParcelCreator type 14 reads it.
package unnamed;

import android.os.Parcelable;

public final class UvmEntry extends SafeParcelRecord {
    public static final Parcelable.Creator<UvmEntry> CREATOR = new ParcelCreator((byte) 14);

    public UvmEntry(int userVerificationMethod, short keyProtectionType, short matcherProtectionType) {
        super(userVerificationMethod, keyProtectionType, matcherProtectionType);
    }
}
