// Stand-in for io.reactivex.internal.operators.observable.ObservableDoOnLifecycle under its shrunk name: source.doOnLifecycle(onSubscribe, onDispose).
package g.a.s.e.c;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class h_2<T> extends g.a.g_2<T> {
    public h_2(Observable<T> source, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        super(source.doOnLifecycle(onSubscribe, onDispose));
    }
}
