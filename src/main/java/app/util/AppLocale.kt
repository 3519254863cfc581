/*
 * Implements many single-method callback interfaces in one class, and the constructor's type picks
 * the branch wherever one method serves several cases. Most interface methods forward to library
 * calls: Bundle restore and save for media3 types, an Id3Decoder frame predicate, a data binding
 * reference, object stream creation, and a Task continuation. Ii1ilIIl1ll starts Starter or loads
 * Settings when enabled is true, guarded by CrashGuard. The companion holds static helpers:
 * compareAndSet retry loops, string and hash arithmetic, log wrappers and a one-element list
 * builder.
 */
package app.util

import ads.bridge.NewValue
import ads.bridge.OldValue
import ads.bridge.ResultHolder
import ads.bridge.ResultValue
import ads.bridge.SetTarget
import android.os.Bundle
import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.databinding.ViewDataBinding
import androidx.media3.common.Bundleable
import androidx.media3.common.MediaItem
import androidx.media3.common.PercentageRating
import androidx.media3.common.StreamKey
import androidx.media3.common.ThumbRating
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor
import com.applovin.impl.sdk.ad.b
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.u2
import com.applovin.impl.y4
import com.applovin.mediation.MaxAdFormat
import com.bytedance.sdk.component.adexpress.dynamic.Vqm.ni
import com.google.android.gms.internal.ads.zzef
import com.google.android.gms.internal.consent_sdk.zzpv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.mbridge.msdk.foundation.tools.o0
import com.vungle.ads.internal.util.FileUtility
import config.Settings
import features.FeatureCallback
import lists.ListTarget
import nodes.ListNode
import guard.CrashGuard
import sdk.SdkConfig
import startup.Starter
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Shared implementation of several single-method callbacks; [type] selects the behaviour.
 */
