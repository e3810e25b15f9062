// Stand-in for io.reactivex.internal.operators.single.SingleMap under its shrunk name: source.map(mapper).
package g.a.s.e.d;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class c_2<T, R> extends g.a.m_2<R> {
    public c_2(SingleSource<T> source, Function<? super T, ? extends R> mapper) {
        super(Single.wrap(source).map(mapper));
    }
}
