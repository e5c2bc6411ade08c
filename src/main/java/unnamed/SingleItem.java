// Stand-in for a Play services safe-parcel record holding one AudioSettings; ParcelCreator type 15 reads it.
package unnamed;

import android.os.Parcelable;

public final class SingleItem extends SafeParcelRecord {
    public static final Parcelable.Creator<SingleItem> CREATOR = new ParcelCreator((byte) 15);

    public SingleItem(AudioSettings settings) {
        super(settings);
    }
}
