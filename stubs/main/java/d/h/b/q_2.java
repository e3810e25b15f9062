// Stand-in for androidx.core.app.NotificationCompat.Builder (R8 name d.h.b.q_2): a = build, c = setContentText,
// d = setContentTitle, h = setSound(Uri), i = setSound(Uri, int).
package d.h.b;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class q_2 extends NotificationCompat.Builder {
    public q_2(Context context, String channelId) {
        super(context, channelId);
    }

    public Notification a() {
        return build();
    }

    public q_2 c(CharSequence text) {
        setContentText(text);
        return this;
    }

    public q_2 d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public q_2 h(Uri sound) {
        setSound(sound);
        return this;
    }

    public q_2 i(Uri sound, int streamType) {
        setSound(sound, streamType);
        return this;
    }
}
