/*
 * Rebuilds an Email from a Parcel: it reads int headers until the position reaches the value from
 * a.O, masks each to its low 16 bits, and fills type (id 2, via a.J) or address, subject and body
 * (ids 3 to 5, via a.p); other ids go to a.N.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.Email;
import e.c.a.a;

// Reads a Email written by its writeToParcel (SafeParcel layout: one header per field id).
public final class EmailCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        // Stays 0 when id 2 is absent, while the strings stay null.
        int type = 0;
        String address = null;
        String subject = null;
        String body = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    type = a.J(parcel, header);
                    break;
                case 3:
                    address = a.p(parcel, header);
                    break;
                case 4:
                    subject = a.p(parcel, header);
                    break;
                case 5:
                    body = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new Email(type, address, subject, body);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Email[i];
    }
}
