// Stand-in for io.reactivex.internal.operators.single.SingleSubscribeOn.SubscribeOnObserver under its shrunk name: run()
// subscribes to the source (on the scheduler that runs it) and hands the result on; d = task (SequentialDisposable).
package g.a.s.e.d;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public class e_2<T> extends AtomicReference<Disposable> implements SingleObserver<T>, g.a.p.c_2, Runnable {
    final SingleObserver<? super T> downstream;
    final SingleSource<? extends T> source;
    public final SequentialDisposable d = new SequentialDisposable();

    public e_2(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
        this.downstream = downstream;
        this.source = source;
    }

    @Override
    public void run() {
        source.subscribe(this);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        d.dispose();
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
