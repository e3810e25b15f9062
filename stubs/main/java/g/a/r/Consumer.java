// Stand-in for io.reactivex.functions.Consumer as half-restored by the decompiler (g.a.r.Consumer).
package g.a.r;

public interface Consumer<T> extends e_2<T> {
}
