/*
 * Rebuilds a Barcode.DateTime2 from a parcel, reading headers until the position reaches the value
 * from a.O. Ids 2 to 7 fill the int parts, 8 the utc flag and 9 the raw string, mirroring
 * DateTime2.writeToParcel. Missing ids leave the parts at 0, utc false and rawValue null, and no
 * value is range-checked.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.DateTime2;
import e.c.a.a;

public final class DateTimeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // utc is declared before end, but that order has no effect because a.O is still called
        // before the loop reads anything.
        boolean utc = false;
        int end = a.O(parcel);
        String rawValue = null;
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        int day = 0;
        int month = 0;
        int year = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    year = a.J(parcel, header);
                    break;
                case 3:
                    month = a.J(parcel, header);
                    break;
                case 4:
                    day = a.J(parcel, header);
                    break;
                case 5:
                    hours = a.J(parcel, header);
                    break;
                case 6:
                    minutes = a.J(parcel, header);
                    break;
                case 7:
                    seconds = a.J(parcel, header);
                    break;
                case 8:
                    // The writer stores utc as the int 1 or 0, and this case passes id 8 to a.H to
                    // get the boolean back.
                    utc = a.H(parcel, header);
                    break;
                case 9:
                    rawValue = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        // Arguments are passed in id order, matching the DateTime2 constructor.
        return new DateTime2(year, month, day, hours, minutes, seconds, utc, rawValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DateTime2[i];
    }
}
