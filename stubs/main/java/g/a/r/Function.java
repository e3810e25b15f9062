// Stand-in for io.reactivex.functions.Function as half-restored by the decompiler (g.a.r.Function).
package g.a.r;

public interface Function<T, R> extends j_2<T, R> {
}
