// Stand-in for io.reactivex.disposables.CompositeDisposable as half-restored by the decompiler (g.a.p.CompositeDisposable); see b_2.
package g.a.p;

public class CompositeDisposable extends b_2 {
}
