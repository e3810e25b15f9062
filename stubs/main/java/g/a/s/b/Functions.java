// Stand-in for io.reactivex.internal.functions.Functions as half-restored by the decompiler (g.a.s.b.Functions); fields in a,
// Array9Func turns a Function9 (g.a.r.i) into the array combiner that combineLatest takes.
package g.a.s.b;

public class Functions extends a {

    public static final class Array9Func<R> implements io.reactivex.functions.Function<Object[], R> {
        final g.a.r.i_2 f;

        public Array9Func(g.a.r.i_2 f) {
            this.f = f;
        }

        @Override
        @SuppressWarnings("unchecked")
        public R apply(Object[] a) throws Exception {
            if (a.length != 9) {
                throw new IllegalArgumentException("Array of size 9 expected but got " + a.length);
            }
            return (R) f.a(a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8]);
        }
    }
}
