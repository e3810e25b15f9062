// Stand-in for io.reactivex.Observable under R8's shrunk name g.a.g: an Observable that hands each subscriber on to the real source it wraps; the shrunk operators are in g.a.Observable.
package g.a;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public class g_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public g_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
