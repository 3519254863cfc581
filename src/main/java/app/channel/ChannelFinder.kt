package app.channel

import android.app.NotificationChannel
import android.app.NotificationManager

import com.alrera.kalostv.R
import com.alrera.kalostv.utils.AppUtils

/**
 * Looks up the app's default notification channel.
 */
object ChannelFinder {
    @JvmStatic
    fun findDefaultChannel(manager: NotificationManager): NotificationChannel? =
        manager.getNotificationChannel(AppUtils.getApp().getString(R.string.default_notification_channel_id))
}
