// Stand-in for Play services Fido's PRF outputs record, whose safe-parcel constructor is not public, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LinkInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<LinkInfo> CREATOR = new Parcelable.Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel parcel) {
            Object[] v = readFields(parcel, "ZB");
            return new LinkInfo((Boolean) v[0], (byte[]) v[1]);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };

    public LinkInfo(boolean enabled, byte[] output) {
        super(enabled, output);
    }
}
