// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers as half-restored by the decompiler (g.a.o.a.AndroidSchedulers); see a.
package g.a.o.a;

public class AndroidSchedulers extends a {
}
