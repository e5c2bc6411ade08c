// Stand-in for ML Kit's internal barcode SMS record; ParcelCreator type 27 reads it.
package unnamed;

import android.os.Parcelable;

public final class Sms extends SafeParcelRecord {
    public static final Parcelable.Creator<Sms> CREATOR = new ParcelCreator((byte) 27);

    public Sms(String message, String phoneNumber) {
        super(message, phoneNumber);
    }
}
