// Stand-in for Play services Fido's UvmEntries record, whose safe-parcel constructor is not public; ParcelCreator type 13 reads it.
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

public final class UvmEntries extends SafeParcelRecord {
    public static final Parcelable.Creator<UvmEntries> CREATOR = new ParcelCreator((byte) 13);

    public UvmEntries(ArrayList<UvmEntry> entries) {
        super(entries);
    }
}
