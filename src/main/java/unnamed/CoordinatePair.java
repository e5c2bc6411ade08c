// Stand-in for ML Kit's internal barcode geo point record; ParcelCreator type 21 reads it.
package unnamed;

import android.os.Parcelable;

public final class CoordinatePair extends SafeParcelRecord {
    public static final Parcelable.Creator<CoordinatePair> CREATOR = new ParcelCreator((byte) 21);

    public CoordinatePair(double lat, double lng) {
        super(lat, lng);
    }
}
