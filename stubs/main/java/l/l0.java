// Stand-in for okhttp3.ResponseBody under R8's shrunk name l.l0: a() = contentLength(), e() = source(), i() = string().
package l;

import java.io.IOException;

public class l0 {
    public final okhttp3.ResponseBody body;

    public l0(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public long a() {
        return body.contentLength();
    }

    public m.i_2 e() {
        return new m.i_2(body.source());
    }

    public String i() throws IOException {
        return body.string();
    }
}
