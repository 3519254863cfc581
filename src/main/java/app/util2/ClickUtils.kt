/*
 * Checks whether the app can really post notifications and returns the outcome as a
 * NotifyCheckResult. The checks run in order: the app-level switch through
 * NotificationManagerCompat, then, from Android O on, the system manager's switch, the default
 * channel looked up by id, and the channel returned by ChannelFinder. The default channel is
 * created if it is missing. Only when every check passes does it send the "switch" welfare request
 * before returning isAccessed=true.
 */
package app.util2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import app.channel.ChannelFactory
import app.channel.ChannelFinder
import app.channel.ChannelLogger
import androidx.core.app.NotificationManagerCompat
import analytics2.WelfareObserver
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.utils.AppUtils

object NotifyChecker {
    /**
     * Returns isAccessed=false when the app's notifications are blocked, notifications are off, or the default
     * channel is muted. channel is set only when a muted channel is the reason.
     */
    @JvmStatic
    fun checkNotifyState(context: Context): NotifyCheckResult {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return NotifyCheckResult(isAccessed = false, channel = null)
        }
        // Channels exist only from API 26, so below that the app-level switch is the only gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (!notificationManager.areNotificationsEnabled()) {
                return NotifyCheckResult(isAccessed = false, channel = null)
            }
            val channelId = context.getString(R.string.default_notification_channel_id)
            val channel = notificationManager.getNotificationChannel(channelId)
            // A missing default channel is created, not treated as blocked, so a first run goes on
            // to the ChannelFinder check with the new channel in place.
            if (channel == null) {
                ChannelLogger.logCreateChannel()
                val defaultChannel = ChannelFactory.createChannel(
                    channelId = channelId,
                    channelName = context.getString(R.string.default_channel_name),
                )
                notificationManager.createNotificationChannel(defaultChannel)
            } else if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return NotifyCheckResult(isAccessed = false, channel = channel)
            }
            // ChannelFinder may return a different channel from the one looked up by id, so a
            // muted channel found there also blocks.
            val foundChannel = ChannelFinder.findDefaultChannel(notificationManager)
            if (foundChannel != null && foundChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                return NotifyCheckResult(isAccessed = false, channel = foundChannel)
            }
        }
        // The App instance acts as the ViewModelStoreOwner, so WelfareObserver gets the
        // AppViewModel scoped to the application, not to any screen.
        val appViewModel = ViewModelProvider(AppUtils.getApp() as App)[AppViewModel::class.java]
        // Notifications are allowed: report the "switch" welfare task
        ApiServices.getInstance().getAccomplishWelfare(0, "switch", 0)
            .subscribe(WelfareObserver(appViewModel, 1, 0))
        return NotifyCheckResult(isAccessed = true, channel = null)
    }

    class NotifyCheckResult(val isAccessed: Boolean, val channel: NotificationChannel?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyCheckResult) return false

            if (isAccessed != other.isAccessed) return false
            if (channel != other.channel) return false

            return true
        }

        /**
         * A null channel counts as 0, so results with equal isAccessed and no channel hash alike,
         * which matches equals.
         */
        override fun hashCode(): Int {
            var result = isAccessed.hashCode()
            result = 31 * result + (channel?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "NotifyCheckResult(isAccessed=$isAccessed, channel=$channel)"
        }

    }
}
