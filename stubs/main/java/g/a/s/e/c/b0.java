// Stand-in for io.reactivex.internal.operators.observable.ObservableOnErrorReturn under its shrunk name: source.onErrorReturn(f).
package g.a.s.e.c;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class b0<T> extends g.a.g_2<T> {
    public b0(ObservableSource<T> source, Function<? super Throwable, ? extends T> valueSupplier) {
        super(Observable.wrap(source).onErrorReturn(valueSupplier));
    }
}
