/*
 * Drives a home-screen check-in widget whose state lives in shared preferences under the keys
 * checkin_days, last_checkin_date, pref_which_day and have_refresh_widget_today.
 * CheckInUpdater.recordCheckin writes those keys and then broadcasts ACTION_APPWIDGET_UPDATE for
 * every placed instance, which the base receiver routes to onUpdate. onUpdate reads the keys,
 * clears a check-in left over from an earlier day, and rebuilds each instance's RemoteViews. Each
 * instance gets a click that broadcasts ACTION_CHECKIN_CLICK back to onReceive, which opens
 * MainActivity. onEnabled and onDisabled run when the first instance is added and the last one
 * removed: each disposes a WidgetPinHelper subscription, calls an API and logs an event.
 */
package com.alrera.kalostv.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment

import analytics.EventLogger

import analytics2.AppConfig

import app.util2.DateUtils2
import app.util2.SpUtils2

import app.ui.BannerAdListener
import app.ui.SuccessActionObserver
import app.ui.WidgetPinHelper

class CheckInWidgetProvider : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        try {
            // Any exception from disposing or from the API call is swallowed, so the analytics
            // event below is still logged.
            WidgetPinHelper.pinDisposable?.dispose()
            ApiServices.getInstance().homeSign().subscribe(SuccessActionObserver())
        } catch (e: Exception) {
        }
        EventLogger.logEvent(
            "add_widget_success",
            WelfareCenterFragment::class.java,
            mapOf("widget_type" to "signin", "from" to AppConfig.title)
        )
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        try {
            WidgetPinHelper.refreshDisposable?.dispose()
            ApiServices.getInstance().cancelHomeSign().subscribe(BannerAdListener())
        } catch (e: Exception) {
        }
        EventLogger.logEvent(
            "user_del_widget",
            WelfareCenterFragment::class.java,
            mapOf("widget_type" to "signin")
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base call must run first because it routes the standard widget broadcasts, including
        // the update sent by CheckInUpdater, to onUpdate and the other callbacks; the when below
        // only adds the widget's own click action.
        super.onReceive(context, intent)
        when (intent.action) {
            // 处理默认点击事件
            "com.alrera.kalostv.ACTION_CHECKIN_CLICK" -> {
                val intent = Intent(context, MainActivity::class.java).apply {
                    // NEW_TASK is needed because a receiver context is not an activity, and
                    // CLEAR_TOP reuses an existing MainActivity by removing the activities above
                    // it; the extras carry the welfare center target and the widget origin.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("navigate_to", "welfare_center")
                    putExtra("from_widget", true)
                }
                context.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * Stored checkin_days value for not checked in; onUpdate treats 1 as checked in.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // 为每个小部件实例更新内容
        for (appWidgetId in appWidgetIds) {
            // 创建RemoteViews对象
            val views = RemoteViews(context.packageName, R.layout.widget_checkin)
            // Holds what recordCheckin stores from the bean's tomorrowBonus and is shown as text
            // in tv_bonus; it is 0 when nothing has been recorded.
            val lastSign = SpUtils2.getInstance().preferences.getInt("last_checkin_date", 0)
            var checkin_days = SpUtils2.getInstance().preferences.getInt("checkin_days", DEFAULT_VALUE)
            val prefWhichDay = SpUtils2.getInstance().preferences.getInt("pref_which_day", DEFAULT_VALUE)
            // Time of the last write by recordCheckin or by the reset below; the default 1L is
            // read when nothing is stored.
            val lastRefreshWidget = SpUtils2.getInstance().preferences.getLong("have_refresh_widget_today",
                1L
            )
            // 跨天后刷新为Check in
            if (DateUtils2.isToday(lastRefreshWidget).not() && checkin_days == 1) {
                // A check-in flagged on an earlier day is cleared once. Storing the current time
                // makes the test false for the rest of today, so later updates keep showing Check
                // in until recordCheckin runs again.
                SpUtils2.getInstance().putLong2("have_refresh_widget_today", System.currentTimeMillis())
                SpUtils2.getInstance().putInt2("checkin_days", DEFAULT_VALUE)
                checkin_days = DEFAULT_VALUE
            }

            // Only 0 and 1 change the button; any other stored count leaves the text and
            // background from the layout.
            if (checkin_days == DEFAULT_VALUE) {
                //未签到
                views.setTextViewText(R.id.tv_check, context.getString(R.string.Check_in))
                views.setInt(
                    R.id.tvSign,
                    "setBackgroundResource",
                    R.drawable.bg_widget_check_in_button
                )

            } else if (checkin_days == 1) {
                //已签到
                views.setTextViewText(R.id.tv_check, context.getString(R.string.welfare_sign_1))
                views.setInt(
                    R.id.tvSign,
                    "setBackgroundResource",
                    R.drawable.bg_widget_check_in_done_button
                )
            }

            views.setTextViewText(
                R.id.tv_bonus,
                lastSign.toString()
            )

            // prefWhichDay, from 0 to 7 as computed by recordCheckin, fills the days_streak format
            // string.
            views.setTextViewText(
                R.id.tv_title,
                context.getString(R.string.days_streak, prefWhichDay),
            )

            // 设置默认点击事件：广播 Intent
            val intent = Intent(context, CheckInWidgetProvider::class.java).apply {
                action = "com.alrera.kalostv.ACTION_CHECKIN_CLICK"
            }
            // Using appWidgetId as the request code keeps one PendingIntent per instance.
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.ll_check_in_widget, pendingIntent)

            // 更新小部件
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Called after a check-in to store its result and refresh every placed widget. The prefs are
     * written before the broadcast so that onUpdate reads the new values.
     */
    object CheckInUpdater {
        @JvmStatic
        fun recordCheckin(bean: CheckinBean?, checkInDays: Int, context: Context?) {
            // A null bean or null field leaves the previously stored value, while checkin_days is
            // always overwritten.
            bean?.tomorrowBonus?.let {
                SpUtils2.getInstance().putInt2("last_checkin_date", it)
            }
            SpUtils2.getInstance().putInt2("checkin_days", checkInDays)

            bean?.lastSignDay?.let {
                // Maps lastSignDay to a day within a seven-day cycle: 9 gives 2, 14 gives 7 when
                // checkInDays is 1 and 0 otherwise, and 0 gives 0.
                val prefWhichDay =
                    if (it > 0 && (it % 7 == 0)) if (checkInDays == 1)  7 else 0 else it % 7

                SpUtils2.getInstance().putInt2("pref_which_day", prefWhichDay)
            }

            // 更新小部件当天不再更新
            SpUtils2.getInstance().putLong2("have_refresh_widget_today", System.currentTimeMillis())
            // Stamping the current time above stops onUpdate's cross-day reset from clearing this
            // check-in today. With a null context the prefs are still saved, but no widget is
            // refreshed.
            context?.apply {
                val appWidgetManager = AppWidgetManager.getInstance(this);
                val componentName = ComponentName(
                    this,
                    CheckInWidgetProvider::class.java
                )
                // Ids of every instance of this provider, sent as EXTRA_APPWIDGET_IDS so that
                // onUpdate iterates over all of them.
                val ids = appWidgetManager.getAppWidgetIds(componentName);
                val updateIntent = Intent(this, CheckInWidgetProvider::class.java)
                updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(updateIntent);
            }
        }
    }

}
