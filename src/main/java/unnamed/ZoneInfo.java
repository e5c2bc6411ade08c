// Stand-in for ML Kit's internal barcode URL bookmark record (a safe-parcel class of the barcode module's Barcode parcel), with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ZoneInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ZoneInfo> CREATOR = new Parcelable.Creator<ZoneInfo>() {
        @Override
        public ZoneInfo createFromParcel(Parcel parcel) {
            String title = null, url = null;
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                int h = parcel.readInt();
                if ((char) h == 1) title = ParcelReader.readString(h, parcel);
                else if ((char) h == 2) url = ParcelReader.readString(h, parcel);
                else ParcelReader.skipUnknown(h, parcel);
            }
            ParcelReader.finishHeader(end, parcel);
            return new ZoneInfo(title, url);
        }

        @Override
        public ZoneInfo[] newArray(int size) {
            return new ZoneInfo[size];
        }
    };

    public final String title;
    public final String url;

    public ZoneInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, title, false);
        SafeParcelWriter.writeString(dest, 2, url, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
