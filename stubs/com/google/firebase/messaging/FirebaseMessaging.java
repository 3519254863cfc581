// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: hands out one token made on this device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;
    private boolean autoInitEnabled = true;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "local-" + UUID.randomUUID();
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) { return Tasks.forResult(null); }
    public Task<Void> unsubscribeFromTopic(String topic) { return Tasks.forResult(null); }
    public boolean isAutoInitEnabled() { return autoInitEnabled; }
    public void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }
}
