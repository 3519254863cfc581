package app.util

import android.util.Log

/** Debug logging under the names the callers use. */
object LogUtils {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)

    /** Appends value to the message being built and logs the whole message. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) {
        builder.append(value)
        d(tag, builder.toString())
    }
}
