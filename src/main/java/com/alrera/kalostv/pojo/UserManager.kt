/*
 * Holds the signed-in user's session state for the whole process: the current User (first read
 * from disk cache), the API token, the user agent, device timezone and language. change() is the
 * entry point for a freshly fetched User. It may reset the stored resolution, lets
 * changeLiteVerAndAssignment decide whether to restart into the lite or origin UI, saves the user,
 * and reports user id, A/B config and creation time to AppLog. The switch check compares the old
 * user's isPromoUser with the new one's, so it must run before user is replaced. Once any user has
 * been assigned, selectedOriginOrLite stops further switching.
 */
package com.alrera.kalostv.pojo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.webkit.WebSettings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import app.web.layout.ActivityUtils
import app.util2.SpUtils2
import app.util2.TaskExecutor
import analytics2.AppConfig
import app.db.DatabaseService
import app.diagnostics.ReleaseTask
import app.favorite.TaskRunnable
import app.locale.LocaleManager
import tasks.UserAgentTask

import analytics.EventLogger
import analytics.EventTracker
import analytics.EventRecorder

import com.bytedance.applog.AppLog
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.base.BaseApplication
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.ui.base.ToMainActivity
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.utils.ActivityStack
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource

import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

object UserManager {

    /**
     * The getter is renamed to "user" so it does not clash on the JVM with the explicit getUser()
     * below.
     */
    @get:JvmName("user")
    var user: User = User.getDiskCache()

    fun getUser(): User = user
    /**
     * Starts true, so only the first non-null change() in a process logs app_open and invokes
     * callBack.
     */
    var appOpen = true
    /**
     * The setter is renamed so it does not clash with setSelectedOriginOrLite(); both only write
     * the flag.
     */
    @set:JvmName("selectedOriginOrLite")
    var selectedOriginOrLite = false

    fun setSelectedOriginOrLite(selected: Boolean) {
        selectedOriginOrLite = selected
    }
    /**
     * Read once from the "login_token" preference at object init; changeToken() keeps memory and
     * storage in step.
     */
    @JvmStatic
    @get:JvmName("apiToken")
    var apiToken: String = SpUtils2.getInstance().getString("login_token")

    @JvmStatic
    fun getApiToken(): String = apiToken
    /**
     * Read once at init; later writes to that preference are not seen here.
     */
    var isH264: Boolean = SpUtils2.getInstance()
        .preferences.getBoolean("mediacodec_video_renderer_error", false)

    @JvmStatic
    var userAgent: String = SpUtils2.getInstance().preferences.getString("user_agent", "")

    /**
     * Captured once at init, so a timezone change while running is not reflected.
     */
    @JvmStatic
    var mobileTimezone: String = TimeZone.getDefault().getID()
    @JvmStatic
    var mobileLanguage: String = try {
        Resources.getSystem().configuration.locales.get(0).toLanguageTag()
    } catch (ignored: Exception) {
        ""
    }

    /**
     * The getter is renamed to avoid clashing with getUserInfo(), which returns the same LiveData.
     */
    @JvmStatic
    @get:JvmName("userInfo")
    var userInfo: MutableLiveData<User> = MutableLiveData<User>()

    @JvmStatic
    fun getUserInfo(): MutableLiveData<User> = userInfo

    var callBack: ((Int) -> Unit)? = null

