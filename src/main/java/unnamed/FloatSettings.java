// Stand-in for a Play services safe-parcel record of a float array and its settings; ParcelCreator type 23 reads it.
package unnamed;

import android.os.Parcelable;

public final class FloatSettings extends SafeParcelRecord {
    public static final Parcelable.Creator<FloatSettings> CREATOR = new ParcelCreator((byte) 23);

    public FloatSettings(float[] values, int size, boolean enabled) {
        super(values, size, enabled);
    }
}
