// Stands for no.nordicsemi.android.ble.data.DataMerger (shrunk k.a.a.a.v0.b): a = merge(stream, packet, index).
package k.a.a.a.v0;

import no.nordicsemi.android.ble.data.DataMerger;
import no.nordicsemi.android.ble.data.DataStream;

public interface b_2 extends DataMerger {
    boolean a(c_2 stream, byte[] packet, int index);

    @Override
    default boolean merge(DataStream stream, byte[] packet, int index) {
        return a(new c_2(stream), packet, index);
    }
}
