package common

import android.util.Log

/** Marks the start of a traced request in the log: its name and the time it is given, in ms. */
object RequestTrace {
    @JvmStatic
    fun mark(timeoutMs: Int, name: String) {
        Log.d("RequestTrace", "$name start, timeout ${timeoutMs}ms")
    }
}
