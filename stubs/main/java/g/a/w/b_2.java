// Stand-in for io.reactivex.subjects.PublishSubject (final) under R8's shrunk name g.a.w.b: an Observable (g.a.g) and Observer
// over the real subject it holds; x = EMPTY (the empty subscriber array of the inlined constructor).
package g.a.w;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class b_2<T> extends g.a.g_2<T> implements Observer<T> {
    /**
     * Typed Object[] here; PublishSubject's own EMPTY is a PublishDisposable[].
     */
    public static final Object[] x = new Object[0];

    public final PublishSubject<T> subject;

    public b_2() {
        this(PublishSubject.<T>create());
    }

    private b_2(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public boolean hasObservers() {
        return subject.hasObservers();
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
