// Stand-in for Firebase Crashlytics: keys and the user id are kept in memory and logged, nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = new HashMap<>();
    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        customKeys.put(key, value);
        Log.d("FirebaseCrashlytics", "key " + key + "=" + value);
    }

    public void setUserId(String id) {
        userId = id == null ? "" : id;
    }

    public String getUserId() {
        return userId;
    }
}
