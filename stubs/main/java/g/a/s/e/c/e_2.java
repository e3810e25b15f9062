// Stand-in for io.reactivex.internal.operators.observable.ObservableDebounceTimed under its shrunk name: source.debounce(timeout, unit, scheduler).
package g.a.s.e.c;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

public class e_2<T> extends g.a.g_2<T> {
    public e_2(ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler) {
        super(Observable.wrap(source).debounce(timeout, unit, scheduler));
    }
}
