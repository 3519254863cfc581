/*
 * Turns incoming push data into either an in-app popup or a custom notification. In handlePush,
 * attribution pushes become a pendingPopup, which showPopup displays on the top activity. Other
 * pushes get an intent to a lite or full activity and a notification built from buildBigViews and
 * buildSmallViews. When a cover URL is present, Glide loads the image into
 * NotificationImageTarget, which reposts the notification. Preview pushes share state through
 * notificationIds, so each new preview cancels the ones recorded before it.
 */
package DalsaDex

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.ArrayMap
import android.util.Log
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.AppUtils

import app.dialog.SplashDialog
import app.home.HomeFragment
import app.locale.LocaleManager
import app.web.layout.ActivityUtils
import app.util2.DimenUtils
import android.text.TextUtils

import app.ui.toIntValue

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import analytics.EventLogger

import analytics2.AppConfig

import java.util.ArrayList

object PushNotifier {
    /**
     * Default for the "code" key in pushDefaults; it is read once when that map is built, so later
     * changes don't alter the map.
     */
    @JvmField
    var defaultNotificationId = 10000
    /**
     * Ids recorded from preview pushes, which cancelNotifications cancels before the next preview
     * is posted.
     */
    @JvmField
    val notificationIds = ArrayList<Int>()
    /**
     * Popup built by handlePush for an attribution push; it stays here until showPopup consumes it
     * and sets it back to null.
     */
    @JvmField
    var pendingPopup: Popup? = null

    /**
     * Push map holding every key that handlePush reads except language; isPreview is "true" and
     * target is "player".
     */
    @JvmField
    val pushDefaults: ArrayMap<String, String> = ArrayMap<String, String>().apply {
        put("target", "player")
        put(
            "cover_url",
            "https://cdn.example/video_pic/d7b5505309a84a087a9cffe1188835fa.jpg"
        )
        put("video_id", "")
        put("episodes_id", "")
        put("body", "")
        put("title", "")
        put("isPreview", "true")
        put("code", defaultNotificationId.toString())
    }

