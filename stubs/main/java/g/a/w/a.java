// Stand-in for io.reactivex.subjects.BehaviorSubject (final) under R8's shrunk name g.a.w.a: an Observable (g.a.g) and Observer
// over the real subject it holds; y(v) = createDefault(v), z() = getValue().
package g.a.w;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class a<T> extends g.a.g_2<T> implements Observer<T> {
    public final BehaviorSubject<T> subject;

    public a() {
        this(BehaviorSubject.<T>create());
    }

    protected a(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    // createDefault(value)
    public static <T> a<T> y(T value) {
        return new a<>(BehaviorSubject.createDefault(value));
    }

    // getValue()
    public T z() {
        return subject.getValue();
    }

    public T getValue() {
        return subject.getValue();
    }

    public boolean hasValue() {
        return subject.hasValue();
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
