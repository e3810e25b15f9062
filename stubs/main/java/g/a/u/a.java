// Stand-in for R8's merged static helper class g.a.u.a (hosted in an RxJava class): I0 = RecordAccessControlPointData.reportStoredRecordsFromRange,
// c = CRC16.MCRF4XX, z = Kotlin's closeFinally (close a resource after use, keeping the first error).
package g.a.u;

import java.io.Closeable;
import java.io.IOException;

import no.nordicsemi.android.ble.common.data.RecordAccessControlPointData;
import no.nordicsemi.android.ble.common.util.CRC16;
import no.nordicsemi.android.ble.data.Data;

public final class a {
    private a() {
    }

    public static Data I0(int start, int end) {
        return RecordAccessControlPointData.reportStoredRecordsFromRange(start, end);
    }

    public static int c(byte[] data, int offset, int length) {
        return CRC16.MCRF4XX(data, offset, length);
    }

    public static void z(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (cause != null) {
                cause.addSuppressed(e);
            }
        }
    }
}
