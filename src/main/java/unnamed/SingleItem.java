// Stand-in for a Play services safe-parcel record holding one AudioSettings; ParcelCreator type 15 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SingleItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SingleItem> CREATOR = new ParcelCreator((byte) 15);

    public final AudioSettings settings;

    public SingleItem(AudioSettings settings) {
        this.settings = settings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, settings, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
