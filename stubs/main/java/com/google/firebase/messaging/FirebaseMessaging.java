// Stands for com.google.firebase.messaging.FirebaseMessaging (Firebase Messaging, not in the build): without Firebase
// no push token exists, so getToken() is a failed task
package com.google.firebase.messaging;

import e.h.a.b.l.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Task.forException(new IllegalStateException("Firebase Messaging is not part of this build"));
    }
}
