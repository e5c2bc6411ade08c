// Stand-in for ML Kit's internal barcode phone record; ParcelCreator type 26 reads it.
package unnamed;

import android.os.Parcelable;

public final class Phone extends SafeParcelRecord {
    public static final Parcelable.Creator<Phone> CREATOR = new ParcelCreator((byte) 26);

    public Phone(int type, String number) {
        super(type, number);
    }
}
