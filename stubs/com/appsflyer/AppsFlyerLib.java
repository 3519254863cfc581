// Stand-in for the AppsFlyer SDK's AppsFlyerLib: no attribution server; a deep-link subscriber hears NOT_FOUND once started.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;
    private final String uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 8);
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) instance = new AppsFlyerLib();
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void setDebugLog(boolean debug) {}
    public String getAppsFlyerUID(Context context) { return uid; }
    public void subscribeForDeepLink(DeepLinkListener listener, long timeout) { this.deepLinkListener = listener; }
    public void subscribeForDeepLink(DeepLinkListener listener) { this.deepLinkListener = listener; }
    public void setCustomerUserId(String id) {}

    public void start(Context context) {
        final DeepLinkListener l = deepLinkListener;
        final AppsFlyerConversionListener c = conversionListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onDeepLinking(new DeepLinkResult(null, null));
            if (c != null) c.onConversionDataFail("no attribution server in this build (stand-in)");
        });
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.d("AppsFlyer", eventName + " " + values);
    }
}
