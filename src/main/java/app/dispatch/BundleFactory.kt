package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.media3.common.Bundleable
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder
import androidx.recyclerview.widget.RecyclerView
import anr.AnrError
import anr.AnrWatchdog
import anrreport.AnrReport
import com.amazonaws.regions.Region
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentLookup
import encoding.BatchEncoder
import events.Event
import events.EventSource
import executors.MainThreadExecutor
import features.FeatureSwitch
import logbatch.LogBatch
import reporting.ReportIds
import reporting.ReportLog
import app.util2.Throttle
import transport.PayloadTransformer
import versions.VersionInfo
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap

/** One class for many small callbacks; [kind] picks which implementation a callback runs. */
class BundleFactory(@JvmField val kind: Int) :
    ComponentCreator,
    VersionInfo.Extractor,
    SuccessContinuation<Any?, Any?>,
    AnrWatchdog.Listener,
    EventSource.Listener,
    com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2,
    Bundleable.Creator<Bundleable>,
    CacheKeyFactory,
    BitmapFactoryImageDecoder.BitmapDecoder,
    OnCompleteListener<Any?>,
    PayloadTransformer {

    companion object {
        @JvmStatic
        fun concatToBuilder(first: String?, second: String?): StringBuilder {
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun concatTwo(first: String, second: String?): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun appendPair(firstValue: Int, secondValue: Int, firstLabel: String?, secondLabel: String?, builder: StringBuilder) {
            builder.append(firstLabel)
            builder.append(firstValue)
            builder.append(secondLabel)
            builder.append(secondValue)
        }

        /**
         * Returns the same instance that was added, so the caller can keep using it.
         */
        @JvmStatic
        fun addRegion(name: String?, domain: String?, list: ArrayList<in Region>): Region {
            val region = Region(name, domain)
            list.add(region)
            return region
        }

        /**
         * Mutates the caller's builder; the appended text stays in it after the call.
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String?, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun prependTo(value: Any?, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        /**
         * HashMap accepts a null key and a null value here.
         */
        @JvmStatic
        fun singleEntryMap(key: String?, value: String?): HashMap<String?, String?> {
            val map = HashMap<String?, String?>()
            map.put(key, value)
            return map
        }

        @JvmStatic
        fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.exceptionLabel())
            return builder.toString()
        }
    }

    /**
     * Ignores every event.
     */
    override fun onEvent(event: Event) {
        return
    }

    /**
     * The first matching feature wins, so a device reporting both television and watch is labelled
     * "tv". Returns an empty string when none match.
     */
    override fun extract(context: Context): String {
        val sdkInt = Build.VERSION.SDK_INT
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            // The embedded check runs only on API 26 and above; older devices never get
            // "embedded".
            sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    override fun createComponent(container: ComponentLookup): Any {
        // Only kinds 1, 2 and 7 reach a registrar; every other kind yields
        // MainThreadExecutor.INSTANCE.
        when (kind) {
            1 -> return FirebaseSessionsRegistrar.ILIilLLlIi1L(container)
            2 -> return TransportRegistrar.zenmeRel1L1(container)
            7 -> return FirebasePerfRegistrar.zenmeRel1L1(container)
            else -> {
                val executorKey = ExecutorsRegistrar.zenmeRel1L1
                return MainThreadExecutor.INSTANCE
            }
        }
    }

    /**
     * Acts only when enabled is true; false does nothing.
     */
    override fun Ii1ilIIl1ll(enabled: Boolean) {
        val featureSwitch = FeatureSwitch.INSTANCE
        if (enabled) {
            com.facebook.appevents.ILlIIilL11_2.zenmeRel1L1()
        }
    }

    /**
     * Throws ClassCastException unless given a LogBatch; the encoded text is sent as UTF-8 bytes.
     */
    override fun apply(o: Any): Any {
        val batch = o as LogBatch
        val encoded = BatchEncoder.INSTANCE.encode(batch)
        return encoded.toByteArray(Charset.forName("UTF-8"))
    }

    override fun buildCacheKey(dataSpec: DataSpec): String {
        val strategyManager = CacheKeyFactory.iII1lliI1LL1(dataSpec)
        return strategyManager
    }

    override fun decode(data: ByteArray, length: Int): Bitmap {
        val factory1 = BitmapFactoryImageDecoder.Factory.zenmeRel1L1(length, data)
        return factory1
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Kinds 12, 13 and 14 are explicit; any other kind decodes a Timeline.Period.
        when (kind) {
            12 -> return MediaItem.ClippingConfiguration.fromBundle(bundle)
            13 -> return MediaItem.LocalConfiguration.fromBundle(bundle)
            14 -> return MediaMetadata.fromBundle(bundle)
            else -> return Timeline.Period.fromBundle(bundle)
        }
    }

    /**
     * Any exception from the throttle check, formatting or writing is caught and logged here,
     * never rethrown to the watchdog.
     */
    override fun handleAnr(error: AnrError) {
        try {
            // Only reports while the "Anr_dog" throttle lets it through.
            val throttled = Throttle.isThrottled(10000, "Anr_dog")
            // While throttled, the error is dropped without any log entry.
            if (!throttled) {
                val uploadRequest = AnrReport.format(error)
                ReportLog.Writer.INSTANCE.write(uploadRequest)
                return
            }
        } catch (e: Exception) {
            val message = "ANR upload failed: ${e.message}"
            ReportLog.Writer.INSTANCE.write(message)
        }
    }

    /**
     * A failed task leaves ReportIds.token unchanged. A successful null result stores an empty
     * string, never null.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // Throws ClassCastException if the task result is not a String.
            val result = task.result as String?
            val label = ReportIds.label
            ReportIds.token = result ?: ""
        }
        return
    }

    /**
     * Ignores the input and always completes with a null result.
     */
    override fun then(o: Any?): Task<Any?> {
        val l1_ = o as com.google.firebase.remoteconfig.internal.ILLllIiili_2.zenmeRel1L1_2?
        return Tasks.forResult(null)
    }
}
