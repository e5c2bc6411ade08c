// Stand-in for ML Kit's internal barcode Barcode record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 8 reads it.
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MediaBundle extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaBundle> CREATOR = new ParcelCreator((byte) 8);

    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int valueType;
    public final CodeInfo email;
    public final CodeEntry phone;
    public final NoteEntry sms;
    public final TagEntry wifi;
    public final ZoneInfo url;
    public final CoordinatePair geoPoint;
    public final ContactInfo calendarEvent;
    public final GroupInfo contactInfo;
    public final DetailInfo driverLicense;

    public MediaBundle(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int valueType, CodeInfo email, CodeEntry phone, NoteEntry sms, TagEntry wifi, ZoneInfo url, CoordinatePair geoPoint, ContactInfo calendarEvent, GroupInfo contactInfo, DetailInfo driverLicense) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.valueType = valueType;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, format);
        SafeParcelWriter.writeString(dest, 2, rawValue, false);
        SafeParcelWriter.writeString(dest, 3, displayValue, false);
        SafeParcelWriter.writeByteArray(dest, 4, rawBytes, false);
        SafeParcelWriter.writeTypedArray(dest, 5, cornerPoints, flags, false);
        SafeParcelWriter.writeInt(dest, 6, valueType);
        SafeParcelWriter.writeParcelable(dest, 7, email, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, phone, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, sms, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, wifi, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, url, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, geoPoint, flags, false);
        SafeParcelWriter.writeParcelable(dest, 13, calendarEvent, flags, false);
        SafeParcelWriter.writeParcelable(dest, 14, contactInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 15, driverLicense, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
