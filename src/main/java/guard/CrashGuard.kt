package guard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Crash shield: a caller that throws is marked as crashing and its later work is skipped;
 * the throwable is logged here instead of escaping.
 */
object CrashGuard {
    private const val TAG = "CrashGuard"
    private val crashingObjects: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    fun isObjectCrashing(o: Any?): Boolean = o != null && crashingObjects.contains(o)

    @JvmStatic
    fun isCrashing(o: Any?): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun isBlocked(o: Any?): Boolean = isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(e: Throwable?, o: Any?) {
        if (o != null) crashingObjects.add(o)
        Log.w(TAG, "crash shield caught a throwable in $o", e)
    }

    @JvmStatic
    fun logThrowable(e: Throwable?, o: Any?) = handleThrowable(e, o)

    @JvmStatic
    fun report(e: Throwable?, o: Any?) = handleThrowable(e, o)
}
