/*
 * Rebuilds a Barcode from a parcel written by Barcode.writeToParcel, walking it one header at a
 * time and storing each field into a local chosen by the header's id. Nested payloads are read
 * through their own class's CREATOR, so each of those must read exactly what its writeToParcel
 * wrote. After the loop, a.v receives the same end value, and the collected locals go to the
 * 16-argument constructor in id order.
 */
package vision.barcode.parcel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import vision.barcode.parcel.Barcode.CalendarEvent;
import vision.barcode.parcel.Barcode.ContactInfo;
import vision.barcode.parcel.Barcode.DriverLicense;
import vision.barcode.parcel.Barcode.Email;
import vision.barcode.parcel.Barcode.GeoPoint;
import vision.barcode.parcel.Barcode.Phone;
import vision.barcode.parcel.Barcode.Sms;
import vision.barcode.parcel.Barcode.UrlBookmark;
import vision.barcode.parcel.Barcode.WifiInfo;
import e.c.a.a;

public final class BarcodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = a.O(parcel);
        // Every local starts null, 0 or false, so a field whose id never appears keeps that
        // default. For example, a parcel holding only ids 2 and 4 yields a Barcode whose payloads
        // are all null.
        byte[] rawBytes = null;
        String rawValue = null;
        boolean gs1 = false;
        DriverLicense driverLicense = null;
        ContactInfo contactInfo = null;
        CalendarEvent calendarEvent = null;
        GeoPoint geoPoint = null;
        UrlBookmark urlBookmark = null;
        WifiInfo wifiInfo = null;
        Sms sms = null;
        Phone phone = null;
        Email email = null;
        Point[] cornerPoints = null;
        int format = 0;
        int valueType = 0;
        String displayValue = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits pick the case; for example, a header of 0x00100007 masks to 7
            // and is read as the email.
            switch (65535 & header) {
                case 2:
                    format = a.J(parcel, header);
                    break;
                case 3:
                    displayValue = a.p(parcel, header);
                    break;
                case 4:
                    rawValue = a.p(parcel, header);
                    break;
                case 5:
                    valueType = a.J(parcel, header);
                    break;
                case 6:
                    // Corner points use Point.CREATOR, since android.graphics.Point is itself
                    // Parcelable.
                    cornerPoints = a.r(parcel, header, Point.CREATOR);
                    break;
                case 7:
                    email = a.o(parcel, header, Email.CREATOR);
                    break;
                case 8:
                    phone = a.o(parcel, header, Phone.CREATOR);
                    break;
                case 9:
                    sms = a.o(parcel, header, Sms.CREATOR);
                    break;
                case 10:
                    wifiInfo = a.o(parcel, header, WifiInfo.CREATOR);
                    break;
                case 11:
                    urlBookmark = a.o(parcel, header, UrlBookmark.CREATOR);
                    break;
                case 12:
                    geoPoint = a.o(parcel, header, GeoPoint.CREATOR);
                    break;
                case 13:
                    calendarEvent = a.o(parcel, header, CalendarEvent.CREATOR);
                    break;
                case 14:
                    contactInfo = a.o(parcel, header, ContactInfo.CREATOR);
                    break;
                case 15:
                    driverLicense = a.o(parcel, header, DriverLicense.CREATOR);
                    break;
                case 16:
                    rawBytes = a.l(parcel, header);
                    break;
                case 17:
                    gs1 = a.H(parcel, header);
                    break;
                // Ids outside 2 to 17 are not stored; they are handed to a.N with their header.
                default:
                    a.N(parcel, header);
                    break;
            }
        }
        a.v(parcel, end);
        return new Barcode(format, displayValue, rawValue, valueType, cornerPoints, email, phone, sms, wifiInfo, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, gs1);
    }

    /**
     * Returns an array of i null Barcode slots, as Parcelable.Creator requires.
     */
    @Override
    public final Object[] newArray(int i) {
        return new Barcode[i];
    }
}