    @JvmStatic
    fun change(user: User?, refresh: Boolean = false) {
        if (user != null) {
            // user here is still the previous user, because the new one is only assigned inside
            // changeLiteVerAndAssignment. For example, if the old user has isSub 0 and the stored
            // resolution is 1080, it is stored as 720.
            if (UserManager.user.isSub == 0
                && SpUtils2.getInstance()
                    .preferences.getInt("resolution", 720) == 1080
            ) {
                SpUtils2.getInstance().putInt("resolution", 720)
            }
            changeLiteVerAndAssignment(user, refresh)
            User.saveDiskCache(user)
            if (appOpen) {
                val params = HashMap<String, Any>()
                params["event_name"] = "app_open"
                EventRecorder.trackEvent(params)
                appOpen = false
                if (callBack != null) {
                    // By now user holds the new user, so the callback gets the new id.
                    callBack!!.invoke(UserManager.user.id)
                }
            }
        }
        if (user != null) {
            // Read before overwriting, so the old id can be compared below. An empty id, as on
            // first use, skips the A/B pull.
            val before: String = AppLog.getUserUniqueID()
            AppLog.setUserUniqueID(user.id.toString())
            val abMap: HashMap<String, Any?> = HashMap<String, Any?>()
            // A null abConfig still sends an empty map as header info, replacing whatever was set
            // before.
            val abConfig: Map<String, Any?>? = user.abConfig
            if (abConfig != null) {
                val abList: Set<Map.Entry<String, Any?>>? = abConfig.entries
                if (abList != null) {
                    for (it: Map.Entry<String, Any?> in abList) {
                        abMap.put(it.key, it.value)
                    }
                }
            }
            AppLog.setHeaderInfo(abMap)

            val createRegion: JSONObject = JSONObject()
            createRegion.put("create_time", user.createdAt)
            AppLog.profileSet(createRegion)
            // A changed user id needs fresh A/B test configs
            if (before.length > 0) {
                if (!before.equals(user.id.toString())) {
                    AppLog.pullAbTestConfigs()
                }
            }
        }
    }

    @JvmStatic
    fun changeToken(apiToken1: String) {
        apiToken = apiToken1
        User.saveToken(apiToken)
    }

    /**
     * Forces English when the language is neither English nor Indonesian, clears home caches,
     * queues history deletion, forces dark theme, drops splash ads, and restarts through
     * ToMainActivity.
     */
    private fun goToLiteVer() {
        val application: Application = AppUtils.getApp()
        val currentLocale = LocaleManager.resolveLocale(application)
        val englishLocale = Locale.ENGLISH
        // The lite version keeps English and Indonesian, any other language falls back to English
        if (currentLocale.language != englishLocale.language &&
            currentLocale.language != Locale("in", "").language
        ) {
            val appViewModel = ViewModelProvider(
                AppUtils.getApp() as BaseApplication,
                ViewModelProvider.AndroidViewModelFactory.getInstance(AppUtils.getApp())
            ).get<AppViewModel>(AppViewModel::class.java)
            appViewModel.updateLanguage(englishLocale.language)

            val locale = englishLocale.language
            // Clearing the cached home page and flagging the first label make the home screen
            // reload in the new language.
            SpUtils2.getInstance().putString("home_page_cache0", "")
            SpUtils2.getInstance().putBoolean("is_first_label", true)
            SpUtils2.getInstance().putString("local_language", locale)
            LocaleManager.updateAppResources(AppUtils.getApp())
        }

        SpUtils2.getInstance().putString("home_tabs", "")
        val instance: DatabaseService = DatabaseService.Holder.instance
        val taskExecutor = TaskExecutor.instance
        // Both tasks share the "deleteVideoHistory" tag and take the database with different
        // numeric arguments.
        taskExecutor.addTask(ReleaseTask(instance, 1), "deleteVideoHistory")
        taskExecutor.addTask(TaskRunnable(instance, 4), "deleteVideoHistory")

        // The lite UI always runs dark: the preference, the in-memory flag, the analytics event
        // and the AppCompat night mode are all set together.
        SpUtils2.getInstance().putInt("app_theme", 1)
        AppConfig.isDarkMode = true
        EventLogger.logEventWithParams("theme_color_change", mapOf("color" to 0))
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES)

        SpUtils2.getInstance().remove("splash_ads")

