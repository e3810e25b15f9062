// Stand-in for io.reactivex.disposables.Disposable under R8's shrunk name g.a.p.c; of(d) hands a real Disposable on under this type.
package g.a.p;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {

    static c_2 of(Disposable disposable) {
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
