// Stand-in for io.reactivex.ObservableSource under R8's shrunk name g.a.j.
package g.a;

public interface j_2<T> extends io.reactivex.ObservableSource<T> {
}
