/*
 * Rebuilds a Barcode.ContactInfo from a parcel, reading headers until the position reaches the
 * value from a.O and filling locals by field id. The ids mirror ContactInfo.writeToParcel: the
 * name under 2, text under 3 and 4, then the arrays under 5 to 8. Nested name, phone, email and
 * address values go through their own CREATOR fields, and any id not sent leaves its local null.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.Address;
import vision.barcode.parcel.Barcode.ContactInfo;
import vision.barcode.parcel.Barcode.Email;
import vision.barcode.parcel.Barcode.PersonName;
import vision.barcode.parcel.Barcode.Phone;
import e.c.a.a;

public final class ContactInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        Address[] addresses = null;
        String[] urls = null;
        Email[] emails = null;
        Phone[] phones = null;
        String title = null;
        String organization = null;
        PersonName personName = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    // The name is a single nested object, so it goes through a.o, while phones,
                    // emails and addresses are arrays and go through a.r.
                    personName = a.o(parcel, header, PersonName.CREATOR);
                    break;
                case 3:
                    organization = a.p(parcel, header);
                    break;
                case 4:
                    title = a.p(parcel, header);
                    break;
                case 5:
                    phones = a.r(parcel, header, Phone.CREATOR);
                    break;
                case 6:
                    emails = a.r(parcel, header, Email.CREATOR);
                    break;
                case 7:
                    // urls is a plain String array, read with a.q as AddressCreator does for the
                    // address lines.
                    urls = a.q(parcel, header);
                    break;
                case 8:
                    addresses = a.r(parcel, header, Address.CREATOR);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new ContactInfo(personName, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ContactInfo[i];
    }
}
