/*
 * Implements several callback and factory interfaces in one class and chooses behaviour from the
 * type code fixed at construction. Ii1ilIIl1ll, apply and fromBundle each switch on type, so one
 * instance can start a feature task, fetch cloudbridge settings or upload stored error reports,
 * and can rebuild Media3 objects from a Bundle or encode a payload to bytes. The remaining
 * overrides do not look at type. The companion object holds unrelated static helpers for
 * arithmetic, logging, JSON, colours and an atomic compare-and-set loop.
 */
package app.dispatch3

import ListenerMappers.ClockMapper
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.arch.core.util.Function
import androidx.media3.common.Bundleable
import androidx.media3.common.Format
import androidx.media3.common.HeartRating
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Rating
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaParserExtractorAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import callbacks.ValueHandler
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback
import com.applovin.impl.sdk.ad.b
import app.util2.JsonUtils
import com.applovin.impl.u2
import com.applovin.impl.y4
import com.facebook.GraphRequest
import com.facebook.internal.ILLLL1I11_2
import com.facebook.internal.i1lIilI1_2
import com.facebook.internal.ii1L1l1l111_2
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzdyl
import com.google.android.gms.internal.ads.zzici
import com.google.firebase.messaging.IiL1iILl_2
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.setting.g
import com.mbridge.msdk.setting.h
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import concurrent.AtomicStateHolder
import concurrent.StateNode
import encoding.BackClickListener
import errorreport.ErrorReportData
import errorreport.ReportComparator
import errorreport.ReportFileFilter
import errorreport.ReportsSentCallback
import errors.AdLoadCallback
import features.FeatureLoader
import features.FeatureTask
import mine.MineFragment
import payload.MessagePayload
import reports.CrashFileUploader
import guard.CrashGuard
import com.facebook.FacebookSdk
import sdkcore.PhotoListener
import sdkcore.RequestMethod
import sdkcore.SdkFlags
import state.StateMarker
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * type is the only state and never changes. Each branching method compares it against literal
 * codes, and a code a method does not list falls to that method's else branch.
 */
