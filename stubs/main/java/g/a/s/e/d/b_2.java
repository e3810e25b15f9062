// Stand-in for io.reactivex.internal.operators.single.SingleJust under its shrunk name: Single.just(value).
package g.a.s.e.d;

import io.reactivex.Single;

public class b_2<T> extends g.a.m_2<T> {
    public b_2(T value) {
        super(Single.just(value));
    }
}
