/*
 * Rebuilds a CalendarEvent from a Parcel: it reads int headers until the parcel position reaches
 * the value from a.O, takes each header's low 16 bits as a field id, and stores the value for ids
 * 2 to 8 in the matching local, handing every other id to a.N. Ids 7 and 8 pass DateTime2.CREATOR
 * to a.o. Any id that never appears leaves its field null, and the event is built only after the
 * loop ends.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.CalendarEvent;
import vision.barcode.parcel.Barcode.DateTime2;
import e.c.a.a;

// Reads a CalendarEvent written by its writeToParcel (SafeParcel layout: one header per field id).
public final class CalendarEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int last = a.O(parcel);
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        DateTime2 start = null;
        DateTime2 end = null;
        while (parcel.dataPosition() < last) {
            int header = parcel.readInt();
            // The mask keeps the low 16 bits, so a header of 0x00100007 selects id 7, the start
            // time; a repeated id overwrites the earlier value.
            switch (65535 & header) {
                case 2:
                    summary = a.p(parcel, header);
                    break;
                case 3:
                    description = a.p(parcel, header);
                    break;
                case 4:
                    location = a.p(parcel, header);
                    break;
                case 5:
                    organizer = a.p(parcel, header);
                    break;
                case 6:
                    status = a.p(parcel, header);
                    break;
                case 7:
                    start = a.o(parcel, header, DateTime2.CREATOR);
                    break;
                case 8:
                    end = a.o(parcel, header, DateTime2.CREATOR);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, last);
        return new CalendarEvent(summary, description, location, organizer, status, start, end);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CalendarEvent[i];
    }
}
