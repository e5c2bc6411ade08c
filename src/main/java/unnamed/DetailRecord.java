// Stand-in for Play services Fido's device public key outputs record, whose safe-parcel constructor is not public, with its own creator.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailRecord extends SafeParcelRecord {
    public static final Parcelable.Creator<DetailRecord> CREATOR = new Parcelable.Creator<DetailRecord>() {
        @Override
        public DetailRecord createFromParcel(Parcel parcel) {
            Object[] v = readFields(parcel, "BB");
            return new DetailRecord((byte[]) v[0], (byte[]) v[1]);
        }

        @Override
        public DetailRecord[] newArray(int size) {
            return new DetailRecord[size];
        }
    };

    public DetailRecord(byte[] authenticatorOutput, byte[] signature) {
        super(authenticatorOutput, signature);
    }
}
