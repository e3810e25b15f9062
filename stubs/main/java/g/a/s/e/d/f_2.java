// Stand-in for io.reactivex.internal.operators.single.SingleToObservable under its shrunk name: source as an Observable (g.a.g).
package g.a.s.e.d;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class f_2<T> extends g.a.g_2<T> {
    public f_2(SingleSource<? extends T> source) {
        super(Single.<T>wrap((SingleSource<T>) source).toObservable());
    }
}
