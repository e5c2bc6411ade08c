// Stand-in for ML Kit's internal barcode calendar event record; ParcelCreator type 17 reads it.
package unnamed;

import android.os.Parcelable;

public final class ContactInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ParcelCreator((byte) 17);

    public ContactInfo(String summary, String description, String location, String organizer, String status, ScoreSet start, ScoreSet end) {
        super(summary, description, location, organizer, status, start, end);
    }
}
