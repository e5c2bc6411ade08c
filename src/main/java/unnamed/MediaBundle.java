// Stand-in for ML Kit's internal Barcode record; ParcelCreator type 8 reads it.
package unnamed;

import android.graphics.Point;
import android.os.Parcelable;

public final class MediaBundle extends SafeParcelRecord {
    public static final Parcelable.Creator<MediaBundle> CREATOR = new ParcelCreator((byte) 8);

    public MediaBundle(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, CodeInfo email, CodeEntry phone, NoteEntry sms, TagEntry wifi, ZoneInfo url, CoordinatePair geoPoint, ContactInfo calendarEvent, GroupInfo contactInfo, DetailInfo driverLicense) {
        super(format, rawValue, displayValue, rawBytes, cornerPoints, valueType, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense);
    }
}
