// Stand-in for io.reactivex.schedulers.Schedulers as half-restored by the decompiler (g.a.v.Schedulers); see a.
package g.a.v;

public class Schedulers extends a {
}
