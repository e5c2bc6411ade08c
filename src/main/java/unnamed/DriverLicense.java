// Stand-in for ML Kit's internal barcode driver licence record; ParcelCreator type 19 reads it.
package unnamed;

import android.os.Parcelable;

/**
 * A barcode driver's licence as fourteen string fields, held in the order the constructor takes
 * them.
 */
public final class DriverLicense extends SafeParcelRecord {
    /**
     * ParcelCreator type 19 rebuilds this record from a Parcel.
     */
    public static final Parcelable.Creator<DriverLicense> CREATOR = new ParcelCreator((byte) 19);

    public DriverLicense(String documentType, String firstName, String middleName, String lastName, String gender, String addressStreet, String addressCity, String addressState, String addressZip, String licenseNumber, String issueDate, String expiryDate, String birthDate, String issuingCountry) {
        // The order passed here is the record's field order, so reordering arguments changes what
        // each field holds.
        super(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
    }
}
