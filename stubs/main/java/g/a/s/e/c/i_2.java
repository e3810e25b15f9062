// Stand-in for io.reactivex.internal.operators.observable.ObservableEmpty under its shrunk name: c = INSTANCE (Observable.empty()).
package g.a.s.e.c;

import io.reactivex.Observable;

public final class i_2 {
    @SuppressWarnings("rawtypes")
    public static final g.a.g_2 c = new g.a.g_2<>(Observable.empty());

    private i_2() {
    }
}
