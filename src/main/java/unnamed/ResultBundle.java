// Stand-in for a Play services safe-parcel record of float settings; ParcelCreator type 12 reads it (its field 3 is not kept).
package unnamed;

import android.os.Parcelable;

public final class ResultBundle extends SafeParcelRecord {
    public static final Parcelable.Creator<ResultBundle> CREATOR = new ParcelCreator((byte) 12);

    public ResultBundle(FloatSettings settings, FloatArrayWrapper values, boolean enabled) {
        super(new int[] {1, 2, 4}, settings, values, enabled);
    }
}
