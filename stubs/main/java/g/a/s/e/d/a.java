// Stand-in for RxJava's internal single-from-callable operator under its shrunk name: a Single of what the callable returns.
package g.a.s.e.d;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class a<T> extends g.a.m_2<T> {
    public a(Callable<? extends T> callable) {
        super(Single.fromCallable(callable));
    }
}
