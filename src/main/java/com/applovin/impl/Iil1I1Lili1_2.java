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

public final class Iil1I1Lili1_2 implements Runnable {
    public final int Ii1ilIIl1ll;
    public final Object iILiL1iiLL;
    public final Object IILlLlLI;
    public final boolean iiIlIIIlII1L;

    public Iil1I1Lili1_2(int kind, Object target, Object argument, boolean flag) {
        this.Ii1ilIIl1ll = kind;
        this.iILiL1iiLL = target;
        this.iiIlIIIlII1L = flag;
        this.IILlLlLI = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every throwable, checked ones included, leaves run() unchanged through sneakyThrow.
        try {
            switch (this.Ii1ilIIl1ll) {
                case 0:
                    l2.IlLiIliiL(this.iiIlIIIlII1L, (MaxNativeAdListener) this.iILiL1iiLL, (MaxAd) this.IILlLlLI);
                    return;
                case 1:
                    Context context = (Context) this.iILiL1iiLL;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.IILlLlLI;
                    try {
                        // Continues only when the calling UID is this app's own. On a mismatch it
                        // logs and returns, and the finally block still completes the task.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            Log.e("FirebaseMessaging", "error configuring notification delegate for package ".concat(String.valueOf(context.getPackageName())));
                            return;
                        }
                        Context applicationContext = context.getApplicationContext();
                        // Falls back to the given context when no application context is
                        // available.
                        SharedPreferences.Editor edit = (applicationContext != null ? applicationContext : context).getSharedPreferences("com.google.firebase.messaging", 0).edit();
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        boolean enabled = this.iiIlIIIlII1L;
                        if (enabled) {
                            delegateenable.DelegateEnabler.enable(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            DelegateResetter.reset(notificationManager);
                        }
                        return;
                    } finally {
                        // Runs on every exit, including the UID mismatch and thrown exceptions, so
                        // waiters on the task are always released.
                        taskCompletionSource.trySetResult(null);
                    }
                default:
                    ((scrolling.ScrollEventReceiver) this.iILiL1iiLL).onVerticalScrollEvent(this.iiIlIIIlII1L, (Bundle) this.IILlLlLI);
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Always builds kind 0.
     */
    public Iil1I1Lili1_2(boolean flag, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd) {
        this.Ii1ilIIl1ll = 0;
        this.iiIlIIIlII1L = flag;
        this.iILiL1iiLL = maxNativeAdListener;
        this.IILlLlLI = maxAd;
    }

    // Rethrows the original throwable unchanged, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so checked throwables escape without being declared or
        // wrapped.
        throw (T) thrown;
    }
}
