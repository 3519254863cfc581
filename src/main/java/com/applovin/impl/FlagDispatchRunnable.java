/*
 * Packs three deferred actions into one Runnable, selected by kind. Kind 0 passes a flag, a
 * native-ad listener and an ad to a helper on l2. Kind 1 records in the Firebase Messaging
 * preferences that proxy notifications were initialized, then enables or resets the notification
 * delegate. Any other kind forwards the flag and a Bundle to a scroll event receiver. target and
 * argument are untyped and are cast back for each kind.
 */
package com.applovin.impl;

import delegatereset.DelegateResetter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlagDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public FlagDispatchRunnable(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    l2.IlLiIliiL(this.flag, (MaxNativeAdListener) this.target, (MaxAd) this.argument);
                    return;
                case 1:
                    Context context = (Context) this.target;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                    try {
                        // Proceeds only when the binder caller's uid equals this app's uid;
                        // otherwise it logs and returns, and the finally block still completes the
                        // task.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            Log.e("FirebaseMessaging", "error configuring notification delegate for package ".concat(String.valueOf(context.getPackageName())));
                            return;
                        }
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when getApplicationContext returns null.
                        SharedPreferences.Editor edit = (applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        boolean enabled = this.flag;
                        // When true, the delegate is enabled. When false, it is reset only if the
                        // current delegate is the Google Play services package, leaving any other
                        // delegate untouched.
                        if (enabled) {
                            delegateenable.DelegateEnabler.enable(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            DelegateResetter.reset(notificationManager);
                        }
                        return;
                    } finally {
                        // Completes the task with null whether this block returns normally or
                        // throws, so anything waiting on it is released even on the uid mismatch
                        // or a failure.
                        taskCompletionSource.trySetResult(null);
                    }
                default:
                    ((scrolling.ScrollEventReceiver) this.target).onVerticalScrollEvent(this.flag, (Bundle) this.argument);
                    return;
            }
        } catch (Throwable th) {
            // Lets run, which cannot declare checked exceptions, propagate any throwable from the
            // cases above.
            throw sneakyThrow(th);
        }
    }

    /**
     * Equivalent to the general constructor with kind 0.
     */
    public FlagDispatchRunnable(boolean flag, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd) {
        this.kind = 0;
        this.flag = flag;
        this.target = maxNativeAdListener;
        this.argument = maxAd;
    }

    // Rethrows the original throwable unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
