// Stand-in for a Play services one-flag safe-parcel options record; ParcelCreator type 0 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BooleanParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParams> CREATOR = new ParcelCreator((byte) 0);

    public final boolean enabled;

    public BooleanParams(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
