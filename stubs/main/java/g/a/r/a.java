// Stand-in for io.reactivex.functions.Action under R8's shrunk name g.a.r.a.
package g.a.r;

public interface a extends io.reactivex.functions.Action {
}
