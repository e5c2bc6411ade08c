// Stand-in for a Play services safe-parcel record of float settings; ParcelCreator type 12 reads it (its field 3 is not kept).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultBundle> CREATOR = new ParcelCreator((byte) 12);

    public final FloatSettings settings;
    public final FloatArrayWrapper values;
    public final boolean enabled;

    public ResultBundle(FloatSettings settings, FloatArrayWrapper values, boolean enabled) {
        this.settings = settings;
        this.values = values;
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, settings, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, values, flags, false);
        SafeParcelWriter.writeBoolean(dest, 4, enabled);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
