// Stand-in for ML Kit's internal barcode geo point record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 21 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CoordinatePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CoordinatePair> CREATOR = new ParcelCreator((byte) 21);

    public final double lat;
    public final double lng;

    public CoordinatePair(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeDouble(dest, 1, lat);
        SafeParcelWriter.writeDouble(dest, 2, lng);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
