// Stand-in for ML Kit's internal barcode URL bookmark record, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoneInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<ZoneInfo> CREATOR = new Parcelable.Creator<ZoneInfo>() {
        @Override
        public ZoneInfo createFromParcel(Parcel parcel) {
            Object[] v = readFields(parcel, "SS");
            return new ZoneInfo((String) v[0], (String) v[1]);
        }

        @Override
        public ZoneInfo[] newArray(int size) {
            return new ZoneInfo[size];
        }
    };

    public ZoneInfo(String title, String url) {
        super(title, url);
    }
}
