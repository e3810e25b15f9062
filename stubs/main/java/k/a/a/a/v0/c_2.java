// Stands for no.nordicsemi.android.ble.data.DataStream (shrunk k.a.a.a.v0.c): writes go to the request's real stream.
package k.a.a.a.v0;

import no.nordicsemi.android.ble.data.DataStream;

/**
 * Only the ranged write reaches the request's stream; toByteArray() and size() on this wrapper
 * read its own empty buffer.
 */
public class c_2 extends DataStream {
    private final DataStream stream;

    public c_2(DataStream stream) {
        this.stream = stream;
    }

    @Override
    public boolean write(byte[] data, int offset, int length) {
        return stream.write(data, offset, length);
    }
}
