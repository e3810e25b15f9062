// Stand-in for io.reactivex.internal.operators.observable.ObservableError under its shrunk name: Observable.error(errorSupplier).
package g.a.s.e.c;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class j_2<T> extends g.a.g_2<T> {
    public j_2(Callable<? extends Throwable> errorSupplier) {
        super(Observable.error(errorSupplier));
    }
}
