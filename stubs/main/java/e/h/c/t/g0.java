// Stands for com.google.firebase.messaging.RemoteMessage (Firebase Messaging, not in the build): c the message
// bundle, b() the data map, e() the notification (a title, b body)
package e.h.c.t;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class g0 {
    /** bundle */
    public final Bundle c;
    private final Notification notification;

    public g0(Bundle bundle, Notification notification) {
        this.c = bundle == null ? new Bundle() : bundle;
        this.notification = notification;
    }

    /** getData(): the bundle's string values other than the "from" sender */
    public Map<String, String> b() {
        Map<String, String> data = new HashMap<>();
        for (String key : c.keySet()) {
            Object value = c.get(key);
            if (value instanceof String && !"from".equals(key)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** getNotification() */
    public Notification e() {
        return notification;
    }

    public static class Notification {
        /** title */
        public final String a;
        /** body */
        public final String b;

        public Notification(String title, String body) {
            this.a = title;
            this.b = body;
        }
    }
}
