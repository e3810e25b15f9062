/*
 * Rebuilds a Phone from a Parcel by reading int headers until the position reaches the value from
 * a.O; the low 16 bits of each choose type (id 2, via a.J) or number (id 3, via a.p), other ids go
 * to a.N, and absent fields stay 0 and null.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.Phone;
import e.c.a.a;

// Reads a Phone written by its writeToParcel (SafeParcel layout: one header per field id).
public final class PhoneCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    type = a.J(parcel, header);
                    break;
                case 3:
                    number = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new Phone(type, number);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Phone[i];
    }
}
