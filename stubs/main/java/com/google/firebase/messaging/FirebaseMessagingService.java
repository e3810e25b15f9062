// Stands for com.google.firebase.messaging.FirebaseMessagingService (Firebase Messaging, not in the build): a plain
// Service whose message and token callbacks (shrunk g and i) a subclass overrides; nothing delivers pushes without Firebase
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import e.h.c.t.g0;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike Firebase's own binder.
        return null;
    }

    /** onMessageReceived(RemoteMessage) */
    public void g(g0 remoteMessage) {
    }

    /** onNewToken(String) */
    public void i(String token) {
    }
}
