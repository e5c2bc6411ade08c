// Stand-in for a Play services one-flag safe-parcel options record; ParcelCreator type 0 reads it.
package unnamed;

import android.os.Parcelable;

public final class BooleanParams extends SafeParcelRecord {
    public static final Parcelable.Creator<BooleanParams> CREATOR = new ParcelCreator((byte) 0);

    public BooleanParams(boolean enabled) {
        super(enabled);
    }
}
