// Stand-in for Play services Fido's UvmEntries record, whose safe-parcel constructor is not public; ParcelCreator type 13 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class ItemList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemList> CREATOR = new ParcelCreator((byte) 13);

    public final ArrayList<ShortTriple> entries;

    public ItemList(ArrayList<ShortTriple> entries) {
        this.entries = entries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, entries, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
