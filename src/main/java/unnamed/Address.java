// Stand-in for ML Kit's internal barcode address record; ParcelCreator type 6 reads it.
package unnamed;

import android.os.Parcelable;

public final class Address extends SafeParcelRecord {
    public static final Parcelable.Creator<Address> CREATOR = new ParcelCreator((byte) 6);

    public Address(int type, String[] addressLines) {
        super(type, addressLines);
    }
}
