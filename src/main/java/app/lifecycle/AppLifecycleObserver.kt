package app.lifecycle


import app.dispatch.ServiceFactory

import app.util2.DisplayTextUtils
import app.util2.fetchServerTime
import app.util2.syncing
import app.util2.SpUtils2
import app.util2.SubscriptionCache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import DalsaDex.PushNotifier

import app.ads.AppOpenAdManager
import app.update.AdLoadCallback
import analytics2.AppHolder
import analytics2.HotStartCounter

import analytics.EventLogger

import analytics2.AppConfig
import com.alrera.kalostv.App

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager

/**
 * ActivityLifecycleCallbacks that handles:
 *  - Foreground/background detection (app_state_change events)
 *  - Push notification triggering on background
 *  - Hot start ad loading when the app goes to background
 *  - Server time sync when the app comes to foreground
 *  - Session timeout (20 min in background clears languageCode)
 */
class AppLifecycleObserver(val app: App) : Application.ActivityLifecycleCallbacks {

    var foregroundCount = 0
    var isChangingConfig = false
    var wasScreenInteractive = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        SubscriptionCache.logDebug("appLifeCycle", "start activity:${activity.javaClass}")

        // Runs on the first start after every activity stopped, or when the screen hasn't been
        // seen interactive since the last background.
        if (foregroundCount == 0 || !wasScreenInteractive) {
            System.currentTimeMillis()

            // Session timeout: clear languageCode after 20 min in background
            if (app.lastActivityTime > 0 && System.currentTimeMillis() - app.lastActivityTime > 20 * 60 * 1000L) {
                app.languageCode = null
            }

            // Hot start: the app-open ad loaded when the app went to the background is shown on the
            // return, unless the app itself sent the user away (a rewarded ad). HotStartCounter
            // counts the shows toward the daily cap checked before loading.
            if (foregroundCount == 0 && app.lastActivityTime > 0) {
                if (AdLoadCallback.openAdSuppressed) {
                    AdLoadCallback.openAdSuppressed = false
                } else if (app.mediaAdManager?.hasAd() == true) {
                    app.mediaAdManager?.showAd(activity, HotStartCounter(AppHolder(app)))
                }
            }

            // Report app_state_change = resume
            EventLogger.logEvent("app_state_change", null, hashMapOf("app_state" to "resume"), null, null)

            // Sync server time if not already syncing
            if (!syncing) {
                // fetchServerTime sets the flag itself while it runs, so another start during the
                // sync launches no second one.
                CoroutineScope(Dispatchers.IO).launch { fetchServerTime() }
            }

            // Delayed foreground work
            Handler().postDelayed({
                app.appViewModel?.fetchCompareConfig()
                AppConfig.isMainActivityActive = true
            }, 1000)
        }

        // The stop before a configuration change didn't decrement, so this start mustn't
        // increment. This keeps the count balanced.
        if (isChangingConfig) {
            isChangingConfig = false
        } else {
            foregroundCount++
            ServiceFactory.logIntValue(foregroundCount, "foregroundcount+ ", "appLifeCycle")
        }
    }

    override fun onActivityResumed(activity: Activity) {
        SubscriptionCache.logDebug("appLifeCycle", "resume activity:${activity.javaClass}")
        val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isInteractive) {
            wasScreenInteractive = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        SubscriptionCache.logDebug("appLifeCycle", "paused activity:${activity.javaClass}")
    }

    override fun onActivityStopped(activity: Activity) {
        SubscriptionCache.logDebug("appLifeCycle", "stopped activity:${activity.javaClass}")

        // A recreated activity stops and starts again. Skipping the decrement keeps the count from
        // reaching 0 and firing background work.
        if (activity.isChangingConfigurations) {
            isChangingConfig = true
        } else {
            foregroundCount--
            ServiceFactory.logIntValue(foregroundCount, "foregroundcount- ", "appLifeCycle")

            if (foregroundCount == 0) {
                try {
                    app.lastActivityTime = System.currentTimeMillis()

                    // Report app_state_change = background
                    val stateParams = HashMap<String, String>()
                    stateParams["app_state"] = "background"
                    EventLogger.logEvent("app_state_change", null, stateParams, null, null)

                    // Push notification on background
                    val pushParams = PushNotifier.pushDefaults
                    // Throws if the key is absent. The catch below then skips all remaining
                    // background work, including the ad load and the appViewModel calls.
                    val videoIds = pushParams["video_id"]!!
                    if (videoIds.isNotEmpty() && !AppConfig.isAdLoaded && !AppConfig.isPlaying) {
                        // Pre-increment gives each pushed notification a new code.
                        pushParams["code"] = (++PushNotifier.defaultNotificationId).toString()
                        PushNotifier.handlePush(app, pushParams)
                    }

                    // Hot start ad loading
                    if (app.mediaAdManager == null) {
                        app.mediaAdManager = AppOpenAdManager()
                    }
                    val adConfig = app.appOpenAdConfig
                    if (adConfig?.hotStartConfig != null) {
                        val hotConfig = adConfig.hotStartConfig!!
                        if (hotConfig.hotStart == 1) {
                            val maxShows = hotConfig.maxNum
                            val today = DisplayTextUtils.today()
                            val lastDate = SpUtils2.getInstance().prefs.getString("hot_start_last_date", null)
                            val showCount = SpUtils2.getInstance().prefs.getInt("hot_start_show_count", 0)

                            var canShow: Boolean
                            // The first check on a new day resets the counter and allows loading
                            // only when maxNum is above 0.
                            if (lastDate == null || lastDate != today) {
                                SpUtils2.getInstance().putString("hot_start_last_date", today)
                                SpUtils2.getInstance().putInt("hot_start_show_count", 0)
                                canShow = 0 < maxShows
                            } else {
                                // With maxNum 3 and a stored count of 3 for today, no ad is
                                // loaded. The count is only read here, never incremented.
                                canShow = showCount < maxShows
                            }

                            if (canShow) {
                                app.mediaAdManager!!.loadAd(app, null)
                            }
                        }
                    }
                    app.appViewModel?.consume()
                    app.appViewModel?.reset()
                } catch (_: Exception) {
                    // Ignore lifecycle exceptions
                }

                // This is outside the try, so it resets even when the background work threw.
                wasScreenInteractive = false
                System.currentTimeMillis()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
