// Stand-in for io.reactivex.Single under R8's shrunk name g.a.m: a Single that hands each subscriber on to the real source it wraps.
package g.a;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public class m_2<T> extends Single<T> {
    private final SingleSource<T> source;

    public m_2(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }
}
