/*
 * An RxJava Single source plus static helpers for debug logging, string joining and collection
 * creation.
 */
package app.dispatch

import android.util.Log
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import kotlin.jvm.internal.Intrinsics
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/** One class for many small callbacks; [kind] picks which implementation a callback runs. */
class StartupDispatcher(@JvmField val kind: Int) :
    SingleOnSubscribe<String> {

    companion object {
        @JvmStatic
        fun logDebug(message: String, detail: String?, tag: String?) {
            Log.d(tag, StringBuilder(message).append(detail).toString())
        }

        @JvmStatic
        fun concatWithInts(first: String, firstValue: Int, second: String?, secondValue: Int, third: String?): String {
            // The ints are appended as decimal text, so ("a", 1, "b", 2, "c") gives "a1b2c".
            return StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third).toString()
        }

        @JvmStatic
        fun concatFour(first: String?, second: String?, third: String?, fourth: String?): String {
            return first + second + third + fourth
        }

        @JvmStatic
        fun newSynchronizedList(): MutableList<Any?> {
            // Each single call locks the list, but iterating it still needs a synchronized block
            // on the list.
            return Collections.synchronizedList(ArrayList<Any?>())
        }

        @JvmStatic
        fun checkedNewHashMap(type: Class<*>?, typeName: String, map: HashMap<*, *>?, mapName: String): HashMap<Any?, Any?> {
            // Both checks run before the map is built, so a null type or map fails with typeName
            // or mapName in the message. The map returned is new and empty.
            Intrinsics.checkNotNullParameter(type, typeName)
            Intrinsics.checkNotNullParameter(map, mapName)
            return HashMap()
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        // Succeeds at once without reading kind, so every subscriber gets the same value.
        emitter.onSuccess("")
        return
    }
}
