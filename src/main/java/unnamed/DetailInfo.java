// Stand-in for ML Kit's internal barcode driver licence record (a safe-parcel class of the barcode module's Barcode parcel); ParcelCreator type 19 reads it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DetailInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DetailInfo> CREATOR = new ParcelCreator((byte) 19);

    public final String documentType;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String gender;
    public final String addressStreet;
    public final String addressCity;
    public final String addressState;
    public final String addressZip;
    public final String licenseNumber;
    public final String issueDate;
    public final String expiryDate;
    public final String birthDate;
    public final String issuingCountry;

    public DetailInfo(String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
        this.documentType = documentType;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.addressStreet = addressStreet;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressZip = addressZip;
        this.licenseNumber = licenseNumber;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.birthDate = birthDate;
        this.issuingCountry = issuingCountry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, documentType, false);
        SafeParcelWriter.writeString(dest, 2, firstName, false);
        SafeParcelWriter.writeString(dest, 3, middleName, false);
        SafeParcelWriter.writeString(dest, 4, lastName, false);
        SafeParcelWriter.writeString(dest, 5, gender, false);
        SafeParcelWriter.writeString(dest, 6, addressStreet, false);
        SafeParcelWriter.writeString(dest, 7, addressCity, false);
        SafeParcelWriter.writeString(dest, 8, addressState, false);
        SafeParcelWriter.writeString(dest, 9, addressZip, false);
        SafeParcelWriter.writeString(dest, 10, licenseNumber, false);
        SafeParcelWriter.writeString(dest, 11, issueDate, false);
        SafeParcelWriter.writeString(dest, 12, expiryDate, false);
        SafeParcelWriter.writeString(dest, 13, birthDate, false);
        SafeParcelWriter.writeString(dest, 14, issuingCountry, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
