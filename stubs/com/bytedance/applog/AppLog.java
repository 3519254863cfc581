// Stand-in for the ByteDance AppLog SDK: no A/B server, so no ssid and no A/B configs; events go to the log.
package com.bytedance.applog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class AppLog {
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static final JSONObject profile = new JSONObject();
    private static String userUniqueId = "";

    private AppLog() {}

    public static void init(Context context, InitConfig config) {}
    public static void setEncryptAndCompress(boolean enable) {}
    public static void addDataObserver(IDataObserver observer) { observers.add(observer); }
    public static String getSsid() { return ""; }
    public static JSONObject getAllAbTestConfigs() { return new JSONObject(); }
    public static <T> T getAbConfig(String key, T defaultValue) { return defaultValue; }
    public static String getUserUniqueID() { return userUniqueId; }
    public static void setUserUniqueID(String id) { userUniqueId = id == null ? "" : id; }
    public static void setHeaderInfo(HashMap<String, Object> header) {}
    public static void pullAbTestConfigs() {}

    public static void profileSet(JSONObject values) {
        java.util.Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            try {
                profile.put(k, values.opt(k));
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    public static void onEventV3(String event) { Log.d("AppLog", event); }
    public static void onEventV3(String event, JSONObject params) { Log.d("AppLog", event + " " + params); }
    public static void onEventV3(String event, Bundle params) { Log.d("AppLog", event + " " + params); }
}
