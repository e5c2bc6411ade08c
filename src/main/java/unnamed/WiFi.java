// Stand-in for ML Kit's internal barcode Wi-Fi record, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WiFi extends SafeParcelRecord {
    public static final Parcelable.Creator<WiFi> CREATOR = new Parcelable.Creator<WiFi>() {
        @Override
        public WiFi createFromParcel(Parcel parcel) {
            // The fields come back in parcel order: ssid, password, then the encryption type as an
            // Integer.
            Object[] v = readFields(parcel, "SSI");
            // The Integer is unboxed into the constructor's int, so the third field must be
            // non-null.
            return new WiFi((String) v[0], (String) v[1], (Integer) v[2]);
        }

        @Override
        public WiFi[] newArray(int size) {
            return new WiFi[size];
        }
    };

    public WiFi(String ssid, String password, int encryptionType) {
        super(ssid, password, encryptionType);
    }
}
