// Stand-in for io.reactivex.internal.operators.observable.ObservableSwitchMap under its shrunk name: source.switchMap(mapper).
package g.a.s.e.c;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class j0<T, R> extends g.a.g_2<R> {
    /**
     * Takes no bufferSize or delayErrors argument, unlike ObservableSwitchMap; the defaults of
     * switchMap apply.
     */
    public j0(ObservableSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        super(Observable.wrap(source).switchMap(mapper));
    }
}
