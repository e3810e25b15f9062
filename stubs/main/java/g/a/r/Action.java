// Stand-in for io.reactivex.functions.Action as half-restored by the decompiler (g.a.r.Action).
package g.a.r;

public interface Action extends a {
}
