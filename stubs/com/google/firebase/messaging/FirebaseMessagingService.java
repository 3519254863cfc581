// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain service; the host delivers messages by calling it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}
    public void onNewToken(String token) {}
    public void onDeletedMessages() {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
