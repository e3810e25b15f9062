// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers under R8's shrunk name g.a.o.a.a: a() = mainThread() (as a g.a.l Scheduler).
package g.a.o.a;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class a {
    private static g.a.l_2 mainThread;

    public static synchronized g.a.l_2 a() {
        if (mainThread == null) {
            mainThread = new g.a.l_2(AndroidSchedulers.mainThread());
        }
        return mainThread;
    }

    public static g.a.l_2 mainThread() {
        return a();
    }
}
