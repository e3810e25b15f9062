/*
 * Rebuilds a DriverLicense from a Parcel by reading int headers until the parcel position reaches
 * the value from a.O. Each header's low 16 bits pick one of fourteen string fields, ids 2 to 15,
 * each read with a.p; any other id goes to a.N. Fields whose id never appears stay null, ids may
 * arrive in any order, and a repeated id keeps its last value.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.DriverLicense;
import e.c.a.a;

// Reads a DriverLicense written by its writeToParcel (SafeParcel layout: one header per field id).
public final class DriverLicenseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The loop below compares the parcel's data position with this value on every pass, so it
        // bounds this object's fields.
        int end = a.O(parcel);
        String documentType = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String gender = null;
        String addressStreet = null;
        String addressCity = null;
        String addressState = null;
        String addressZip = null;
        String birthDate = null;
        String issueDate = null;
        String expiryDate = null;
        String licenseNumber = null;
        String issuingCountry = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Example: a header of 0x0020000E masks to 14, so the next value becomes the license
            // number.
            switch (65535 & header) {
                case 2:
                    documentType = a.p(parcel, header);
                    break;
                case 3:
                    firstName = a.p(parcel, header);
                    break;
                case 4:
                    middleName = a.p(parcel, header);
                    break;
                case 5:
                    lastName = a.p(parcel, header);
                    break;
                case 6:
                    gender = a.p(parcel, header);
                    break;
                case 7:
                    addressStreet = a.p(parcel, header);
                    break;
                case 8:
                    addressCity = a.p(parcel, header);
                    break;
                case 9:
                    addressState = a.p(parcel, header);
                    break;
                case 10:
                    addressZip = a.p(parcel, header);
                    break;
                case 11:
                    birthDate = a.p(parcel, header);
                    break;
                case 12:
                    issueDate = a.p(parcel, header);
                    break;
                case 13:
                    expiryDate = a.p(parcel, header);
                    break;
                case 14:
                    licenseNumber = a.p(parcel, header);
                    break;
                case 15:
                    issuingCountry = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        // The arguments follow id order, documentType (2) through issuingCountry (15); all are
        // strings, so swapping two would still compile but mix up the fields.
        return new DriverLicense(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, birthDate, issueDate, expiryDate, licenseNumber, issuingCountry);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DriverLicense[i];
    }
}
