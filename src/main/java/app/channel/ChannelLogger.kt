package app.channel

import android.util.Log

/**
 * Logs notification-channel events.
 */
object ChannelLogger {
    @JvmStatic
    fun logCreateChannel() {
        Log.d("NotifyChannel", "create default channel")
    }
}
