// Stand-in for io.reactivex.internal.operators.observable.ObservableTimeoutTimed under its shrunk name: source.timeout(timeout, unit, scheduler[, other]).
package g.a.s.e.c;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

public class k0<T> extends g.a.g_2<T> {
    public k0(ObservableSource<T> source, long timeout, TimeUnit unit, Scheduler scheduler, ObservableSource<? extends T> other) {
        super(other == null
                ? Observable.wrap(source).timeout(timeout, unit, scheduler)
                : Observable.wrap(source).timeout(timeout, unit, scheduler, other));
    }
}
