// Stand-in for ML Kit's internal barcode Wi-Fi record (a safe-parcel class of the barcode module's Barcode parcel), with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TagEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TagEntry> CREATOR = new Parcelable.Creator<TagEntry>() {
        @Override
        public TagEntry createFromParcel(Parcel parcel) {
            String ssid = null, password = null;
            int encryptionType = 0;
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                int h = parcel.readInt();
                if ((char) h == 1) ssid = ParcelReader.readString(h, parcel);
                else if ((char) h == 2) password = ParcelReader.readString(h, parcel);
                else if ((char) h == 3) encryptionType = ParcelReader.readInt(h, parcel);
                else ParcelReader.skipUnknown(h, parcel);
            }
            ParcelReader.finishHeader(end, parcel);
            return new TagEntry(ssid, password, encryptionType);
        }

        @Override
        public TagEntry[] newArray(int size) {
            return new TagEntry[size];
        }
    };

    public final String ssid;
    public final String password;
    public final int encryptionType;

    public TagEntry(String ssid, String password, int encryptionType) {
        this.ssid = ssid;
        this.password = password;
        this.encryptionType = encryptionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, ssid, false);
        SafeParcelWriter.writeString(dest, 2, password, false);
        SafeParcelWriter.writeInt(dest, 3, encryptionType);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
