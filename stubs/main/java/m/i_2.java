// Stand-in for okio.BufferedSource under R8's shrunk name m.i: request(n), c() = getBuffer(), y() = readByteArray().
package m;

import java.io.Closeable;
import java.io.IOException;

public class i_2 implements Closeable {
    public final okio.BufferedSource source;

    public i_2(okio.BufferedSource source) {
        this.source = source;
    }

    public boolean request(long byteCount) throws IOException {
        return source.request(byteCount);
    }

    public f_2 c() {
        return new f_2(source.getBuffer());
    }

    public byte[] y() throws IOException {
        return source.readByteArray();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
