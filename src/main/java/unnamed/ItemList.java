// Stand-in for Play services Fido's UvmEntries record, whose safe-parcel constructor is not public; ParcelCreator type 13 reads it.
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemList extends SafeParcelRecord {
    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreator((byte) 13);

    public ItemList(ArrayList<ShortTriple> entries) {
        super(entries);
    }
}
