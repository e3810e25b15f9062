// Stand-in for io.reactivex.Scheduler under R8's shrunk name g.a.l: a Scheduler that hands its work on to the real scheduler it wraps; b(run) = scheduleDirect(run).
package g.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * start() and shutdown() never reach the wrapped scheduler.
 */
public class l_2 extends Scheduler {
    private final Scheduler scheduler;

    public l_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    // scheduleDirect(run)
    public g.a.p.c_2 b(Runnable run) {
        return g.a.p.c_2.of(scheduler.scheduleDirect(run));
    }
}
