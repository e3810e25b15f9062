/*
 * Rebuilds an Sms from a Parcel, reading int headers until the position reaches the value from a.O
 * and masking each to its low 16 bits: id 2 gives the phone number and id 3 the message, both via
 * a.p, and other ids go to a.N.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.Sms;
import e.c.a.a;

// Reads a Sms written by its writeToParcel (SafeParcel layout: one header per field id).
public final class SmsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        String phoneNumber = null;
        String message = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    phoneNumber = a.p(parcel, header);
                    break;
                case 3:
                    message = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        // Either string stays null if its id never appeared.
        return new Sms(phoneNumber, message);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Sms[i];
    }
}
