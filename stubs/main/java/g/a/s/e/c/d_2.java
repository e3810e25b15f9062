// Stand-in for io.reactivex.internal.operators.observable.ObservableCreate under its shrunk name g.a.s.e.c.d: runs the
// g.a.i (ObservableOnSubscribe) with an emitter a (CreateEmitter: field c = observer, a() = isDisposed(), c(v) = onNext(v)).
package g.a.s.e.c;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public class d_2<T> extends g.a.g_2<T> {

    public d_2(g.a.i_2<T> source) {
        super(observer -> {
            a<T> emitter = new a<>(observer);
            observer.onSubscribe(emitter);
            try {
                source.a(emitter);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                emitter.onError(ex);
            }
        });
    }

    public static final class a<T> extends AtomicReference<Disposable> implements g.a.h_2<T>, Disposable {
        public final Observer<? super T> c;

        public a(Observer<? super T> observer) {
            this.c = observer;
        }

        // onNext(v)
        public void c(T value) {
            onNext(value);
        }

        // isDisposed()
        public boolean a() {
            return isDisposed();
        }

        @Override
        public void onNext(T value) {
            if (value == null) {
                onError(new NullPointerException("onNext called with null."));
                return;
            }
            if (!isDisposed()) {
                c.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!tryOnError(error)) {
                RxJavaPlugins.onError(error);
            }
        }

        @Override
        public boolean tryOnError(Throwable error) {
            if (error == null) {
                error = new NullPointerException("onError called with null.");
            }
            if (!isDisposed()) {
                try {
                    c.onError(error);
                } finally {
                    dispose();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                try {
                    c.onComplete();
                } finally {
                    dispose();
                }
            }
        }

        @Override
        public void setDisposable(Disposable d) {
            DisposableHelper.set(this, d);
        }

        @Override
        public void setCancellable(Cancellable cancellable) {
            setDisposable(new CancellableDisposable(cancellable));
        }

        @Override
        public ObservableEmitter<T> serialize() {
            // Returns the emitter itself, unlike ObservableCreate, whose serialize gives a
            // SerializedEmitter that orders onNext, onError and onComplete calls made from several
            // threads; here such calls reach the observer unserialized.
            return this;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
