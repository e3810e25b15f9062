/*
 * Rebuilds a GeoPoint from a Parcel, looping over int headers until the position reaches the value
 * from a.O; id 2 sets the latitude and id 3 the longitude, other ids go to a.N, and a missing
 * coordinate stays 0.0.
 */
package vision.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.GeoPoint;
import e.c.a.a;

// Reads a GeoPoint written by its writeToParcel (SafeParcel layout: one header per field id).
public final class GeoPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        double lat = 0d;
        double lng = 0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (65535 & header) {
                case 2:
                    // Unlike the string fields of the other creators, the double is read straight
                    // after the header with Parcel.readDouble.
                    lat = parcel.readDouble();
                    break;
                case 3:
                    lng = parcel.readDouble();
                    break;
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new GeoPoint(lat, lng);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GeoPoint[i];
    }
}
