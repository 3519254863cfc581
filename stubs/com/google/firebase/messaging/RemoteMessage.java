// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message's data and notification parts.
package com.google.firebase.messaging;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    RemoteMessage(String from, Map<String, String> data, Notification notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    public String getFrom() { return from; }
    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title;
        private final String body;
        private final String imageUrl;

        public Notification(String title, String body, String imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() { return title; }
        public String getBody() { return body; }
        public Uri getImageUrl() { return imageUrl == null ? null : Uri.parse(imageUrl); }
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) { this.to = to; }

        public Builder addData(String key, String value) { data.put(key, value); return this; }
        public Builder setData(Map<String, String> map) { data.clear(); data.putAll(map); return this; }
        public Builder setNotification(Notification notification) { this.notification = notification; return this; }
        public RemoteMessage build() { return new RemoteMessage(to, data, notification); }
    }
}
