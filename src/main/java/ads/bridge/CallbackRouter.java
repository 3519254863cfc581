/*
 * Routes calls from several unrelated callback interfaces into fixed handlers, and picks a branch
 * by the integer id given at construction. Each instance is built for one id and then passed
 * wherever any of those interfaces is expected. Only fromBundle, apply and Ii1ilIIl1ll branch on
 * the id; the other interface methods run the same code for every instance. The static helpers
 * beside them are small one-shot tools for logging, layout parameters and a compare-and-set retry
 * loop.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.Parcel;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import androidx.arch.core.util.Function;
import androidx.media3.common.Bundleable;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Label;
import androidx.media3.common.Player;
import androidx.media3.common.StarRating;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.applovin.impl.d3;
import com.applovin.impl.sdk.ad.b;
import com.applovin.impl.sdk.n;
import com.applovin.impl.u2;
import com.applovin.impl.y4;
import com.applovin.mediation.MaxAdListener;
import com.bytedance.sdk.openadsdk.CN.rdk.BUe;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.o9;

import guard.CrashGuard;
import featuremonitor.FeatureMonitor;
import featuretask.FeatureTaskManager;
import sdk.AppContextProvider;
import tasks.IndexedRunnable;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Implements several callback interfaces and selects the concrete handler via {@code $id}.
 */
public final class CallbackRouter implements DebugViewProvider, ListenerMappers.ClockMapper, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate, Function, com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2, Continuation {

    /**
     * Set once by the constructor and never changed; an id that matches no case falls through to
     * the default branch of each switch.
     */
    public final int $id;

    public CallbackRouter(int id) {
        $id = id;
    }

    @Override
    public void Ii1ilIIl1ll(boolean isMediationBuild) {
        // Id 22 queues IndexedRunnable(5) on the shared executor, and any other id enables and
        // starts FeatureMonitor. In both branches a false flag does nothing.
        switch ($id) {
            case 22:
                if (isMediationBuild) {
                    FeatureTaskManager cfg = FeatureTaskManager.INSTANCE;
                    // While CrashGuard marks this class as crashing, the work is skipped rather
                    // than run again.
                    if (CrashGuard.isCrashing(FeatureTaskManager.class)) {
                        return;
                    }
                    try {
                        try {
                            AppContextProvider.getExecutor().execute(new IndexedRunnable(5));
                        } catch (Exception e) {
                            com.facebook.internal.ILLLL1I11_2 attached = com.facebook.internal.ILLLL1I11_2.zenmeRel1L1;

                            AppContextProvider app = AppContextProvider.INSTANCE;
                        }
                    } catch (Throwable ex) {
                        // Failures other than an Exception from execute are reported to CrashGuard
                        // under FeatureTaskManager, so they never reach the caller.
                        CrashGuard.handleThrowable(ex, FeatureTaskManager.class);
                    }
                    return;
                }
                break;
            default:
                if (isMediationBuild) {
                    FeatureMonitor holder = FeatureMonitor.INSTANCE;
                    if (CrashGuard.isCrashing(FeatureMonitor.class)) {
                        return;
                    }
                    try {
                        // The flag is set before start is called; a Throwable from either step
                        // goes to CrashGuard under FeatureMonitor.
                        FeatureMonitor.enabled = true;
                        FeatureMonitor.INSTANCE.start();
                    } catch (Throwable ex) {
                        CrashGuard.handleThrowable(ex, FeatureMonitor.class);
                    }
                    return;
                }
                break;
        }
    }

    @Override
    public boolean evaluate(int poolId, int configFlags, int adUnitId, int branchId, int level) {
        // Ignores the id and forwards all five ints unchanged.
        return Id3Decoder.zenmeRel1L1(poolId, configFlags, adUnitId, branchId, level);
    }

    @Override
    public Bundleable fromBundle(Bundle arg0) {
        // Id 3 gives a PositionInfo, 4 a StarRating, 5 a TrackSelectionOverride, and any other id
        // parses the bundle as a Cue.
        switch ($id) {
            case 3:
                return Player.PositionInfo.fromBundle(arg0);
            case 4:
                return StarRating.fromBundle(arg0);
            case 5:
                return TrackSelectionOverride.fromBundle(arg0);
            default:
                return Cue.fromBundle(arg0);
        }
    }

    @Override
    public Object then(Task arg0) {
        // Ignores the task and returns a boxed 403 for every id.
        return 403;
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int arg0, int arg1) {
        // Ignores the id and forwards both ints unchanged.
        return DebugViewProvider.zenmeRel1L1(arg0, arg1);
    }

