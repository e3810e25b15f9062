// Stand-in for io.reactivex.disposables.CompositeDisposable (final) under R8's shrunk name g.a.p.b: holds the real one;
// c(d) = add(d), b(d) = remove(d), d() = clear().
package g.a.p;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Unlike CompositeDisposable, this class is not a DisposableContainer and has no addAll.
 */
public class b_2 implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    // add(d)
    public boolean c(Disposable d) {
        return disposables.add(d);
    }

    // remove(d)
    public boolean b(Disposable d) {
        return disposables.remove(d);
    }

    // clear()
    public void d() {
        disposables.clear();
    }

    public boolean add(Disposable d) {
        return disposables.add(d);
    }

    public boolean remove(Disposable d) {
        return disposables.remove(d);
    }

    public boolean delete(Disposable d) {
        return disposables.delete(d);
    }

    public int size() {
        return disposables.size();
    }

    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
