// Stand-in for ML Kit's internal barcode calendar event record; ParcelCreator type 17 reads it.
package unnamed;

import android.os.Parcelable;

public final class CalendarEvent extends SafeParcelRecord {
    public static final Parcelable.Creator<CalendarEvent> CREATOR = new ParcelCreator((byte) 17);

    public CalendarEvent(String summary, String description, String location, String organizer, String status, CalendarDateTime start, CalendarDateTime end) {
        super(summary, description, location, organizer, status, start, end);
    }
}
