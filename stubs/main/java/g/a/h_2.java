// Stand-in for io.reactivex.ObservableEmitter under R8's shrunk name g.a.h.
package g.a;

public interface h_2<T> extends io.reactivex.ObservableEmitter<T> {
}
