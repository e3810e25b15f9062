// Stand-in for io.reactivex.functions.BiFunction under R8's shrunk name g.a.r.c.
package g.a.r;

public interface c_2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
