/*
 * Declares a contract for logging events, setting a user id, reading user properties, managing
 * conditional user properties and registering event listeners. ConditionalUserProperty is the
 * plain mutable holder that setConditionalUserProperty takes. Every member carries @KeepForSdk,
 * and the nullability annotations state which arguments and results may be null.
 */
package app.analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.listener.AnalyticsListener;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayList;
import java.util.Map;

public interface AnalyticsBridge {
    @NonNull
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean includePii);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    @KeepForSdk
    void clearConditionalUserProperties(@NonNull String name);

    /**
     * The result is annotated nullable, so callers must handle a null handle rather than assume
     * registration always yields one.
     */
    @Nullable
    @KeepForSdk
    EventHandle registerEventListener(@NonNull String appId, @NonNull AnalyticsListener eventListener);

    @KeepForSdk
    int getMaxUserProperties();

    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle bundle);

    @KeepForSdk
    void setUserId(@NonNull String name);

    @KeepForSdk
    @NonNull
    ArrayList getConditionalUserProperties();

    /**
     * Has no constructor logic or validation, so callers fill the public fields directly. Only
     * name and appId are annotated non-null, and long fields left unset stay at zero.
     */
    @KeepForSdk
    public static final class ConditionalUserProperty {

        @KeepForSdk
        public long creationTimestamp;

        @Nullable
        @KeepForSdk
        public String origin;

        @KeepForSdk
        public long timeToLive;

        @KeepForSdk
        public long triggerTimeout;

        @Nullable
        @KeepForSdk
        public String triggerEventName;

        @Nullable
        @KeepForSdk
        public Object value;

        @KeepForSdk
        public long triggeredTimestamp;

        @Nullable
        @KeepForSdk
        public String timedOutEventName;

        @Nullable
        @KeepForSdk
        public Bundle timedOutEventParams;

        @NonNull
        @KeepForSdk
        public String name;

        @Nullable
        @KeepForSdk
        public Bundle triggerEventParams;

        @Nullable
        @KeepForSdk
        public Bundle expiredEventParams;

        @KeepForSdk
        public boolean active;

        @Nullable
        @KeepForSdk
        public String expiredEventName;

        @NonNull
        @KeepForSdk
        public String appId;
    }
}
