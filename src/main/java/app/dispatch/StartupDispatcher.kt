package app.dispatch

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.media3.common.Bundleable
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Timeline
import androidx.media3.common.text.CueGroup
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentLookup
import crashguard.CrashGuard
import features.FeatureSwitch
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.internal.Intrinsics
import launcher.ResultLauncher
import levels.LevelMapping
import monitoring.MonitorSwitch
import permission.PermissionRequest
import records.RecordKeys
import storage.EventStore
import versions.VersionInfo
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/** One class for many small callbacks; [kind] picks which implementation a callback runs. */
class StartupDispatcher(@JvmField val kind: Int) :
    ComponentCreator,
    VersionInfo.Extractor,
    com.facebook.internal.ii1L1l1l111_2.zenmeRel1L1_2,
    Bundleable.Creator<Bundleable>,
    ActivityResultCallback<Any?>,
    EventStore.RowMapper,
    SingleOnSubscribe<String> {

    companion object {
        @JvmStatic
        fun logDebug(message: String, detail: String?, tag: String?) {
            Log.d(tag, StringBuilder(message).append(detail).toString())
        }

        @JvmStatic
        fun concatWithInts(first: String, firstValue: Int, second: String?, secondValue: Int, third: String?): String {
            return StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third).toString()
        }

        @JvmStatic
        fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
            // Null parts become "null": ("a", null, "b", "c") gives "anullbc".
            return first + second + third + fourth
        }

        @JvmStatic
        fun addToComputedSize(value: Int, first: Int, second: Int, third: Int): Int {
            return androidx.datastore.preferences.protobuf.IIL1LlILI_2.iILi1llLi(value) + first + second + third
        }

        /**
         * Single calls are synchronized, but iterating needs a lock on the list itself.
         */
        @JvmStatic
        fun newSynchronizedList(): MutableList<Any?> {
            return Collections.synchronizedList(ArrayList<Any?>())
        }

        /**
         * Throws if either argument is null, naming it by typeName or mapName. Returns a new empty
         * map; nothing from map is copied.
         */
        @JvmStatic
        fun checkedNewHashMap(type: Class<*>?, typeName: String, map: HashMap<*, *>?, mapName: String): HashMap<Any?, Any?> {
            Intrinsics.checkNotNullParameter(type, typeName)
            Intrinsics.checkNotNullParameter(map, mapName)
            return HashMap()
        }
    }

    override fun extract(context: Context): String {
        val packageManager = context.packageManager
        val installerPackageName = packageManager.getInstallerPackageName(context.packageName)
        // A null installer name yields an empty string.
        return if (installerPackageName != null) FirebaseCommonRegistrar.zenmeRel1L1(installerPackageName) else ""
    }

    override fun createComponent(container: ComponentLookup): Any {
        when (kind) {
            0 -> return FirebaseSessionsRegistrar.IILlLlLL(container)
            else -> return FirebaseSessionsRegistrar.ILLllIiili(container)
        }
    }

    override fun Ii1ilIIl1ll(enabled: Boolean) {
        // Kind 4 toggles MonitorSwitch.active, skipping the change while CrashGuard reports a
        // crash for that class.
        when (kind) {
            4 -> {
                if (enabled) {
                    val monitorSwitch = MonitorSwitch.INSTANCE
                    if (!CrashGuard.isCrashing(MonitorSwitch::class.java)) {
                        try {
                            MonitorSwitch.active.set(true)
                        } catch (t: Throwable) {
                            // The throwable goes to CrashGuard and is not rethrown.
                            CrashGuard.handleThrowable(t, MonitorSwitch::class.java)
                        }
                    }
                } else {
                    val monitorSwitch = MonitorSwitch.INSTANCE
                    if (!CrashGuard.isCrashing(MonitorSwitch::class.java)) {
                        try {
                            MonitorSwitch.active.set(false)
                        } catch (t: Throwable) {
                            CrashGuard.handleThrowable(t, MonitorSwitch::class.java)
                        }
                    }
                }
            }

            else -> {
                // For other kinds, false leaves FeatureSwitch.enabled as it was; it is never reset
                // here.
                if (enabled) {
                    FeatureSwitch.enabled = true
                } else {
                    val featureSwitch = FeatureSwitch.INSTANCE
                }
            }
        }
    }

    /**
     * Reads fixed columns: 1 is the name, 2 the level, 3 Base64 extras; column 0 is skipped. An
     * empty cursor yields an empty list.
     */
    override fun apply(o: Any): Any {
        val cursor = o as Cursor
        val arrayList = ArrayList<Any>()
        // Reads from the cursor's current position onward and never closes it; closing stays with
        // the caller.
        while (cursor.moveToNext()) {
            val builder = RecordKeys.builder()
            val string = cursor.getString(1)
            builder.setName(string)
            val int = cursor.getInt(2)
            builder.level = LevelMapping.fromInt(int)
            val string2 = cursor.getString(3)
            // A null column 3 gives null extras rather than an empty array. Flag 0 is
            // Base64.DEFAULT.
            val decode = if (string2 != null) Base64.decode(string2, 0) else null
            builder.extras = decode
            val build = builder.build()
            arrayList.add(build)
        }
        return arrayList
    }

    /**
     * Kinds 8 and 10 are explicit; any other kind decodes a CueGroup.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (kind) {
            8 -> return DeviceInfo.fromBundle(bundle)
            10 -> return Timeline.Window.fromBundle(bundle)
            else -> return CueGroup.fromBundle(bundle)
        }
    }

    /**
     * Kind 13 expects a Boolean? result; other kinds cast to ActivityResult and throw on anything
     * else.
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            13 -> {
                val b = o as Boolean?
                val requestCode = PermissionRequest.requestCode
            }
            else -> {
                val result = o as ActivityResult
                val i = ResultLauncher.requestCode
            }
        }
    }

    /**
     * Always succeeds at once with an empty string and never signals an error.
     */
    override fun subscribe(emitter: SingleEmitter<String>) {
        emitter.onSuccess("")
        return
    }
}
