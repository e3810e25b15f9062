// Stand-in for io.reactivex.internal.functions.Functions under R8's shrunk name g.a.s.b.a: c = EMPTY_ACTION, d = EMPTY_CONSUMER,
// e / e_4 = ON_ERROR_MISSING (the decompiler's suffix), j = JustValue;
// the real names (EMPTY_ACTION, ...) too, for files that name this class Functions.
package g.a.s.b;

import java.util.concurrent.Callable;

import io.reactivex.internal.functions.Functions;

public class a {
    public static final g.a.r.Action c = Functions.EMPTY_ACTION::run;
    public static final g.a.r.Consumer<Object> d = Functions.emptyConsumer()::accept;
    public static final g.a.r.Consumer<Throwable> e = Functions.ON_ERROR_MISSING::accept;
    public static final g.a.r.Consumer<Throwable> e_4 = e;
    public static final g.a.r.Action EMPTY_ACTION = c;
    public static final g.a.r.Consumer<Object> EMPTY_CONSUMER = d;
    public static final g.a.r.Consumer<Throwable> ON_ERROR_MISSING = e;

    /**
     * A new no-op each call, unlike RxJava, which always returns its shared EMPTY_CONSUMER.
     */
    public static <T> g.a.r.Consumer<T> emptyConsumer() {
        return t -> { };
    }

    // Functions.JustValue: a Callable and Function that always give the same value
    public static final class j_2<T, U> implements Callable<U>, io.reactivex.functions.Function<T, U> {
        final U value;

        public j_2(U value) {
            this.value = value;
        }

        @Override
        public U call() {
            return value;
        }

        @Override
        public U apply(T t) {
            return value;
        }
    }
}
