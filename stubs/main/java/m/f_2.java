// Stand-in for okio.Buffer under R8's shrunk name m.f: X(charset) = readString(charset), clone() = a copy of the buffer.
package m;

import java.nio.charset.Charset;

public class f_2 {
    public final okio.Buffer buffer;

    public f_2() {
        this(new okio.Buffer());
    }

    public f_2(okio.Buffer buffer) {
        this.buffer = buffer;
    }

    public String X(Charset charset) {
        return buffer.readString(charset);
    }

    @Override
    public f_2 clone() {
        return new f_2(buffer.clone());
    }
}
