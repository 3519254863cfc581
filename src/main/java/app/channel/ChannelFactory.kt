package app.channel

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The app's default notification channel (Android O and later).
 */
object ChannelFactory {
    @JvmStatic
    fun createChannel(channelId: String, channelName: String): NotificationChannel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)

    @JvmStatic
    fun create(channelId: String, channelName: String): NotificationChannel = createChannel(channelId, channelName)
}
