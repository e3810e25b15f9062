// Stand-in for io.reactivex.internal.operators.single.SingleObserveOn.ObserveOnSingleObserver under its shrunk name:
// hands the result (or error) on to the g.a.n observer on the given scheduler.
package g.a.s.e.d;

import io.reactivex.Scheduler;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class d_2<T> implements SingleObserver<T> {
    final g.a.n_2<T> downstream;
    final Scheduler scheduler;

    public d_2(g.a.n_2<T> downstream, Scheduler scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(Disposable d) {
        downstream.onSubscribe(g.a.p.c_2.of(d));
    }

    @Override
    public void onSuccess(T value) {
        scheduler.scheduleDirect(() -> downstream.onSuccess(value));
    }

    @Override
    public void onError(Throwable e) {
        scheduler.scheduleDirect(() -> downstream.onError(e));
    }
}
