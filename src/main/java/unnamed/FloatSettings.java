// Stand-in for a Play services safe-parcel record of a float array and its settings; ParcelCreator type 23 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FloatSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FloatSettings> CREATOR = new ParcelCreator((byte) 23);

    public final float[] values;
    public final int size;
    public final boolean enabled;

    public FloatSettings(float[] values, int size, boolean enabled) {
        this.values = values;
        this.size = size;
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeFloatArray(dest, 1, values, false);
        SafeParcelWriter.writeInt(dest, 2, size);
        SafeParcelWriter.writeBoolean(dest, 3, enabled);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
