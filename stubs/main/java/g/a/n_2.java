// Stand-in for io.reactivex.SingleObserver under R8's shrunk name g.a.n (its onSubscribe takes the shrunk Disposable g.a.p.c).
package g.a;

public interface n_2<T> {
    void onSubscribe(g.a.p.c_2 disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
