// Stand-in for io.reactivex.internal.operators.observable.ObservableFilter under its shrunk name: source.filter(predicate).
package g.a.s.e.c;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;

public class k_2<T> extends g.a.g_2<T> {
    public k_2(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(Observable.wrap(source).filter(predicate));
    }
}
