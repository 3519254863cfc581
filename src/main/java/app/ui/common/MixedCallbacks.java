package app.ui.common;

import bridge.DimenConverter;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.extractor.TrackOutput;

import com.applovin.impl.k3;
import com.applovin.impl.m3;
import com.applovin.impl.o4;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.u2;
import com.applovin.impl.y4;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.ironsource.sdk.utils.Logger;
import com.alrera.kalostv.App;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;
import com.alrera.kalostv.utils.AppUtils;
import com.mbridge.msdk.foundation.same.report.l;
import com.mbridge.msdk.foundation.tools.o0;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import analytics.AdType;

import ads.AdRevenueTracker;

import crash.CrashGuard;

import feature.FeatureToggle;

import future.ResultFuture;

import mapper.ClockMapper;

import state.PendingState;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Implements many unrelated callbacks. Type only steers apply and fromBundle; the other callbacks
 * ignore it.
 */
public final class MixedCallbacks implements ActivityResultCallback, MaxAdRevenueListener, Bundleable.Creator, ClockMapper, ChunkExtractor.Factory, k3.a, Function, com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2, IInvocationCallbackInvoker {
    public final int type;

    public MixedCallbacks(int i) {
        this.type = i;
    }

    public static void logConcatenated(String str, String str2, String str3) {
        o0.b(str3, new StringBuilder(str).append(str2).toString());
    }

    /**
     * i is stored under str and i2 under str2, both boxed to Integer.
     */
    public static void putIntPair(int i, HashMap hashMap, String str, int i2, String str2) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
    }

    public static void applyStyleSpan(int i, SpannableStringBuilder spannableStringBuilder, int i2, int i3, int i4) {
        spannableStringBuilder.setSpan(new StyleSpan(i), i2, i3, i4);
    }

    public static o4 createTimedValue(String str, long j, TimeUnit timeUnit) {
        // The duration is turned into milliseconds first, e.g. 2 SECONDS becomes 2000.
        return o4.a(str, Long.valueOf(timeUnit.toMillis(j)));
    }

    public static int sumWithLength(int i, int i2, String str) {
        // e.g. 3, 4 and "abc" give 3 + 4 + 3 = 10.
        return str.length() + i + i2;
    }

    public static int multiplyAdd(int i, int i2, int i3, int i4) {
        // e.g. 2, 3, 4, 5 give 6 + 4 + 5 = 15; int overflow wraps silently.
        return (i * i2) + i3 + i4;
    }

    public static void appendAndLog(StringBuilder sb, String str, ByteDanceMediationAdapter byteDanceMediationAdapter) {
        sb.append(str);
        byteDanceMediationAdapter.log(sb.toString());
    }

    public static l buildReport(String str) {
        return new l.b(str).a();
    }

    public static boolean compareAndSetThrowable(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, ResultFuture owner, PendingState expected, Throwable th) {
        // Retries while the field still holds expected, so a spurious compareAndSet failure can't
        // drop the write. Returns false once another value has replaced expected.
        while (!atomicReferenceFieldUpdater.compareAndSet(owner, expected, th)) {
            if (atomicReferenceFieldUpdater.get(owner) != expected) {
                return false;
            }
        }
        return true;
    }

    public static int computeOffset(int i, int i2, int i3, int i4) {
        // e.g. 2, 3, 4, 100 give 100 - (5 * 4) = 80.
        return i4 - ((i + i2) * i3);
    }

    public static void logError(StringBuilder sb, Throwable th, String str) {
        // A throwable with no message appends the text "null".
        sb.append(th.getMessage());
        o0.a(str, sb.toString());
    }

    public static int hashCombine(int i, int i2, int i3) {
        // Integer.hashCode(i) is i itself, so this is (i + i2) * i3; e.g. 1, 2, 3 give 9.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static void logToSdk(String str, String str2, n nVar, String str3) {
        nVar.a(str3, new StringBuilder(str).append(str2).toString());
    }

    public static String joinStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        // Joined in argument order after whatever sb already holds.
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static void logInfo(String str, String str2, String str3, String str4) {
        Logger.i(str4, new StringBuilder(str).append(str2).append(str3).toString());
    }

    public static void setOnceIfNull(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, DimenConverter dimenConverter, DimenConverter.Entry entry) {
        // Writes entry only while the field is null. If another thread set it first, that value is
        // kept and entry is dropped.
        while (!atomicReferenceFieldUpdater.compareAndSet(dimenConverter, null, entry)) {
            if (atomicReferenceFieldUpdater.get(dimenConverter) != null) {
                return;
            }
        }
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    @Override // com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2
    public void Ii1ilIIl1ll(boolean z) {
        if (z) {
            final FeatureToggle instance = FeatureToggle.INSTANCE;
            // Skipped entirely once CrashGuard marks FeatureToggle as crashing.
            if (CrashGuard.isCrashing(FeatureToggle.class)) {
                return;
            }
            // Any failure in set or start goes to CrashGuard and is not thrown on.
            try {
                FeatureToggle.enabled.set(true);
                FeatureToggle.start();
            } catch (Throwable th) {
                CrashGuard.handleThrowable(th, FeatureToggle.class);
            }
        }
    }

    @Override // com.applovin.impl.k3.a
    public Object a(Object obj) {
        return m3.iII1lliI1LL1((Long) obj);
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Only 7, 13 and 18 have their own branch; every other type takes the default.
        switch (this.type) {
            case 7:
                return ((MediaItem.SubtitleConfiguration) obj).toBundle();
            case 13:
                return ((Cue) obj).toSerializableBundle();
            case 18:
                y4 y4Var = (y4) obj;
                return b.iiIlIIIlII1L(y4Var);
            default:
                y4 y4Var2 = (y4) obj;
                return u2.iiIlIIIlII1L(y4Var2);
        }
    }

    @Override // androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.zenmeRel1L1(i, format, z, list, trackOutput, playerId);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // 5 and 6 pick their own types. Every other type, 7 included, decodes a
        // SubtitleConfiguration.
        switch (this.type) {
            case 5:
                return Format.fromBundle(bundle);
            case 6:
                return MediaItem.AdsConfiguration.fromBundle(bundle);
            default:
                return MediaItem.SubtitleConfiguration.fromBundle(bundle);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Application application = AppUtils.getApp();
        // The flag is cleared only when the application is an App; otherwise nothing changes.
        if (application instanceof App) {
            ((App) application).adInitialized = false;
        }
    }

    @Override // com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
    public void invokeCallback(Invocation invocation) {
        SharedInstances.zenmeRel1L1(invocation);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public void onAdRevenuePaid(MaxAd maxAd) {
        int i = WelfareCenterFragment.defaultCode;
        // Every paid event here is reported as a banner, whatever the ad's own format.
        AdRevenueTracker.onAdPaid(maxAd, AdType.BANNER, 0, -1);
    }
}
