// Stand-in for io.reactivex.Observable (the class the decompiler half-restored as g.a.Observable, base of g.a.g): R8's shrunk operator names, each handing on to the real operator and returning g.a.g.
package g.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public abstract class Observable<T> extends io.reactivex.Observable<T> implements j_2<T> {

    static <R> g_2<R> of(ObservableSource<R> source) {
        return source instanceof g_2 ? (g_2<R>) source : new g_2<>(source);
    }

    // combineLatest(8 sources, Function8)
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R> g_2<R> b(ObservableSource s1, ObservableSource s2, ObservableSource s3, ObservableSource s4,
                               ObservableSource s5, ObservableSource s6, ObservableSource s7, ObservableSource s8, g.a.r.h_2 combiner) {
        return of(io.reactivex.Observable.combineLatest(s1, s2, s3, s4, s5, s6, s7, s8,
                (a1, a2, a3, a4, a5, a6, a7, a8) -> (R) combiner.a(a1, a2, a3, a4, a5, a6, a7, a8)));
    }

    // combineLatest(source1, source2, BiFunction)
    public static <T1, T2, R> g_2<R> c(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
                                       BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return of(io.reactivex.Observable.combineLatest(s1, s2, combiner));
    }

    // combineLatest(combiner, bufferSize, sources...)
    @SafeVarargs
    public static <T, R> g_2<R> d(Function<? super Object[], ? extends R> combiner, int bufferSize, ObservableSource<? extends T>... sources) {
        return of(io.reactivex.Observable.combineLatest(sources, combiner, bufferSize));
    }

    // concat(Iterable)
    public static <T> g_2<T> e(Iterable<? extends ObservableSource<? extends T>> sources) {
        return of(io.reactivex.Observable.concat(sources));
    }

    // fromArray(items...)
    @SafeVarargs
    public static <T> g_2<T> k(T... items) {
        return of(io.reactivex.Observable.fromArray(items));
    }

    // interval(initialDelay, period, unit, scheduler)
    public static g_2<Long> l(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        return of(io.reactivex.Observable.interval(initialDelay, period, unit, scheduler));
    }

    // just(item)
    public static <T> g_2<T> m(T item) {
        return of(io.reactivex.Observable.just(item));
    }

    // delay(time, unit)
    public final g_2<T> h(long time, TimeUnit unit) {
        return of(delay(time, unit));
    }

    // doOnEach(onNext, onError, onComplete, onAfterTerminate)
    public final g_2<T> i(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete, Action onAfterTerminate) {
        // Unlike RxJava's single doOnEach operator, this chain puts doOnError upstream of
        // doOnComplete, so an onComplete action that throws sends its error downstream without
        // calling the onError consumer, which doOnEach would call.
        return of(doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).doAfterTerminate(onAfterTerminate));
    }

    // flatMap(mapper)
    public final <R> g_2<R> j(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(flatMap(mapper));
    }

    // map(mapper)
    public final <R> g_2<R> n(Function<? super T, ? extends R> mapper) {
        return of(map(mapper));
    }

    // observeOn(scheduler)
    public final g_2<T> o(Scheduler scheduler) {
        return of(observeOn(scheduler));
    }

    // onErrorResumeNext(next)
    public final g_2<T> p(ObservableSource<? extends T> next) {
        return of(onErrorResumeNext(next));
    }

    // onErrorReturnItem(item)
    public final g_2<T> q(T item) {
        return of(onErrorReturnItem(item));
    }

    // startWith(item)
    public final g_2<T> r(T item) {
        return of(startWith(item));
    }

    // subscribe()
    public final g.a.p.c_2 s() {
        return g.a.p.c_2.of(subscribe());
    }

    // subscribe(onNext, onError, onComplete, onSubscribe)
    public final g.a.p.c_2 t(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                             Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return g.a.p.c_2.of(subscribe(onNext, onError, onComplete, onSubscribe));
    }

    // subscribe(onNext, onError, onComplete, onSubscribe) with an error handler typed for Throwable even on a raw receiver
    public final g.a.p.c_2 t(Consumer<? super T> onNext, OnError onError, Action onComplete,
                             Consumer<? super io.reactivex.disposables.Disposable> onSubscribe) {
        return g.a.p.c_2.of(subscribe(onNext, onError, onComplete, onSubscribe));
    }

    // an error consumer (lambdas and method references such as Throwable::printStackTrace)
    public interface OnError extends Consumer<Throwable> {
    }

    // subscribeOn(scheduler)
    public final g_2<T> v(Scheduler scheduler) {
        return of(subscribeOn(scheduler));
    }

    // switchMap(mapper)
    public final <R> g_2<R> w(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(switchMap(mapper));
    }

    // take(count)
    public final g_2<T> x(long count) {
        return of(take(count));
    }
}