class AppLocale(private val type: Int) : androidx.databinding.ILIilLLlIi1L_2, Bundleable.Creator<Bundleable>,
    FeatureCallback, Id3Decoder.FramePredicate, Function<Any?, Any?>,
    com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2, Continuation<Any?, Any?>,
    FileUtility.ObjectInputStreamProvider {

    /**
     * Only true does anything: type 20 starts Starter, and every other type loads Settings. A
     * class that CrashGuard reports as crashing is skipped, and any throwable goes to CrashGuard
     * for that class instead of being thrown on.
     */
    override fun Ii1ilIIl1ll(enabled: Boolean) {
        when (type) {
            20 -> if (enabled) {
                if (!CrashGuard.isCrashing(Starter::class.java)) {
                    try {
                        Starter.enabled = true
                        Starter.start()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, Starter::class.java)
                    }
                }
            }
            else -> if (enabled) {
                if (!CrashGuard.isCrashing(Settings::class.java)) {
                    try {
                        // The inner guard passes the Settings object itself, not its class, to
                        // CrashGuard.
                        if (!CrashGuard.isCrashing(Settings)) {
                            try {
                                val appSettings = com.facebook.internal.IiL1iILl_2.ILllilIL(SdkConfig.getAppId(), false)
                                // A null result leaves any earlier settingValue in place.
                                if (appSettings != null) {
                                    Settings.settingValue = appSettings.ii1L1l1l111
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(e, Settings)
                            }
                        }
                        // Only enabled once a value has been loaded
                        if (Settings.settingValue != null) {
                            Settings.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, Settings::class.java)
                    }
                }
            }
        }
    }

    /**
     * Types 6, 9 and 10 convert between media3 objects and Bundles. Types 14 to 17 and any other
     * type cast the input to y4 and pass it to the matching static call. Input of the wrong class
     * throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (type) {
            6 -> StreamKey.fromBundle(input as Bundle)
            9 -> (input as TrackSelectionOverride).toBundle()
            10 -> Tracks.Group.fromBundle(input as Bundle)
            14 -> b.ii1LLL1ll1(input as y4)
            15 -> b.ILLllIiili(input as y4)
            16 -> AppLovinNativeAdImpl.IILlLlLL(input as y4)
            17 -> u2.IILlLlLL(input as y4)
            else -> u2.ILLllIiili(input as y4)
        }
    }

    /**
     * Ignores type and delegates the frame decision for every instance.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return Mp3Extractor.iII1lliI1LL1(majorVersion, id0, id1, id2, id3)
    }

    /**
     * Type 5 restores a DrmConfiguration, 7 a PercentageRating, and any other type a ThumbRating.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (type) {
            5 -> MediaItem.DrmConfiguration.fromBundle(bundle)
            7 -> PercentageRating.fromBundle(bundle)
            else -> ThumbRating.fromBundle(bundle)
        }
    }

    override fun zenmeRel1L1(
        binding: ViewDataBinding,
        localFieldId: Int,
        queue: ReferenceQueue<ViewDataBinding>
    ): androidx.databinding.i1il1il_2 {
        // Returns the IIL1LlILI member of the object that ILlIIilL11_2.zenmeRel1L1_2 builds from
        // the binding, field id and queue.
        return androidx.databinding.ILlIIilL11_2.zenmeRel1L1_2(binding, localFieldId, queue).IIL1LlILI
    }

    @Throws(IOException::class)
    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return FileUtility.zenmeRel1L1(stream)
    }

    /**
     * The task and its result are ignored, and every call returns the boxed Int -1.
     */
    override fun then(task: Task<Any?>): Any? {
        return -1
    }

    companion object {
        /** Retries compareAndSet until it succeeds or the field no longer holds [expected]. */
        @JvmStatic
        fun compareAndSetResult(
            updater: AtomicReferenceFieldUpdater<ResultHolder, Any?>,
            holder: ResultHolder,
            expected: Any?,
            update: ResultValue?
        ): Boolean {
            // If compareAndSet fails but the field still holds expected (compared by identity),
            // the swap is tried again. Once another value is seen, the method returns false.
            do {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
            } while (updater.get(holder) === expected)
            return false
        }

        /** Retries compareAndSet until it succeeds or the field no longer holds [expected]. */
        @JvmStatic
        fun compareAndSetValue(
            updater: AtomicReferenceFieldUpdater<SetTarget, Any?>,
            target: SetTarget,
            expected: OldValue?,
            update: NewValue?
        ) {
            // Uses the same loop as compareAndSetResult but reports no outcome, returning silently
            // whether the swap happened or another value was found.
            do {
                if (updater.compareAndSet(target, expected, update)) {
                    return
                }
            } while (updater.get(target) === expected)
        }

        @JvmStatic
        fun logConcat(suffix: String?, prefix: String, tag: String?) {
            // A null suffix is added as the text null, because toString on a null String? gives
            // that.
            zzef.zzc(tag, prefix.concat(suffix.toString()))
        }

        @JvmStatic
        fun hashWithFlag(hash: Int, multiplier: Int, flag: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, and overflow wraps. Example:
            // hash 7, multiplier 31 and flag true give (1231 + 7) * 31 = 38378.
            return (flag.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun sum(a: Int, b: Int, c: Int, d: Int): Int {
            return a + b + c + d
        }

        @JvmStatic
        fun sizeWithExtras(value: Int, a: Int, b: Int): Int {
            return zzpv.zzC(value) + a + b
        }

        @JvmStatic
        fun logJoined(first: String, second: String?, tag: String?) {
            // A null second is added as the text null by StringBuilder.append.
            o0.a(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun appendFlagAndChar(builder: StringBuilder, flag: Boolean, separator: Char): String {
            // Example: a builder holding "a", flag true and separator ',' returns "atrue,", and
            // the builder keeps the added text.
            builder.append(flag)
            builder.append(separator)
            return builder.toString()
        }

        @JvmStatic
        fun digitCountPlus(value: Int, extra: Int): Int {
            // Counts the characters of the decimal form, minus sign included: value -45 and extra
            // 2 give 3 + 2 = 5.
            return value.toString().length + extra
        }

        @JvmStatic
        fun matchesValue(node: ni, value: String?): Boolean {
            // TextUtils.equals treats two nulls as equal, so a null value matches a null result.
            return TextUtils.equals(node.oef().rdk(), value)
        }

        @JvmStatic
        fun appendFormatLabel(format: MaxAdFormat, builder: StringBuilder, suffix: String?) {
            builder.append(format.label)
            builder.append(suffix)
        }

        /** Retries compareAndSet until it succeeds or the field no longer holds [expected]. */
        @JvmStatic
        fun compareAndSetNode(
            updater: AtomicReferenceFieldUpdater<ListTarget, Any?>,
            target: ListTarget,
            expected: ListNode?,
            update: ListNode?
        ): Boolean {
            // Applies the same retry rule as compareAndSetResult to list nodes, and returns true
            // only after this call's swap succeeded.
            do {
                if (updater.compareAndSet(target, expected, update)) {
                    return true
                }
            } while (updater.get(target) === expected)
            return false
        }

        /** Unmodifiable one-element list; a null element is rejected. */
        @JvmStatic
        fun listOfSingle(value: Int?): List<Any?> {
            val items = arrayOf<Any?>(value)
            val list = ArrayList<Any?>(1)
            // requireNonNull throws NullPointerException for a null value before anything is
            // added, and the returned wrapper refuses later changes.
            val item = items[0]
            Objects.requireNonNull(item)
            list.add(item)
            return Collections.unmodifiableList(list)
        }
    }
}
