// Stand-in for ML Kit's internal barcode contact info record; ParcelCreator type 18 reads it.
package unnamed;

import android.os.Parcelable;

public final class ContactInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<ContactInfo> CREATOR = new ParcelCreator((byte) 18);

    public ContactInfo(PersonName name, String organization, String title, Phone[] phones, Email[] emails, String[] urls, Address[] addresses) {
        super(name, organization, title, phones, emails, urls, addresses);
    }
}