    /**
     * The pairs cross over: firstKey gets secondValue and secondKey gets firstValue, so putPair(m,
     * "a", 7, 3, "b") stores a=7 and b=3. Equal keys leave only firstValue.
     */
    public static void putPair(HashMap target, String firstKey, Integer secondValue, int firstValue, String secondKey) {
        target.put(firstKey, secondValue);
        target.put(secondKey, firstValue);
    }

    /**
     * Mutates the caller's builder, then passes tag and the combined text to zzef.zzc.
     */
    public static void logAppendedMessage(StringBuilder message, String prefix, int value, String tag) {
        message.append(prefix);
        message.append(value);
        zzef.zzc(tag, message.toString());
    }

    /**
     * Appends the listener's string form to the builder, then hands tag and text to manager.a.
     */
    public static void reportListenerEvent(StringBuilder message, MaxAdListener listener, n manager, String tag) {
        message.append(listener);
        manager.a(tag, message.toString());
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not touch it after this call.
        parcel.recycle();
        return result;
    }

    public static BUe createWithId(String id) {
        BUe instance = new BUe();
        instance.rdk(id);
        return instance;
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The rule is added with no anchor view, so verb must be a parent-relative rule.
        layoutParams.addRule(verb);
        return layoutParams;
    }

    public static StringBuilder createErrorBuilder(String message, Throwable throwable) {
        // The throwable is passed to o9.d().a before a fresh builder seeded with message is
        // returned for the caller to extend.
        o9.d().a(throwable);
        return new StringBuilder(message);
    }

    public static void logVerbose(StringBuilder message, String appended, String appended2, IronLog logger) {
        message.append(appended);
        message.append(appended2);
        // Logs the builder's text followed by both strings, at verbose level.
        logger.verbose(message.toString());
    }

    public static void addRuleForHash(String value, int offset, RelativeLayout.LayoutParams layoutParams, int verb) {
        // The anchor id is the hash of the suffix from offset onward; for "view_header" with
        // offset 5 that is "header".hashCode(). An offset past the end throws
        // StringIndexOutOfBoundsException.
        layoutParams.addRule(verb, value.substring(offset).hashCode());
    }

    // Retries while the field still holds the expected value, since compareAndSet may fail spuriously.
    public static boolean compareAndSetState(AtomicReferenceFieldUpdater updater, ResultHolder instance, ResultNode expect, ResultNode update) {
        do {
            if (updater.compareAndSet(instance, expect, update)) {
                return true;
            }
        } while (updater.get(instance) == expect);
        // Reached only once the field holds something other than expect, by reference, so another
        // update won.
        return false;
    }

    public static void logWarning(int value, String tag, String prefix) {
        // The log tag is prefix, and the message is tag followed by value: logWarning(5, "count=",
        // "X") logs "count=5" under tag X.
        Log.w(prefix, new StringBuilder(tag).append(value).toString());
    }

    @Override
    public void accept(Object arg0) {
        // Every id calls drmKeysRestored; an argument that is not an EventDispatcher throws
        // ClassCastException.
        switch ($id) {
            default:
                ((DrmSessionEventListener.EventDispatcher) arg0).drmKeysRestored();
        }
    }

    @Override
    public Object apply(Object arg0) {
        // Ids 2, 6 and 12 turn media objects into bundles, 14 and 15 delegate to their classes'
        // zenmeRel1L1, and 17, 19 and any other id need a y4 argument. Passing the wrong type for
        // an id throws ClassCastException.
        switch ($id) {
            case 2:
                return ((Label) arg0).toBundle();
            case 6:
                return ((Tracks.Group) arg0).toBundle();
            case 12:
                return ((DefaultTrackSelector.SelectionOverride) arg0).toBundle();
            case 14:
                return Mp4Extractor.zenmeRel1L1((Track) arg0);
            case 15:
                return CuesWithTimingSubtitle.zenmeRel1L1((CuesWithTiming) arg0);
            case 17:
                return d3.zenmeRel1L1((y4) arg0);
            case 19:
                return b.Ii1iI1L1lL((y4) arg0);
            default:
                return u2.iII1lliI1LL1((y4) arg0);
        }
    }

    @Override
    public void release() {
        // Ignores the id and delegates to the static method for every instance.
        DrmSessionManager.DrmSessionReference.iII1lliI1LL1();
    }
}
