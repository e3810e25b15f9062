// Replacement for com.luck.picture.lib.utils.ActivityCompatHelper (PictureSelector, not served)
package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** false when the context is a finished or destroyed activity */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        }
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
        }
        return true;
    }
}
