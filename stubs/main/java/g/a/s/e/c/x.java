// Stand-in for io.reactivex.internal.operators.observable.ObservableJust under its shrunk name: Observable.just(value).
package g.a.s.e.c;

import io.reactivex.Observable;

public class x<T> extends g.a.g_2<T> {
    public x(T value) {
        super(Observable.just(value));
    }
}
