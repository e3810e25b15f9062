// Stand-in for androidx.core.app.NotificationManagerCompat (R8 name d.h.b.u): holds the real one for the context;
// a = areNotificationsEnabled, b = notify.
package d.h.b;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class u {
    public final NotificationManagerCompat manager;

    public u(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }

    public void b(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
