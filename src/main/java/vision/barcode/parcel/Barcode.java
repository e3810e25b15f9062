/*
 * Holds one barcode result and its optional typed payloads as public fields, and writes them into
 * a Parcel as numbered fields 2 to 17. BarcodeCreator reads the same ids back and calls the
 * 16-argument constructor, so changing an id here means changing the matching case there. Each
 * nested class follows the same pattern: a CREATOR for reading, a writeToParcel for writing, a
 * no-argument constructor and one that sets every field. Nested objects are written inside the
 * parent's block with the parent's flags, through a.T for single objects and a.W for arrays.
 * computeBoundingBox derives a Rect from the corner points.
 */
package vision.barcode.parcel;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class Barcode extends e.h.a.b.d.m.r.a {
    /**
     * Reads fields back in the same id scheme that writeToParcel uses.
     */
    public static final Parcelable.Creator<Barcode> CREATOR = new BarcodeCreator();
    /**
     * Each payload is written under its own id, 7 to 15, and comes back null from BarcodeCreator
     * when its id is absent from the parcel.
     */
    public Email email;
    public Phone phone;
    public Sms sms;
    public WifiInfo wifi;
    public UrlBookmark urlBookmark;
    public GeoPoint geoPoint;
    public CalendarEvent calendarEvent;
    public ContactInfo contactInfo;
    public DriverLicense driverLicense;
    /**
     * displayValue and rawValue are separate Strings under ids 3 and 4; nothing in this class
     * derives one from the other.
     */
    public String displayValue;
    /**
     * computeBoundingBox needs this to be non-null; the array is written under id 6 through a.W.
     */
    public Point[] cornerPoints;
    public String rawValue;
    /**
     * format and valueType are plain ints under ids 2 and 5, and this class never interprets their
     * values.
     */
    public int format;
    public int valueType;
    /**
     * Stored in the parcel as the int 1 or 0 under id 17.
     */
    public boolean gs1;
    public byte[] rawBytes;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start holds what a.X returned and is handed back to a.a0 at the end, so every field
        // write must come between these two calls.
        int start = e.c.a.a.X(parcel, 20293);
        // An int field is a b0 call with its id and 4, then the raw int; BarcodeCreator's case 2
        // reads this one back into format.
        e.c.a.a.b0(parcel, 2, 4);
        parcel.writeInt(format);
        e.c.a.a.U(parcel, 3, displayValue, false);
        e.c.a.a.U(parcel, 4, rawValue, false);
        e.c.a.a.b0(parcel, 5, 4);
        parcel.writeInt(valueType);
        e.c.a.a.W(parcel, 6, cornerPoints, flags, false);
        e.c.a.a.T(parcel, 7, email, flags, false);
        e.c.a.a.T(parcel, 8, phone, flags, false);
        e.c.a.a.T(parcel, 9, sms, flags, false);
        e.c.a.a.T(parcel, 10, wifi, flags, false);
        e.c.a.a.T(parcel, 11, urlBookmark, flags, false);
        e.c.a.a.T(parcel, 12, geoPoint, flags, false);
        e.c.a.a.T(parcel, 13, calendarEvent, flags, false);
        e.c.a.a.T(parcel, 14, contactInfo, flags, false);
        e.c.a.a.T(parcel, 15, driverLicense, flags, false);
        e.c.a.a.Q(parcel, 16, rawBytes, false);
        e.c.a.a.b0(parcel, 17, 4);
        // A boolean has no direct write here, so gs1 goes out as 1 for true and 0 for false;
        // BarcodeCreator passes id 17 to a.H to get the boolean back.
        parcel.writeInt(gs1 ? 1 : 0);
        e.c.a.a.a0(parcel, start);
    }

    /**
     * Leaves every field null, 0 or false; calling computeBoundingBox on such an object throws
     * NullPointerException because cornerPoints is null.
     */
    public Barcode(){

    }

    /**
     * Arguments follow the id order 2 to 17, which is the order BarcodeCreator passes them in.
     * Arrays and nested objects are stored by reference, so later changes to the caller's arrays
     * show through.
     */
    public Barcode(@SuppressWarnings("hiding") int format, @SuppressWarnings("hiding") String displayValue, String rawValue, @SuppressWarnings("hiding") int valueType, Point[] cornerPoints, Email email,
                   Phone phone, Sms sms, WifiInfo wifi, UrlBookmark urlBookmark, GeoPoint geoPoint,
                   CalendarEvent calendarEvent, ContactInfo contactInfo, DriverLicense driverLicense, byte[] rawBytes, @SuppressWarnings("hiding") boolean gs1) {
        this.format = format;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.rawValue = rawValue;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
        this.gs1 = gs1;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.urlBookmark = urlBookmark;
        this.geoPoint = geoPoint;
        this.calendarEvent = calendarEvent;
        this.contactInfo = contactInfo;
        this.driverLicense = driverLicense;
    }

    /**
     * Returns the smallest Rect covering every corner point, with right and bottom set to the
     * largest x and y rather than one past them. For example, corners (10,20), (30,5) and (25,40)
     * give Rect(10, 5, 30, 40).
     */
    public Rect computeBoundingBox() {
        // Starting from the extreme int values lets the first point replace all four bounds. With
        // an empty array none is replaced, and the result is Rect(MAX_VALUE, MAX_VALUE, MIN_VALUE,
        // MIN_VALUE), whose left exceeds its right.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;

        // A null cornerPoints throws NullPointerException at length, and a null element throws it
        // at point.x.
        for (int i = 0; i < this.cornerPoints.length; i++) {
            Point point = this.cornerPoints[i];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Driver license text, all Strings, written under ids 2 to 15 in declaration order; dates stay
     * unparsed strings.
     */
    public static class DriverLicense extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<DriverLicense> CREATOR = new DriverLicenseCreator();
        public String documentType;
        public String firstName;
        public String middleName;
        public String lastName;
        public String gender;
        public String addressStreet;
        public String addressCity;
        public String addressState;
        public String addressZip;
        public String birthDate;
        public String issueDate;
        public String expiryDate;
        public String licenseNumber;
        public String issuingCountry;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, documentType, false);
            e.c.a.a.U(parcel, 3, firstName, false);
            e.c.a.a.U(parcel, 4, middleName, false);
            e.c.a.a.U(parcel, 5, lastName, false);
            e.c.a.a.U(parcel, 6, gender, false);
            e.c.a.a.U(parcel, 7, addressStreet, false);
            e.c.a.a.U(parcel, 8, addressCity, false);
            e.c.a.a.U(parcel, 9, addressState, false);
            e.c.a.a.U(parcel, 10, addressZip, false);
            e.c.a.a.U(parcel, 11, birthDate, false);
            e.c.a.a.U(parcel, 12, issueDate, false);
            e.c.a.a.U(parcel, 13, expiryDate, false);
            e.c.a.a.U(parcel, 14, licenseNumber, false);
            e.c.a.a.U(parcel, 15, issuingCountry, false);
            e.c.a.a.a0(parcel, start);
        }

        public DriverLicense(){

        }

        /**
         * Argument order matches ids 2 to 15, the same order as the fields.
         */
        public DriverLicense(String documentType, String firstName,
                             String middleName, String lastName,
                             String gender, String addressStreet, String addressCity,
                             String addressState, String addressZip, String birthDate, String issueDate,
                             String expiryDate, String licenseNumber, String issuingCountry) {
            this.documentType = documentType;
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
            this.gender = gender;
            this.addressStreet = addressStreet;
            this.addressCity = addressCity;
            this.addressState = addressState;
            this.addressZip = addressZip;
            this.birthDate = birthDate;
            this.issueDate = issueDate;
            this.expiryDate = expiryDate;
            this.licenseNumber = licenseNumber;
            this.issuingCountry = issuingCountry;
        }
    }

    /**
     * Contact card data. The Phone, Email and Address arrays go through a.W, while the String
     * array of urls goes through a.V.
     */
    public static class ContactInfo extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<ContactInfo> CREATOR = new ContactInfoCreator();
        public PersonName name;
        public String organization;
        public String title;
        public Phone[] phones;
        public Email[] emails;
        public String[] urls;
        public Address[] addresses;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            // The nested PersonName is written inside this block under id 2, and
            // ContactInfoCreator reads it with PersonName.CREATOR.
            e.c.a.a.T(parcel, 2, name, flags, false);
            e.c.a.a.U(parcel, 3, organization, false);
            e.c.a.a.U(parcel, 4, title, false);
            e.c.a.a.W(parcel, 5, phones, flags, false);
            e.c.a.a.W(parcel, 6, emails, flags, false);
            e.c.a.a.V(parcel, 7, urls, false);
            e.c.a.a.W(parcel, 8, addresses, flags, false);
            e.c.a.a.a0(parcel, start);
        }

        public ContactInfo(){

        }

        /**
         * Argument order matches ids 2 to 8, as ContactInfoCreator passes them.
         */
        public ContactInfo(PersonName name, String organization, String title, Phone[] phones,
                           Email[] emails, String[] urls, Address[] addresses) {
            this.name = name;
            this.organization = organization;
            this.title = title;
            this.phones = phones;
            this.emails = emails;
            this.urls = urls;
            this.addresses = addresses;
        }
    }

    /**
     * One postal address as a type int plus its lines; AddressCreator reads fields 2 and 3 back.
     */
    public static class Address extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();
        /**
         * C-style array syntax, the same type as String[] addressLines.
         */
        public String addressLines[];
        public int type;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            // Id 2 paired with 4 marks an int field, and the int itself follows.
            e.c.a.a.b0(parcel, 2, 4);
            parcel.writeInt(type);
            e.c.a.a.V(parcel, 3, addressLines, false);
            e.c.a.a.a0(parcel, start);
        }

        public Address(){

        }

        public Address(int type, String addressLines[]) {
            this.type = type;
            this.addressLines = addressLines;
        }
    }

    /**
     * Seven name parts, all Strings, written under ids 2 to 8 in declaration order.
     */
    public static class PersonName extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<PersonName> CREATOR = new PersonNameCreator();
        public String first;
        public String middle;
        public String last;
        public String prefix;
        public String suffix;
        public String pronunciation;
        public String formattedName;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, first, false);
            e.c.a.a.U(parcel, 3, middle, false);
            e.c.a.a.U(parcel, 4, last, false);
            e.c.a.a.U(parcel, 5, prefix, false);
            e.c.a.a.U(parcel, 6, suffix, false);
            e.c.a.a.U(parcel, 7, pronunciation, false);
            e.c.a.a.U(parcel, 8, formattedName, false);
            e.c.a.a.a0(parcel, start);
        }

        public PersonName(String first, String middle, String last,
                          String prefix, String suffix, String pronunciation, String formattedName){
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.prefix = prefix;
            this.suffix= suffix;
            this.pronunciation = pronunciation;
            this.formattedName = formattedName;
        }

        public PersonName() {

        }
    }

    /**
     * Event text fields under ids 2 to 6, plus start and end as nested DateTime2 objects under ids
     * 7 and 8.
     */
    public static class CalendarEvent extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<CalendarEvent> CREATOR = new CalendarEventCreator();

        public String summary;
        public String description;
        public String location;
        public String organizer;
        public String status;
        public DateTime2 start;
        public DateTime2 end;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The local is named headerStart rather than start because a local start would shadow
            // the start field passed to a.T below.
            int headerStart = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, summary, false);
            e.c.a.a.U(parcel, 3, description, false);
            e.c.a.a.U(parcel, 4, location, false);
            e.c.a.a.U(parcel, 5, organizer, false);
            e.c.a.a.U(parcel, 6, status, false);
            // Both DateTime2 values are written with the same flags the event received.
            e.c.a.a.T(parcel, 7, start, flags, false);
            e.c.a.a.T(parcel, 8, end, flags, false);
            e.c.a.a.a0(parcel, headerStart);
        }

        public CalendarEvent(String summary, String description,
                             String location, String organizer, String status,
                             DateTime2 start, DateTime2 end){
            this.summary = summary;
            this.description = description;
            this.location = location;
            this.organizer = organizer;
            this.status = status;
            this.start = start;
            this.end = end;
        }
        public CalendarEvent() {

        }
    }

    /**
     * A date and time split into int parts, a utc flag and the raw string. DateTimeCreator reads
     * ids 2 to 9 back, and no part is range-checked.
     */
    public static class DateTime2 extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<DateTime2> CREATOR = new DateTimeCreator();
        public String rawValue;
        public int year;
        public int month;
        public int day;
        public int hours;
        public int minutes;
        public int seconds;
        public boolean utc;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.b0(parcel, 2, 4);
            parcel.writeInt(year);
            e.c.a.a.b0(parcel, 3, 4);
            parcel.writeInt(month);
            e.c.a.a.b0(parcel, 4, 4);
            parcel.writeInt(day);
            e.c.a.a.b0(parcel, 5, 4);
            parcel.writeInt(hours);
            e.c.a.a.b0(parcel, 6, 4);
            parcel.writeInt(minutes);
            e.c.a.a.b0(parcel, 7, 4);
            parcel.writeInt(seconds);
            e.c.a.a.b0(parcel, 8, 4);
            // utc goes out as 1 or 0 under id 8, the same encoding as Barcode.gs1.
            parcel.writeInt(utc ? 1 : 0);
            // rawValue is written last, under id 9, after all the int parts, though it is declared
            // first.
            e.c.a.a.U(parcel, 9, rawValue, false);
            e.c.a.a.a0(parcel, start);
        }

        /**
         * Argument order follows ids 2 to 9, with rawValue last, not the field declaration order.
         */
        public DateTime2(int year, int month, @SuppressWarnings("hiding") int day, int hours, int minutes,@SuppressWarnings("hiding")  int seconds, boolean utc, String rawValue) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
            this.utc = utc;
            this.rawValue = rawValue;
        }

        public DateTime2() {

        }
    }

    /**
     * A latitude and longitude pair, written as doubles under ids 2 and 3.
     */
    public static class GeoPoint extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<GeoPoint> CREATOR = new GeoPointCreator();

        public double lat;
        public double lng;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            // Double fields pass 8 where int fields pass 4, matching the eight bytes writeDouble
            // puts down.
            e.c.a.a.b0(parcel, 2, 8);
            parcel.writeDouble(lat);
            e.c.a.a.b0(parcel, 3, 8);
            parcel.writeDouble(lng);
            e.c.a.a.a0(parcel, start);
        }

        /**
         * The values are stored without any range check.
         */
        public GeoPoint(double latitude, double longitude) {
            lat = latitude;
            lng = longitude;
        }

        public GeoPoint() {

        }
    }

    /**
     * A bookmark title and URL, as Strings under ids 2 and 3; the URL is not checked.
     */
    public static class UrlBookmark extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<UrlBookmark> CREATOR = new UrlBookmarkCreator();
        public String title;
        public String url;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, title, false);
            e.c.a.a.U(parcel, 3, url, false);
            e.c.a.a.a0(parcel, start);
        }

        public UrlBookmark(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public UrlBookmark() {

        }
    }

    /**
     * Network name and password as Strings under ids 2 and 3, followed by encryptionType as an int
     * under id 4.
     */
    public static class WifiInfo extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<WifiInfo> CREATOR = new WifiInfoCreator();
        public String ssid;
        public String password;
        public int encryptionType;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, ssid, false);
            e.c.a.a.U(parcel, 3, password, false);
            e.c.a.a.b0(parcel, 4, 4);
            parcel.writeInt(encryptionType);
            e.c.a.a.a0(parcel, start);
        }

        public WifiInfo(String ssid, String password, int encryptionType) {
            this.ssid = ssid;
            this.password = password;
            this.encryptionType = encryptionType;
        }

        public WifiInfo() {

        }
    }

    /**
     * Phone number and message text, as Strings under ids 2 and 3.
     */
    public static class Sms extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<Sms> CREATOR = new SmsCreator();
        public String phoneNumber;
        public String message;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.U(parcel, 2, phoneNumber, false);
            e.c.a.a.U(parcel, 3, message, false);
            e.c.a.a.a0(parcel, start);
        }

        /**
         * The parameters number and text map to phoneNumber and message.
         */
        public Sms(String number, String text) {
            phoneNumber = number;
            message = text;
        }
        public Sms() {

        }
    }

    /**
     * A phone type int under id 2, followed by the number String under id 3.
     */
    public static class Phone extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();
        public int type;
        public String number;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.b0(parcel, 2, 4);
            parcel.writeInt(type);
            e.c.a.a.U(parcel, 3, number, false);
            e.c.a.a.a0(parcel, start);
        }

        public Phone(@SuppressWarnings("hiding") int type, String number) {
            this.type = type;
            this.number = number;
        }
        public Phone() {

        }
    }

    /**
     * An email type int under id 2, then address, subject and body Strings under ids 3 to 5.
     */
    public static class Email extends e.h.a.b.d.m.r.a {
        public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();
        public int type;
        public String address;
        public String subject;
        public String body;

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = e.c.a.a.X(parcel, 20293);
            e.c.a.a.b0(parcel, 2, 4);
            parcel.writeInt(type);
            e.c.a.a.U(parcel, 3, address, false);
            e.c.a.a.U(parcel, 4, subject, false);
            e.c.a.a.U(parcel, 5, body, false);
            e.c.a.a.a0(parcel, start);
        }

        public Email(@SuppressWarnings("hiding") int type, String address, String subject, String body){
            this.type = type;
            this.address = address;
            this.subject = subject;
            this.body = body;
        }

        public Email() {

        }
    }

}
