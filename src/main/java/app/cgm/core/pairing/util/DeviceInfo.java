package app.cgm.core.pairing.util;

import android.app.Activity;

/**
 * Checks about the screens of the pairing flow.
 */
public class DeviceInfo {

    /** True when the activity is gone or going, so nothing may be loaded into it. */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
