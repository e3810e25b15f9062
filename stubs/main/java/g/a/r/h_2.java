// Stand-in for io.reactivex.functions.Function8 under R8's shrunk name g.a.r.h: a(t1..t8) = apply(t1..t8).
package g.a.r;

public interface h_2<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    R a(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8) throws Exception;
}
