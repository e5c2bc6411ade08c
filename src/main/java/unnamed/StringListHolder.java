// Stand-in for ML Kit's internal barcode address record; ParcelCreator type 6 reads it.
package unnamed;

import android.os.Parcelable;

public final class StringListHolder extends SafeParcelRecord {
    public static final Parcelable.Creator<StringListHolder> CREATOR = new ParcelCreator((byte) 6);

    public StringListHolder(int type, String[] addressLines) {
        super(type, addressLines);
    }
}
