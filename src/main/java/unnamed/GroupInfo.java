// Stand-in for ML Kit's internal barcode contact info record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 18 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GroupInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GroupInfo> CREATOR = new ParcelCreator((byte) 18);

    public final TextBundle name;
    public final String organization;
    public final String title;
    public final CodeEntry[] phones;
    public final CodeInfo[] emails;
    public final String[] urls;
    public final StringListHolder[] addresses;

    public GroupInfo(TextBundle name, String organization, String title, CodeEntry[] phones, CodeInfo[] emails, String[] urls, StringListHolder[] addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, name, flags, false);
        SafeParcelWriter.writeString(dest, 2, organization, false);
        SafeParcelWriter.writeString(dest, 3, title, false);
        SafeParcelWriter.writeTypedArray(dest, 4, phones, flags, false);
        SafeParcelWriter.writeTypedArray(dest, 5, emails, flags, false);
        SafeParcelWriter.writeStringArray(dest, 6, urls, false);
        SafeParcelWriter.writeTypedArray(dest, 7, addresses, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
