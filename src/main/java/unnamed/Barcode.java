// Stand-in for ML Kit's internal Barcode record; ParcelCreator type 8 reads it.
package unnamed;

import android.graphics.Point;
import android.os.Parcelable;

public final class Barcode extends SafeParcelRecord {
    public static final Parcelable.Creator<Barcode> CREATOR = new ParcelCreator((byte) 8);

    /**
     * The fifteen values reach SafeParcelRecord's constructor in parameter order; calendarEvent is
     * itself a SafeParcelRecord, type 17, which holds CalendarDateTime records of type 16.
     */
    public Barcode(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, Email email, Phone phone, Sms sms, WiFi wifi, UrlBookmark url, CoordinatePair geoPoint, CalendarEvent calendarEvent, ContactInfo contactInfo, DriverLicense driverLicense) {
        super(format, rawValue, displayValue, rawBytes, cornerPoints, valueType, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense);
    }
}
