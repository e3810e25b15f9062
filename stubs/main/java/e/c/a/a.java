// Stands for the SafeParcelReader/SafeParcelWriter statics (play-services-basement, not in the build) that R8 merged
// into one class: the field-header parcel format (header = size << 16 | id, or 0xFFFF0000 | id followed by the size)
package e.c.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class a {
    private static final int OBJECT_HEADER = 20293;

    private a() {
    }

    // ---- writer ----

    /** begins a field whose size is written when it ends; returns the position after the size */
    public static int X(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /** ends a field begun with X */
    public static void a0(Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    /** writes a field header of a known size */
    public static void b0(Parcel p, int id, int size) {
        if (size >= 0xFFFF) {
            p.writeInt(0xFFFF0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt(size << 16 | id);
        }
    }

    /** writeByteArray */
    public static void Q(Parcel p, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            if (writeNull) b0(p, id, 0);
            return;
        }
        int start = X(p, id);
        p.writeByteArray(value);
        a0(p, start);
    }

    /** writeParcelable */
    public static void T(Parcel p, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) b0(p, id, 0);
            return;
        }
        int start = X(p, id);
        value.writeToParcel(p, flags);
        a0(p, start);
    }

    /** writeString */
    public static void U(Parcel p, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) b0(p, id, 0);
            return;
        }
        int start = X(p, id);
        p.writeString(value);
        a0(p, start);
    }

    /** writeStringArray */
    public static void V(Parcel p, int id, String[] value, boolean writeNull) {
        if (value == null) {
            if (writeNull) b0(p, id, 0);
            return;
        }
        int start = X(p, id);
        p.writeStringArray(value);
        a0(p, start);
    }

    /** writeTypedArray */
    public static <T extends Parcelable> void W(Parcel p, int id, T[] value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) b0(p, id, 0);
            return;
        }
        int start = X(p, id);
        p.writeTypedArray(value, flags);
        a0(p, start);
    }

    // ---- reader ----

    private static int size(Parcel p, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : p.readInt();
    }

    /** validateObjectHeader: returns the end position of the object */
    public static int O(Parcel p) {
        int header = p.readInt();
        int size = size(p, header);
        int start = p.dataPosition();
        // A bad object id or size throws IllegalArgumentException in this stub, where
        // SafeParcelReader throws its own ParseException, so a catch of that type would miss
        // these.
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new IllegalArgumentException("Expected object header, got " + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > p.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** readBoolean */
    public static boolean H(Parcel p, int header) {
        return J(p, header) != 0;
    }

    /** readInt */
    public static int J(Parcel p, int header) {
        int size = size(p, header);
        // A size other than 4 also throws IllegalArgumentException here, not the library's
        // ParseException.
        if (size != 4) {
            throw new IllegalArgumentException("Expected size 4 got " + size);
        }
        return p.readInt();
    }

    /** skipUnknownField */
    public static void N(Parcel p, int header) {
        int size = size(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    /** createByteArray */
    public static byte[] l(Parcel p, int header) {
        int size = size(p, header);
        int pos = p.dataPosition();
        if (size == 0) return null;
        byte[] value = p.createByteArray();
        p.setDataPosition(pos + size);
        return value;
    }

    /** createParcelable */
    public static <T extends Parcelable> T o(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = size(p, header);
        int pos = p.dataPosition();
        if (size == 0) return null;
        T value = creator.createFromParcel(p);
        p.setDataPosition(pos + size);
        return value;
    }

    /** createString */
    public static String p(Parcel p, int header) {
        int size = size(p, header);
        int pos = p.dataPosition();
        if (size == 0) return null;
        String value = p.readString();
        p.setDataPosition(pos + size);
        return value;
    }

    /** createStringArray */
    public static String[] q(Parcel p, int header) {
        int size = size(p, header);
        int pos = p.dataPosition();
        if (size == 0) return null;
        String[] value = p.createStringArray();
        p.setDataPosition(pos + size);
        return value;
    }

    /** createTypedArray */
    public static <T> T[] r(Parcel p, int header, Parcelable.Creator<T> creator) {
        int size = size(p, header);
        int pos = p.dataPosition();
        if (size == 0) return null;
        T[] value = p.createTypedArray(creator);
        p.setDataPosition(pos + size);
        return value;
    }

    /** ensureAtEnd */
    public static void v(Parcel p, int end) {
        // An overread throws IllegalStateException in this stub, where SafeParcelReader throws
        // ParseException.
        if (p.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }
}
