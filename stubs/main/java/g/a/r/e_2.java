// Stand-in for io.reactivex.functions.Consumer under R8's shrunk name g.a.r.e.
package g.a.r;

public interface e_2<T> extends io.reactivex.functions.Consumer<T> {
}
