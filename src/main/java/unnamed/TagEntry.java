// Stand-in for ML Kit's internal barcode Wi-Fi record, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TagEntry extends SafeParcelRecord {
    public static final Parcelable.Creator<TagEntry> CREATOR = new Parcelable.Creator<TagEntry>() {
        @Override
        public TagEntry createFromParcel(Parcel parcel) {
            Object[] v = readFields(parcel, "SSI");
            return new TagEntry((String) v[0], (String) v[1], (Integer) v[2]);
        }

        @Override
        public TagEntry[] newArray(int size) {
            return new TagEntry[size];
        }
    };

    public TagEntry(String ssid, String password, int encryptionType) {
        super(ssid, password, encryptionType);
    }
}
