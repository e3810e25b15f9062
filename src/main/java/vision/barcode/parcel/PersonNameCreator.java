/*
 * Rebuilds a PersonName from a Parcel: int headers are read until the parcel position reaches the
 * value from a.O, each masked to its low 16 bits. Ids 2 to 8 set first, middle, last, prefix,
 * suffix, pronunciation and formatted name through a.p; other ids go to a.N. An absent id leaves
 * its field null and a repeated one keeps the last value.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.PersonName;
import e.c.a.a;

// Reads a PersonName written by its writeToParcel (SafeParcel layout: one header per field id).
public final class PersonNameCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        String first = null;
        String middle = null;
        String last = null;
        String prefix = null;
        String suffix = null;
        String pronunciation = null;
        String formattedName = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // For example 0x000C0008 & 65535 is 8, which sets the formatted name.
            switch (65535 & header) {
                case 2:
                    first = a.p(parcel, header);
                    break;
                case 3:
                    middle = a.p(parcel, header);
                    break;
                case 4:
                    last = a.p(parcel, header);
                    break;
                case 5:
                    prefix = a.p(parcel, header);
                    break;
                case 6:
                    suffix = a.p(parcel, header);
                    break;
                case 7:
                    pronunciation = a.p(parcel, header);
                    break;
                case 8:
                    formattedName = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        // Arguments follow id order 2 to 8; all are strings, so a swap would compile but misplace
        // names.
        return new PersonName(first, middle, last, prefix, suffix, pronunciation, formattedName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PersonName[i];
    }
}
