// Stand-in for ML Kit's internal barcode contact info record; ParcelCreator type 18 reads it.
package unnamed;

import android.os.Parcelable;

public final class GroupInfo extends SafeParcelRecord {
    public static final Parcelable.Creator<GroupInfo> CREATOR = new ParcelCreator((byte) 18);

    public GroupInfo(TextBundle name, String organization, String title, CodeEntry[] phones, CodeInfo[] emails, String[] urls, StringListHolder[] addresses) {
        super(name, organization, title, phones, emails, urls, addresses);
    }
}
