/*
 * Rebuilds a UrlBookmark from a Parcel: int headers are read until the position reaches the value
 * from a.O, and each header's low 16 bits pick the title (id 2) or url (id 3), read with a.p,
 * while other ids go to a.N.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.UrlBookmark;
import e.c.a.a;

// Reads a UrlBookmark written by its writeToParcel (SafeParcel layout: one header per field id).
public final class UrlBookmarkCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        String title = null;
        String url = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A header of 0x00140003 masks to 3, so it fills the url.
            switch (65535 & header) {
                case 2:
                    title = a.p(parcel, header);
                    break;
                case 3:
                    url = a.p(parcel, header);
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new UrlBookmark(title, url);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UrlBookmark[i];
    }
}
