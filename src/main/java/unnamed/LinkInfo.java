// Stand-in for Play services Fido's PRF outputs record, whose safe-parcel constructor is not public, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LinkInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LinkInfo> CREATOR = new Parcelable.Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel parcel) {
            boolean enabled = false;
            byte[] output = null;
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                int h = parcel.readInt();
                if ((char) h == 1) enabled = ParcelReader.readBoolean(h, parcel);
                else if ((char) h == 2) output = ParcelReader.readByteArray(h, parcel);
                else ParcelReader.skipUnknown(h, parcel);
            }
            ParcelReader.finishHeader(end, parcel);
            return new LinkInfo(enabled, output);
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };

    public final boolean enabled;
    public final byte[] output;

    public LinkInfo(boolean enabled, byte[] output) {
        this.enabled = enabled;
        this.output = output;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.writeByteArray(dest, 2, output, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
