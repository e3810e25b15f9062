/*
 * Rebuilds a Barcode.Address from a parcel, reading int headers until the position reaches the
 * value a.O returned, and taking field 2 as the type and field 3 as the lines. The ids must match
 * the ones Address.writeToParcel uses.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.Address;
import e.c.a.a;

public final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        String[] addressLines = null;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the field; for example, 0x00050003 masks
            // to 3.
            switch (65535 & header) {
                case 2:
                    type = a.J(parcel, header);
                    break;
                case 3:
                    addressLines = a.q(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new Address(type, addressLines);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Address[i];
    }
}
