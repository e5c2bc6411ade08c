// Stand-in for the Play services safe-parcel record that ParcelCreator reads for any other type.
package unnamed;

import android.os.Parcelable;

public final class DefaultRecord extends SafeParcelRecord {
    public static final Parcelable.Creator<DefaultRecord> CREATOR = new ParcelCreator((byte) 29);

    public DefaultRecord(int first, int second, int third, boolean flag) {
        super(first, second, third, flag);
    }
}