        // With no top activity nothing restarts, although the settings above are already saved.
        val activity = ActivityUtils.findTopActivity()
        if (activity != null) {
            activity.startActivity(Intent(activity, ToMainActivity::class.java))
            activity.finish()
            // If the top activity was some other screen, a MainActivity still in the stack is also
            // finished so the origin UI does not stay behind the lite one.
            if (activity !is MainActivity) {
                val mainActivity2: Activity? = ActivityStack.Companion.getActivities()
                    .find { it is MainActivity }
                if (mainActivity2 != null) {
                    mainActivity2.finish()
                }
            }
        }
    }

    /**
     * Mirrors goToLiteVer without the language and theme changes, and additionally creates billing
     * on demand.
     */
    private fun goToOriginVer() {
        val application: Application = AppUtils.getApp()
        var app: App? = null
        // Billing is only created when the application is an App and has none yet.
        if (application is App) {
            app = application
        }
        if (app != null) {
            if (app.billingDataSource == null) {
                app.billingDataSource = BillingDataSource.create(app)
            }
        }

        SpUtils2.getInstance().putString("home_tabs", "")
        val instance: DatabaseService = DatabaseService.Holder.instance
        val taskExecutor = TaskExecutor.instance
        taskExecutor.addTask(ReleaseTask(instance, 1), "deleteVideoHistory")
        taskExecutor.addTask(TaskRunnable(instance, 4), "deleteVideoHistory")

        val activity = ActivityUtils.findTopActivity()
        if (activity != null) {
            activity.startActivity(Intent(activity, ToMainActivity::class.java))
            activity.finish()
            // Finishes any LiteMainActivity still in the stack so only the restarted origin UI
            // remains.
            if (activity !is LiteMainActivity) {
                val mainActivity2: Activity? = ActivityStack.Companion.getActivities()
                    .find { it is LiteMainActivity }
                if (mainActivity2 != null) {
                    mainActivity2.finish()
                }
            }
        }
    }

    @JvmStatic
    fun refreshUserAgent() {
        updateUserAgent()
    }

    @JvmStatic
    fun setUserAgent() {
        // Queued on TaskExecutor under the "setUserAgent" tag instead of running here.
        TaskExecutor.instance.addTask(
            UserAgentTask(2),
            "setUserAgent"
        )
    }

    @JvmStatic
    private fun updateUserAgent() {
        // Computed synchronously; on failure an empty string is both held and persisted.
        userAgent = try {
            WebSettings.getDefaultUserAgent(
                AppUtils.getApp()
            )
        } catch (ignored: Exception) {
            ""
        }
        SpUtils2.getInstance().putString("user_agent", userAgent)
    }

    @JvmStatic
    fun userClearData() {
        SpUtils2.getInstance().remove("login_token")
        SpUtils2.getInstance().remove("prefer_web_attribute")
        SpUtils2.getInstance().remove("kalos_user")
    }

    /**
     * Decides the UI switch from promo status. For old 0 and new 2 it goes lite; for old 3 and new
     * 0 it goes origin. Otherwise, only when refresh is set and no main screen of either kind is
     * open, the new user's status picks the UI; a negative value matches neither branch.
     */
    fun changeLiteVerAndAssignment(user1: User, refresh: Boolean = false) {
        if (!selectedOriginOrLite) {
            if (user.isPromoUser == 0 && user1.isPromoUser > 0) {
                goToLiteVer()
            } else if (user.isPromoUser > 0 && user1.isPromoUser == 0) {
                goToOriginVer()
            } else if (refresh) {
                val mainActivity: Activity? = ActivityStack.Companion.getActivities().find {
                    it is MainActivity || it is LiteMainActivity
                }
                if (mainActivity == null) {
                    if (user1.isPromoUser > 0) {
                        goToLiteVer()
                    } else if (user1.isPromoUser == 0) {
                        goToOriginVer()
                    }
                }
            }
        }
        user = user1
        // After the first assignment every later call skips switching, unless
        // setSelectedOriginOrLite(false) is called.
        selectedOriginOrLite = true
    }
}
