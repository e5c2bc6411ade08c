// Stand-in for Play services Fido's device public key outputs record, whose safe-parcel constructor is not public, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DetailRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetailRecord> CREATOR = new Parcelable.Creator<DetailRecord>() {
        @Override
        public DetailRecord createFromParcel(Parcel parcel) {
            byte[] authenticatorOutput = null, signature = null;
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                int h = parcel.readInt();
                if ((char) h == 1) authenticatorOutput = ParcelReader.readByteArray(h, parcel);
                else if ((char) h == 2) signature = ParcelReader.readByteArray(h, parcel);
                else ParcelReader.skipUnknown(h, parcel);
            }
            ParcelReader.finishHeader(end, parcel);
            return new DetailRecord(authenticatorOutput, signature);
        }

        @Override
        public DetailRecord[] newArray(int size) {
            return new DetailRecord[size];
        }
    };

    public final byte[] authenticatorOutput;
    public final byte[] signature;

    public DetailRecord(byte[] authenticatorOutput, byte[] signature) {
        this.authenticatorOutput = authenticatorOutput;
        this.signature = signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeByteArray(dest, 1, authenticatorOutput, false);
        SafeParcelWriter.writeByteArray(dest, 2, signature, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
