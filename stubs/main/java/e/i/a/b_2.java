// Stands for com.hjq.toast.ActivityStack (Toaster library): activity lifecycle callbacks keeping the foreground activity
package e.i.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class b_2 implements Application.ActivityLifecycleCallbacks {
    private static b_2 instance;
    public Activity foreground;

    /** getInstance() */
    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) { foreground = activity; }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { foreground = activity; }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
    @Override public void onActivityDestroyed(Activity activity) { if (foreground == activity) foreground = null; }
}
