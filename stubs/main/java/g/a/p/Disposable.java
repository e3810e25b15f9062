// Stand-in for io.reactivex.disposables.Disposable as half-restored by the decompiler (g.a.p.Disposable).
package g.a.p;

public interface Disposable extends c_2 {
}
