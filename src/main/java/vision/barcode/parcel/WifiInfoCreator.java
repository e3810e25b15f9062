/*
 * Rebuilds a WifiInfo from a Parcel, reading int headers until the position reaches the value from
 * a.O; the low 16 bits of each select ssid (id 2) or password (id 3) via a.p, or the encryption
 * type (id 4) via a.J, and other ids go to a.N.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.WifiInfo;
import e.c.a.a;

// Reads a WifiInfo written by its writeToParcel (SafeParcel layout: one header per field id).
public final class WifiInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        String ssid = null;
        String password = null;
        // Stays 0 if id 4 never appears; the strings stay null.
        int encryptionType = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    ssid = a.p(parcel, header);
                    break;
                case 3:
                    password = a.p(parcel, header);
                    break;
                case 4:
                    encryptionType = a.J(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new WifiInfo(ssid, password, encryptionType);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WifiInfo[i];
    }
}
