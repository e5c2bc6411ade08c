// Stand-in for ML Kit's internal barcode person name record; ParcelCreator type 25 reads it.
package unnamed;

import android.os.Parcelable;

public final class PersonName extends SafeParcelRecord {
    public static final Parcelable.Creator<PersonName> CREATOR = new ParcelCreator((byte) 25);

    public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        super(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }
}
