// Stand-in for okhttp3.RequestBody under R8's shrunk name l.j0: c(sink) = writeTo(sink).
package l;

import java.io.IOException;

public class j0 {
    public final okhttp3.RequestBody body;

    public j0(okhttp3.RequestBody body) {
        this.body = body;
    }

    public void c(m.f_2 sink) throws IOException {
        body.writeTo(sink.buffer);
    }
}
