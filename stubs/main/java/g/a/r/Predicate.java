// Stand-in for io.reactivex.functions.Predicate as half-restored by the decompiler (g.a.r.Predicate).
package g.a.r;

public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
}
