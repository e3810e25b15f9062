// Stand-in for io.reactivex.internal.operators.observable.ObservableFromCallable under its shrunk name: Observable.fromCallable(callable).
package g.a.s.e.c;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class p_2<T> extends g.a.g_2<T> {
    public p_2(Callable<? extends T> callable) {
        super(Observable.fromCallable(callable));
    }
}
