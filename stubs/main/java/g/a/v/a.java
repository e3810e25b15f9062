// Stand-in for io.reactivex.schedulers.Schedulers under R8's shrunk name g.a.v.a: b = COMPUTATION, c = IO (as g.a.l Schedulers).
package g.a.v;

import io.reactivex.schedulers.Schedulers;

public class a {
    public static final g.a.l_2 b = new g.a.l_2(Schedulers.computation());
    public static final g.a.l_2 c = new g.a.l_2(Schedulers.io());

    public static g.a.l_2 computation() {
        return b;
    }

    public static g.a.l_2 io() {
        return c;
    }
}
