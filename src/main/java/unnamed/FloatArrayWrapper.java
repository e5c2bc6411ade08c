// Stand-in for a Play services safe-parcel record of one float array; ParcelCreator type 24 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FloatArrayWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FloatArrayWrapper> CREATOR = new ParcelCreator((byte) 24);

    public final float[] values;

    public FloatArrayWrapper(float[] values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeFloatArray(dest, 1, values, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
