// Stands for no.nordicsemi.android.ble.data.MutableData (shrunk k.a.a.a.v0.d): j = setValue(value, format, offset),
// written into the same bytes through the real MutableData.
package k.a.a.a.v0;

import no.nordicsemi.android.ble.data.MutableData;

public class d_2 extends a {
    public d_2(byte[] value) {
        super(value);
    }

    public boolean j(int value, int format, int offset) {
        return new MutableData(c).setValue(value, format, offset);
    }
}