    /**
     * Any exception thrown while handling the push is caught and dropped, so a malformed push
     * posts nothing further.
     */
    @JvmStatic
    fun handlePush(context: ContextWrapper, pushData: Map<String, String>) {
        try {
            // Preview mode holds only when isPreview is exactly "true"; "True" or a missing key
            // counts as a normal push.
            val isPreview = pushData["isPreview"] ?: ""
            // Attribution pushes show an in-app popup instead of a notification
            if (pushData["target"] == "attr_video") {
                // The popup path runs only when AppConfig.isDebug is false, isPromoUser is 0 and
                // the device locale's language equals the push's language key. In every case the
                // branch returns without posting a notification.
                if (!AppConfig.isDebug && UserManager.getUser().isPromoUser == 0) {
                    val videoId = pushData["video_id"]
                    val epId = pushData["episodes_id"]
                    val language = pushData["language"]
                    val locale = LocaleManager.resolveLocale(AppUtils.getApp())
                    if (locale.language == language) {
                        val topActivity = ActivityUtils.findTopActivity()
                        // The popup is stored before the top activity is checked, so it stays
                        // pending when no activity is on top or the player is showing.
                        pendingPopup = Popup(
                            videoId = videoId.toIntValue(),
                            episodesId = epId.toIntValue(),
                            img = pushData["cover_url"] ?: "",
                            title = pushData["title"] ?: "",
                            description = pushData["body"] ?: "",
                            target = "player"
                        )

                        // The popup is not shown over VideoPlayerActivity; it is left for a later
                        // showPopup call.
                        if (topActivity != null && topActivity !is VideoPlayerActivity) {
                            showPopup(topActivity)
                        }
                    }
                }
                return
            }

            // Cancelling before recording means a new preview clears earlier previews but not
            // itself. A code that isn't an integer is not recorded.
            if (isPreview.equals("true")) {
                cancelNotifications(AppUtils.getApp())
                pushData["code"]?.toIntOrNull()?.let { insertId ->
                    notificationIds.add(insertId)
                }
            }

            // An isPromoUser above 0 picks the lite screens, otherwise the full app is used.
            // Preview pushes open a player, others the main screen. Example: isPromoUser 1 with
            // isPreview "false" opens LiteMainActivity.
            val intent = if (UserManager.getUser().isPromoUser > 0) {
                if (isPreview.equals("true")) {
                    Intent(context, LiteVideoPlayerActivity::class.java)
                } else {
                    Intent(context, LiteMainActivity::class.java)
                }
            } else {
                if (isPreview.equals("true")) {
                    Intent(context, VideoPlayerActivity::class.java)
                } else {
                    Intent(context, MainActivity::class.java)
                }
            }

            // Every push field is copied as a string extra so the opened activity can read the
            // same keys.
            if (pushData.isNotEmpty()) {
                for (key in pushData.keys) {
                    intent.putExtra(key, pushData[key])
                }
            }

            intent.putExtra("bundle_tag", "notification_tag")
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
            // there. FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with
            // the same request code.
            val flags = if (Build.VERSION.SDK_INT >= 31)
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT

            // CLEAR_TOP finishes any activities above an existing instance of the target activity
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val title = pushData["title"] ?: ""
            val body = pushData["body"] ?: ""
            // The notification id and the PendingIntent request code both come from code, with 100
            // used when the key is absent. Pushes with different codes coexist, while equal codes
            // replace each other.
            val insertId = pushData["code"]?.toIntValue() ?: 100
            val imgPathUrl = pushData["cover_url"]
            val channelId = context.getResources()
                .getString(R.string.default_notification_channel_id)
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(2)

            val pendingIntent = PendingIntent.getActivity(
                context, insertId,
                intent, flags
            )

            // An empty title gets a fallback headline in the standard title only; the custom views
            // below still get the raw, possibly empty, title.
            val notificationBuilder =
                NotificationCompat.Builder(context, channelId)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(
                        if (TextUtils.isEmpty(title)) {
                            "You have a new message"
                        } else {
                            title
                        }
                    )
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())

            // Preview notifications are posted without sound; others use the default sound URI.
            if (isPreview.equals("true")) {
                notificationBuilder
                    .setSound(null as Uri?)
                    .setContentIntent(pendingIntent)
            } else {
                notificationBuilder
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
            }

            val contentBigView = buildBigViews(context, isPreview, pushData)
            val contentSmallView = buildSmallViews(context, isPreview, pushData)

            Log.d("showNotification", "")
            contentBigView.setTextViewText(
                R.id.video_name,
                title
            )
            contentBigView.setTextViewText(
                R.id.video_introduce,
                body
            )
            contentSmallView.setTextViewText(
                R.id.video_name,
                title
            )
            contentSmallView.setTextViewText(
                R.id.video_introduce,
                body
            )
            notificationBuilder.setCustomBigContentView(contentBigView)
            notificationBuilder.setCustomContentView(contentSmallView)
            // The notification is posted here without an image so it appears at once; any image
            // arrives later through the Glide target.
            val notificationManager =
                context.getSystemService("notification") as NotificationManager
            notificationManager.notify(
                insertId,
                notificationBuilder.build()
            )
            // A missing or empty cover URL leaves the notification text-only.
            if (imgPathUrl != null && imgPathUrl.length != 0) {
                val iconCornerRadius: Int = DimenUtils.dipToPx(8.0f)
                // The cover is center-cropped and then given 8 dp rounded corners. It is loaded at
                // 90 by 120 dp with a 5000 ms timeout.
                val options = RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(iconCornerRadius)
                ).timeout(5000)
                    .priority(Priority.HIGH)
                val requestBuilder = Glide.with(context).asBitmap()
                    .override(DimenUtils.dipToPx(90.0f), DimenUtils.dipToPx(120.0f))
                    .load(imgPathUrl)
                    .apply(options)
                // The target gets the same views, id and builder, so its repost replaces the
                // notification posted above. Results are delivered on the main thread.
                requestBuilder.into(
                    NotificationImageTarget(
                        contentBigView,
                        contentSmallView,
                        context,
                        insertId,
                        notificationBuilder
                    )
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing when no popup is pending. The dialog appears only on an AppCompatActivity, but
     * the impression is logged and the popup is cleared either way.
     */
    @JvmStatic
    fun showPopup(topActivity: Activity) {
        pendingPopup?.let { popup ->
            val dialog = SplashDialog.Factory.newInstance(popup)
            dialog.dismissCallback = PopupCallback(popup, topActivity)
            (topActivity as? AppCompatActivity)?.let { activity ->
                dialog.showIfNotAdded(
                    activity,
                    "attr_dialog")
            }

            val map = HashMap<String, Any>()
            map += "episode_id" to popup.episodesId
            map += "video_id" to popup.videoId
            EventLogger.logPopupWithTargetParams(
                HomeFragment::class.java,
                map,
                "attribution_drama"
            )
            pendingPopup = null
        }
    }

    /**
     * Chooses the collapsed layout. Preview takes precedence over target, then target "player"
     * comes next, then a layout for other targets. Example: isPreview "true" with target "web"
     * gives the preview layout with the continue label.
     */
    @JvmStatic
    fun buildSmallViews(
        context: ContextWrapper,
        isPreview: String,
        pushExtras: Map<String, String>
    ): RemoteViews {
        // Button labels come from a locale-wrapped context, while the layout is resolved by
        // package name from the original context.
        val newContext = LocaleManager.wrapContext(context)
        return if (isPreview.equals("true")) {
            RemoteViews(context.getPackageName(), R.layout.notification_small_preview)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.str_continue)
                    )
                }
        } else if (pushExtras["target"] == "player") {
            RemoteViews(context.getPackageName(), R.layout.notification_small)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.play_now)
                    )
                }
        } else {
            RemoteViews(context.getPackageName(), R.layout.notification_small_not_video)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.go)
                    )
                }
        }
    }

    /**
     * Builds the expanded layouts using the same choice rules and labels as buildSmallViews.
     */
    @JvmStatic
    fun buildBigViews(
        context: ContextWrapper,
        isPreview: String,
        pushExtras: Map<String, String>
    ): RemoteViews {
        val newContext = LocaleManager.wrapContext(context)
        return if (isPreview.equals("true")) {
            RemoteViews(context.getPackageName(), R.layout.notification_big_preview)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.str_continue)
                    )
                }
        } else if (pushExtras["target"] == "player") {
            RemoteViews(context.getPackageName(), R.layout.notification_big)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.play_now)
                    )
                }
        } else {
            RemoteViews(context.getPackageName(), R.layout.notification_big_not_video)
                .apply {
                    setTextViewText(
                        R.id.video_button_text,
                        newContext.getString(R.string.go)
                    )
                }
        }
    }

    /**
     * Cancels every id in notificationIds through the notification service.
     */
    @JvmStatic
    fun cancelNotifications(context: Context) {
        for (notificationId in notificationIds) {
            val notificationManager =
                context.getSystemService(
                    "notification"
                ) as NotificationManager
            notificationManager.cancel(notificationId)
        }
    }
}
