// Stand-in for io.reactivex.ObservableOnSubscribe under R8's shrunk name g.a.i: a(emitter) = subscribe(emitter).
package g.a;

public interface i_2<T> {
    void a(h_2<T> emitter) throws Exception;
}
