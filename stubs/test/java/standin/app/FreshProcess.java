// Test helper: clears the static state that a new app process would start without. Robolectric makes a new Application
// for each test but keeps static fields, so a singleton made in an earlier test would still hold that test's Application.
package standin.app;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.impl.WorkManagerImpl;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.lang.reflect.Field;

import app.export.excel.GlucoseUnits;
import app.export.excel.LoginSession;
import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

public final class FreshProcess {
    private FreshProcess() {
    }

    /**
     * Only these statics are reset; any other singleton keeps its state from earlier tests, unlike
     * in a new process.
     */
    public static void reset() {
        closeDatabase(); // a database left open, maybe by an earlier test's background thread
        set(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null); // ViewModelProviders.of's factory
        set(LoginSession.class, "session", null);
        UserPrefs.instance = null;
        set(app.utils.UserPreferences.class, "preferencesInstance", null);
        set(GlucoseUnits.class, "lastClickTime", 0L); // taps by the uptime clock, which Robolectric restarts
        set(PermissionBuilder.class, "inRequestFlow", false); // a request flow left open by an earlier test
        WorkManagerImpl.setDelegate(null); // standin.work.TestWorkManager's instance would run this test's queued work
    }

    /** Lets go of the app's database; it is closed aside: a background thread of the test still opening it would hold
     *  Room's locks against a close on this thread for good. */
    public static void closeDatabase() {
        // the app's start-up thread (MyApplication) still writing would open the closed database again, and leak it
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            StackTraceElement[] frames = thread.getStackTrace();
            for (int i = 0; i < 50 && frames.length == 0 && !thread.isDaemon() && thread.isAlive(); i++) {
                java.util.concurrent.locks.LockSupport.parkNanos(1_000_000); // started, not yet running
                frames = thread.getStackTrace();
            }
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().startsWith("melsatro.co.uk.infinivocgm.util.MyApplication$")) {
                    try {
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                }
            }
        }
        if (InfinovoDb.instance != null) {
            Thread closer = new Thread(InfinovoDb.instance::close);
            closer.setDaemon(true);
            closer.start();
            try {
                closer.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            InfinovoDb.instance = null;
        }
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
