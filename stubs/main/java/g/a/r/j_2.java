// Stand-in for io.reactivex.functions.Function under R8's shrunk name g.a.r.j.
package g.a.r;

public interface j_2<T, R> extends io.reactivex.functions.Function<T, R> {
}
