/*
 * Removes the notification with id 234569 from the system tray through the NotificationManager
 * service of the context given at construction, and writes an info log line under TAG first.
 */
package app.alarm;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class AlarmNotificationCanceller{
    public static final String TAG = "g";

    public final long[] VIBRATE_PATTERN = new long[]{300, 300, 1000, 1000, 2000, 1000, 2000, 1000, 2000, 1000};

    public final Context context;

    public AlarmNotificationCanceller(Context context) {
        this.context = context;
    }

    public void cancelNotification() {
        Log.i(TAG, "cancelNotification notifyId=234569");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(234569);
    }
}
