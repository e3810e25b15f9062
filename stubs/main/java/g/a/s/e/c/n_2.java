// Stand-in for io.reactivex.internal.operators.observable.ObservableFlattenIterable under its shrunk name: source.flatMapIterable(mapper).
package g.a.s.e.c;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class n_2<T, R> extends g.a.g_2<R> {
    public n_2(ObservableSource<T> source, Function<? super T, ? extends Iterable<? extends R>> mapper) {
        super(Observable.wrap(source).flatMapIterable(mapper));
    }
}
