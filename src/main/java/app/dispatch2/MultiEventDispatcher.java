package app.dispatch2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ImageView;

import androidx.arch.core.util.Function;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Label;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.TrackGroupArray;

import com.applovin.impl.u2;
import com.applovin.impl.y4;
import com.facebook.internal.ii1L1l1l111_2;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.internal.ads.zzici;
import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.tools.t0;
import com.mbridge.msdk.video.bt.component.a;

import app.analytics.anr.AnrReporter;
import app.analytics.anr.AnrScheduler;
import app.atomic.StateHolder;
import app.clickable.AlertNoteDialog;
import app.core.AppContextProvider;
import app.core.AppLog2;
import app.core.ResultDispatcher;
import app.crash.CrashGuard;
import app.mappers.ClockMapper;
import app.observer.ObserverCallback;
import app.tracking.Tracker;
import app.ui.resource.ResourceDrawables;
import app.ui.util.ImageLoader2;

import coroutines.dispatch.BaseNativeAdBinding;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * One class stands in for many small callbacks. The constructor's kind picks the branch in the
 * switching methods. Methods without a switch behave the same for every kind.
 */
public final class MultiEventDispatcher implements androidx.activity.result.zenmeRel1L1_2, AlertNoteDialog.ActionListener, Bundleable.Creator, ClockMapper, ListenerSet.Event, Consumer, Function, ii1L1l1l111_2.zenmeRel1L1_2 {

    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    public MultiEventDispatcher(int i) {
        this.kind = i;
    }

    // Clears the slot if it still holds the expected value; retries while it does.
    public static boolean compareAndClear(AtomicReferenceArray atomicReferenceArray, int i, ObserverCallback observerCallback) {
        do {
            // The comparison is by identity, not equals. If the slot holds any other value, the
            // loop ends and returns false with the slot unchanged.
            if (atomicReferenceArray.compareAndSet(i, observerCallback, null)) {
                return true;
            }
        } while (atomicReferenceArray.get(i) == observerCallback);
        return false;
    }

    public static void applyBlurredIcon(ImageView iconView, int iconRes, ImageView target, boolean animate) {
        android.graphics.drawable.Drawable icon = ResourceDrawables.resolveDrawable(iconView.getContext(), iconRes);
        ImageLoader2.loadDrawableInto(icon, target, animate);
    }

    public static void writeIntPair(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        // Unboxing a null second throws NullPointerException after the first int has already been
        // written.
        parcel.writeInt(second);
    }

    public static String appendUri(String prefix, Uri uri) {
        // A null uri is appended as the text "null".
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static int sumEncodedSizes(int tag, int a, int b, int c) {
        return zzici.zzF(tag) + a + b + c;
    }

    public static int dpToPx(float dp) {
        return t0.a(c.m().d(), dp);
    }

    public static StringBuilder reportErrorAndCreateBuilder(Throwable t, a reporter, Object unit, String prefix) {
        // The message may be null and is passed on as is. The returned builder holds only the
        // prefix, not the message.
        reporter.a(unit, t.getMessage());
        StringBuilder sb = new StringBuilder(prefix);
        return sb;
    }

    public static void appendFour(StringBuilder sb, String p1, String p2, int p3, String p4) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
    }

    public static void appendInterleaved(int p1, int p2, String p3, String p4, StringBuilder sb) {
        // The output order is p1, p3, p2, p4, not the parameter order.
        sb.append(p1);
        sb.append(p3);
        sb.append(p2);
        sb.append(p4);
    }

    // Sets the field if it still holds the expected value; retries while it does.
    public static boolean compareAndSetField(AtomicReferenceFieldUpdater updater, StateHolder holder, BaseNativeAdBinding expect, BaseNativeAdBinding update) {
        do {
            // The comparison is by identity. If the field holds any other value, it stays
            // unchanged and the result is false.
            if (updater.compareAndSet(holder, expect, update)) {
                return true;
            }
        } while (updater.get(holder) == expect);
        return false;
    }

    public static void noOp() {
    }

    @Override
    public void Ii1ilIIl1ll(boolean enabled) {
        // Kind 20 starts the tracker. Every other kind starts ANR reporting. Passing false does
        // nothing for any kind.
        switch (this.kind) {
            case 20:
                if (enabled) {
                    Tracker tracker = Tracker.INSTANCE;
                    if (!CrashGuard.isCrashing(Tracker.class)) {
                        try {
                            // The enabled flag is set before start() runs.
                            Tracker.enabled = true;
                            tracker.start();
                        } catch (Throwable t) {
                            CrashGuard.handleThrowable(t, Tracker.class);
                        }
                    }
                    break;
                }
                break;
            default:
                if (enabled) {
                    AtomicBoolean atomicBoolean = AnrReporter.sending;
                    Class clazz = AnrReporter.class;
                    // The class lock plus getAndSet let only the first enabling call go on. Later
                    // calls find the flag set and do nothing. A failure after the flag is set
                    // leaves it set, so no later call retries.
                    synchronized (clazz) {
                        if (!CrashGuard.isCrashing(clazz)) {
                            try {
                                if (!AnrReporter.sending.getAndSet(true)) {
                                    AppContextProvider appContextProvider = AppContextProvider.INSTANCE;
                                    if (AppLog2.isEnabled()) {
                                        // Stored reports are sent only while logging is enabled.
                                        AnrReporter.sendReports();
                                    }
                                    int i = AnrScheduler.pollSeed;
                                    if (!CrashGuard.isCrashing(AnrScheduler.class)) {
                                        try {
                                            // The first poll runs at once, then every 500 ms.
                                            AnrScheduler.executor.scheduleAtFixedRate(AnrScheduler.pollTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable t) {
                                            CrashGuard.handleThrowable(t, AnrScheduler.class);
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                CrashGuard.handleThrowable(t, clazz);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void accept(Object value) {
        ((DrmSessionEventListener.EventDispatcher) value).drmKeysLoaded();
    }

    @Override
    public Object apply(Object value) {
        // Any kind not listed takes the default branch and expects a y4 value.
        switch (this.kind) {
            case 5:
                return Label.fromBundle((Bundle) value);
            case 6:
                return ((StreamKey) value).toBundle();
            case 8:
                return Timeline.Period.fromBundle((Bundle) value);
            case 10:
                return TrackSelectionOverride.fromBundle((Bundle) value);
            case 11:
                return ((Cue) value).toBinderBasedBundle();
            case 15:
                return TrackGroupArray.zenmeRel1L1((TrackGroup) value);
            case 17:
                return com.applovin.impl.sdk.ad.b.IiL1iILi((y4) value);
            case 18:
                return com.applovin.impl.sdk.ad.b.IILlLlLI((y4) value);
            default:
                return u2.ILllilIL((y4) value);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Every kind other than 4 and 9 decodes a playback exception.
        switch (this.kind) {
            case 4:
                return ColorInfo.fromBundle(bundle);
            case 9:
                return TrackGroup.fromBundle(bundle);
            default:
                return ExoPlaybackException.zenmeRel1L1(bundle);
        }
    }

    @Override
    public void onAction(AlertNoteDialog dialog) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void zenmeRel1L1(Object event) {
        // Any other event type fails here with ClassCastException.
        ResultDispatcher.Result options = (ResultDispatcher.Result) event;
        int i = LoginButton.IlLiIliiL;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }
}