class MultiTypeDispatcher(@JvmField val type: Int) : androidx.activity.result.zenmeRel1L1_2<Any?>, Bundleable.Creator<Bundleable>,
    ClockMapper, Consumer<Any>, ProgressiveMediaExtractor.Factory, Function<Any?, Any?>, ii1L1l1l111_2.zenmeRel1L1_2,
    ValueHandler, INativeTokenGeneratorListener {

    /**
     * Does nothing when enabled is false. Code 19 starts a FeatureTask, code 20 sends a settings
     * request, and every other code uploads stored error reports.
     */
    override fun Ii1ilIIl1ll(enabled: Boolean) {
        when (type) {
            19 -> if (enabled) {
                // Checking first stops a class that CrashGuard already marks as crashing from
                // running again; any throwable from the start goes to CrashGuard instead of
                // propagating.
                if (!CrashGuard.isCrashing(FeatureLoader::class.java)) {
                    try {
                        ILLLL1I11_2.i1lIilI1(FeatureTask(0))
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, FeatureLoader::class.java)
                    }
                }
            }
            20 -> if (enabled) {
                val tag = CloudBridgeSettings.TAG
                try {
                    // The path is built from the application id, so with id 123 the request goes
                    // to /123/cloudbridge_settings, and SettingsCallback receives the response.
                    val request = GraphRequest(
                        null,
                        "/${FacebookSdk.getApplicationId()}/cloudbridge_settings",
                        null,
                        RequestMethod.GET,
                        SettingsCallback()
                    )
                    i1lIilI1_2.zenmeRel1L1_2.iII1lliI1LL1(PhotoListener.APP_EVENTS, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                    request.ILIilLLlIi1L()
                } catch (e: JSONException) {
                    // Only JSONException is caught and logged under the same tag; any other
                    // exception leaves the method.
                    i1lIilI1_2.zenmeRel1L1_2.iII1lliI1LL1(PhotoListener.APP_EVENTS, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", AdLoadCallback.describe(e))
                }
            }
            else -> if (enabled) {
                // Collects the stored error reports, sorts them and sends at most maxEventsToSend of them.
                if (SdkFlags.isEnabled() && !ILLLL1I11_2.ii1LLL1ll1()) {
                    // With no report directory the list is empty, so an empty array is still sent.
                    val reportDir = CrashFileUploader.getReportDir()
                    val files: Array<File> = if (reportDir == null) arrayOf() else reportDir.listFiles(ReportFileFilter(0))
                    val reports = ArrayList<ErrorReportData>()
                    for (file in files) {
                        val report = ErrorReportData()
                        val name = file.name
                        report.filename = name
                        val json = CrashFileUploader.readFile(name)
                        if (json != null) {
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.message = json.optString("error_message", null)
                        }
                        // A report passes only if its file was read and held an error_message; a
                        // missing timestamp key gives 0, not null.
                        if (report.message != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // Sorting comes before the cap, so the order ReportComparator defines decides
                    // which reports are sent.
                    reports.sortWith(ReportComparator(0))
                    val recentPastEvents = JSONArray()
                    val maxEventsToSend = 1000
                    var i = 0
                    // With 1500 valid reports only the first 1000 after sorting are put; with 3,
                    // all 3 are.
                    while (i < reports.size && i < maxEventsToSend) {
                        recentPastEvents.put(reports[i])
                        i++
                    }
                    // The callback receives the full list, including reports beyond the cap.
                    CrashFileUploader.sendReports("error_reports", recentPastEvents, ReportsSentCallback(reports))
                }
            }
        }
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId?): ProgressiveMediaExtractor {
        // Builds the extractor through MediaParserExtractorAdapter for the given player id
        // whatever the type.
        return MediaParserExtractorAdapter.zenmeRel1L1(playerId)
    }

    /**
     * Any value other than an EventDispatcher throws ClassCastException on the cast.
     */
    override fun accept(value: Any?) {
        (value as DrmSessionEventListener.EventDispatcher).drmKeysRemoved()
    }

    /**
     * Codes 5, 8, 9 and 11 rebuild Media3 objects from a Bundle, 17 and 18 pass a y4 to static
     * calls, and any other code encodes a MessagePayload to bytes.
     */
    override fun apply(value: Any?): Any? {

        when(type) {
            5 -> { return MediaItem.SubtitleConfiguration.fromBundle(value as Bundle)}
            8 -> {return Timeline.Window.fromBundle(value as Bundle)}
            9 -> {return Format.fromBundle(value as Bundle)}
            11 -> {return Cue.fromBundle(value as Bundle)}
            17 -> {return b.ii1L1l1l111(value as y4)}
            18 -> {return u2.ILIilLLlIi1L(value as y4)}
            else -> {
                val payload = value as MessagePayload
                // The encoder is read from a static field on every call.
                val encoder: BackClickListener = IiL1iILl_2.zenmeRel1L1
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    encoder.encode(payload, byteArrayOutputStream)
                } catch (e: IOException) {
                    // Returns whatever was written before the failure.
                }
                return byteArrayOutputStream.toByteArray()
            }
        }

    }

    /**
     * Codes 4, 6 and 7 restore a rating or playback exception; every other code, including those
     * apply uses, yields a Tracks.Group.
     */
    override fun fromBundle(bundle: Bundle?): Bundleable {
        return when(type) {
            4 -> {HeartRating.fromBundle(bundle)}
            6 -> {PlaybackException(bundle)}
            7 -> {Rating.fromBundle(bundle)}
            else -> Tracks.Group.fromBundle(bundle)
        }
    }

    override fun zenmeRel1L1(value: Any?) {
        val result = value as ActivityResult
        val index = MineFragment.sourceIndex
    }

    /**
     * Passes the token, which may be null, straight to InMemoryTokenStorage.
     */
    override fun onReady(token: String?) {
        InMemoryTokenStorage.zenmeRel1L1(token)
    }

    companion object {
        @JvmStatic
        fun scaleOffset(offset: Int, numerator: Int, denominator: Int, shift: Int): Int {
            // Multiplying before dividing truncates only once: offset 7, numerator 3, denominator
            // 2 and shift 1 give 21 / 2 = 10, then 11.
            return offset * numerator / denominator + shift
        }

        @JvmStatic
        fun logWarning(prefix: String, message: String, tag: String) {
            // The prefix sits directly before the message with no separator.
            Log.w(tag, prefix + message)
        }


        @JvmStatic
        fun recordTimestamp(key: String, storage: zzdyl) {
            // Stores the value of currentTimeMillis from zzt.zzk() under key in storage.
            storage.zzf(key, zzt.zzk().currentTimeMillis())
        }

        @JvmStatic
        fun getJsonArrayOrEmpty(key: String, json: JSONObject): JSONArray {
            // A new empty JSONArray is passed to JsonUtils.getJSONArray as the default.
            return JsonUtils.getJSONArray(json, key, JSONArray())
        }

        @JvmStatic
        fun putColor(red: Int, guide: Int, pos: Int, tags: HashMap<String, Int>, mask: String) {
            // Color.rgb sets alpha to 255, and the result replaces any earlier entry under mask.
            tags[mask] = Color.rgb(red, guide, pos)
        }

        @JvmStatic
        fun addCodes(data: Int, size: Int, charset0: Int): Int {
            // Adds size and charset0 to the value zzici.zzF derives from data.
            return zzici.zzF(data) + size + charset0
        }

        @JvmStatic
        fun sumOffsets(val1: Int, val2: Int, val3: Int, val4: Int): Int {
            // For 10, 5, 3 and 2 the result is 10 + 5 - 3 + 2 = 14.
            return val1 + val2 - val3 + val4
        }

        @JvmStatic
        fun combineHash(hash1: Int, hash2: Int, hash3: Long): Int {
            // Long.hashCode folds the high and low halves with XOR, so hash3 = 5, hash1 = 2 and
            // hash2 = 3 give (5 + 2) * 3 = 21.
            return (hash3.hashCode() + hash1) * hash2
        }

        @JvmStatic
        fun resolveSetting(configManager: h): g {
            return configManager.d(c.m().b())
        }

        @JvmStatic
        fun compareAndSetLoop(updater: AtomicReferenceFieldUpdater<AtomicStateHolder, Any?>, obj: AtomicStateHolder, expect: StateMarker?, upd: StateNode?): Boolean  {
            // Returns true once the swap succeeds; after a failed attempt it retries only while
            // the field still holds expect, compared by identity, and otherwise returns false
            // without writing.
            while (true) {
                if (updater.compareAndSet(obj, expect, upd)) return true
                if (updater.get(obj) !== expect) return false
            }
        }



        @JvmStatic
        fun appendValue(builder: StringBuilder, value: Long, suffix: String): String {
            // The builder is changed in place as well as read, so with "id=" already in it, value
            // 42 and suffix "ms" give "id=42ms".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

    }
}
