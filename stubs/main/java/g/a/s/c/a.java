// Stand-in for io.reactivex.internal.fuseable.FuseToObservable under R8's shrunk name g.a.s.c.a: a() = fuseToObservable().
package g.a.s.c;

public interface a<T> {
    g.a.g_2<T> a();
}
