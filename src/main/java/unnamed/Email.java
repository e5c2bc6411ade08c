// Stand-in for ML Kit's internal barcode e-mail record; ParcelCreator type 20 reads it.
package unnamed;

import android.os.Parcelable;

public final class Email extends SafeParcelRecord {
    public static final Parcelable.Creator<Email> CREATOR = new ParcelCreator((byte) 20);

    public Email(int type, String address, String subject, String body) {
        super(type, address, subject, body);
    }
}
