// Stand-in for io.reactivex.Flowable as half-restored by the decompiler (g.a.Flowable): only its buffer size constant.
package g.a;

public final class Flowable {
    public static final int BUFFER_SIZE = io.reactivex.Flowable.bufferSize();

    private Flowable() {
    }
}
