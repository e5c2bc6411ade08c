// Stand-in for a Play services safe-parcel record of one float array; ParcelCreator type 24 reads it.
package unnamed;

import android.os.Parcelable;

public final class FloatArrayWrapper extends SafeParcelRecord {
    public static final Parcelable.Creator<FloatArrayWrapper> CREATOR = new ParcelCreator((byte) 24);

    public FloatArrayWrapper(float[] values) {
        super(values);
    }
}
