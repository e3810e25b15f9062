// Stands for no.nordicsemi.android.ble.data.Data (shrunk k.a.a.a.v0.a): c = the value bytes, a = getByte,
// b = getFloatValue, c(format, offset) = getIntValue, d = getStringValue, e = size.
package k.a.a.a.v0;

import no.nordicsemi.android.ble.data.Data;

public class a extends Data {
    public byte[] c;

    public a(byte[] value) {
        super(value);
        this.c = value;
    }

    public static a of(Data data) {
        return data instanceof a ? (a) data : new a(data.getValue());
    }

    public Byte a(int offset) {
        return getByte(offset);
    }

    public Float b(int format, int offset) {
        return getFloatValue(format, offset);
    }

    public Integer c(int format, int offset) {
        return getIntValue(format, offset);
    }

    public String d(int offset) {
        return getStringValue(offset);
    }

    public int e() {
        return size();
    }
}
