/*
 * Routes a navigation request, given as a key/value map, to a screen or outside app based on its
 * "target" entry. route copies the map into a Bundle. If the caller is already LiteMainActivity,
 * it posts events on that activity's AccountViewModel; otherwise it starts an activity with the
 * bundle. It then drops "target" from the map and logs the navigation. buildSignedUrl adds a
 * token, language, app version, timestamp and signature to URLs on the API host, and openTab hands
 * tab requests to the main activity or launches it.
 */
package app.router

import account.viewmodel.AccountViewModel
import account.viewmodel.DispatchEventBundle
import app.update.AdLoadCallback
import analytics.EventLogger
import analytics.PagePathTracker
import app.favorites.LiteLibraryFragment
import app.history2.MineFragment
import app.locale.LocaleManager
import app.main2.indexOfFragment
import app.ui.toIntValue
import app.util2.AppVersionUtils
import app.util2.DisplayTextUtils
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiParamsInterceptor
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.profile.LiteProfileActivity
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import androidx.browser.customtabs.CustomTabsIntent
import java.lang.ref.WeakReference

/**
 * Does nothing, not even logging, when the activity is null or its weak reference is already
 * cleared by the time it is read.
 */
fun route(
    activity: BaseActivity<*, *>?,
    params: HashMap<String?, Any?>,
) {
    val activityRef = WeakReference(activity)
    // A missing target becomes "", which matches no branch and so lands in the home fallback; a
    // present target must be a String for the cast to succeed.
    val target = (params["target"] ?: "") as String
    val videoId = (params["video_id"]).toIntValue()
    val episodesId = params["episodes_id"].toIntValue()
    val webUrl = params["web_url"] as String?

    val bundle =
        Bundle().apply {
            // Each entry is stored under the put method for its runtime type; any other type, null
            // included, is stored as its string form, so a null value becomes "null".
            params.forEach { (k, v) ->
                when (v) {
                    is Boolean -> putBoolean(k, v)
                    is Int -> putInt(k, v)
                    is Long -> putLong(k, v)
                    is Double -> putDouble(k, v)
                    is String -> putString(k, v)
                    is BooleanArray -> putBooleanArray(k, v)
                    is IntArray -> putIntArray(k, v)
                    is LongArray -> putLongArray(k, v)
                    is DoubleArray -> putDoubleArray(k, v)
                    else -> putString(k, "$v")
                }
            }
            // Only these three targets stay in the bundle for the receiving screen; every other
            // target is blanked so a launched LiteMainActivity does not act on it again.
            if (target.equals("home") || target.equals("profile_edit") || target.equals("foryou")) {
                // 保留 target 作为页面标识
            } else {
                putString("target", "")
            }
            // Written after the copy loop so these two keys always hold the parsed Int, overriding
            // whatever type the caller passed.
            putInt("video_id", videoId)
            putInt("episodes_id", episodesId)
        }

    activityRef.get()?.let { a ->
        when (target) {
            "home", "discover" -> {
                // Inside the main activity, the tab switch goes through the activity-scoped view
                // model's pushEvent with the tab index; elsewhere the main activity is started
                // with the bundle.
                if (a is LiteMainActivity) {
                    ViewModelProvider(a).get(AccountViewModel::class.java).pushEvent.value =
                        indexOfFragment(HomeFragment::class.java)
                } else {
                    a.showActivity(LiteMainActivity::class.java, bundle)
                }
            }
            "profile" -> {
                if (a is LiteMainActivity) {
                    ViewModelProvider(a).get(AccountViewModel::class.java).pushEvent.value =
                        indexOfFragment(MineFragment::class.java)
                } else {
                    a.showActivity(LiteMainActivity::class.java, bundle)
                }
            }
            "playlist", "history" -> {
                if (a is LiteMainActivity) {
                    // "history" only fires a refresh event without changing tabs, while "playlist"
                    // switches to the library tab.
                    if (target == "history") ViewModelProvider(a).get(AccountViewModel::class.java).refreshEvent.call()
                    else ViewModelProvider(a).get(AccountViewModel::class.java).pushEvent.value =
                        indexOfFragment(LiteLibraryFragment::class.java)
                } else {
                    a.showActivity(LiteMainActivity::class.java, bundle)
                }
            }
            "setting", "search", "player" -> {
                openTab(a, bundle, target)
            }
            "profile_edit" -> {
                // Users with a bound third-party account get the tab request; others are sent to
                // LiteProfileActivity without the bundle.
                if (UserManager.getUser().hasBindThirdpartAccount()) {
                    openTab(a, bundle, target)
                } else {
                    a.startActivity(Intent(a, LiteProfileActivity::class.java), LiteProfileActivity::class.java, null)
                }
            }
            "login" -> a.showActivity(LiteProfileActivity::class.java, bundle)
            "browser", "whatsapp" -> {
                // Any exception while parsing web_url or launching the custom tab is caught and
                // shown as a toast.
                try {
                    val uri = Uri.parse(webUrl)
                    val linkOpener = CustomTabsIntent.Builder().build()
                    linkOpener.launchUrl(a, uri)
                } catch (e: Exception) {
                    ToastUtils.showToast("Unable to open the link, please check your app Settings or try something else")
                    e.printStackTrace()
                }
            }
            "web" -> a.showActivity(WebViewActivity::class.java, bundle)
            "target_inner_web_system", "web_system" -> {
                try {
                    // The URL gets signed only when its host is the API host; otherwise it is
                    // opened as given.
                    val signedUri = buildSignedUrl(webUrl).build()
                    when (target) {
                        "web_system" -> a.startActivity(Intent(Intent.ACTION_VIEW, signedUri))
                        "target_inner_web_system" -> {
                            val url = signedUri.toString()
                            // The URL travels both as the "url" intent extra and as "web_url" in
                            // the map passed to the base activity's start method.
                            val intent = Intent(activityRef.get(), WebViewActivity::class.java)
                            intent.putExtra("url", url)
                            activityRef.get()?.startActivity(intent, WebViewActivity::class.java, mapOf("web_url" to url))
                        }
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast("Unable to open the link, please check your app Settings or try something else")
                    e.printStackTrace()
                }
            }
            "jump_store" -> {
                try {
                    val marketIntent =
                        Intent(Intent.ACTION_VIEW).apply {
                            data = "market://details?id=${a.packageName}".toUri()
                            setPackage("com.android.vending")
                        }
                    // The market URI is pinned to the Play Store package. If that does not
                    // resolve, the https store page is tried, and if neither resolves, nothing
                    // happens.
                    if (marketIntent.resolveActivity(a.packageManager) != null) {
                        a.startActivity(marketIntent)
                    } else {
                        // No store app: fall back to the store web page
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/details?id=${a.packageName}".toUri(),
                            )
                        if (intent.resolveActivity(a.packageManager) != null) {
                            a.startActivity(intent)
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                }
            }
            "sys_noti_set" -> {
                // Called before the settings screen is opened.
                AdLoadCallback.preload()
                val name = AppUtils.getApp().applicationContext.packageName
                val uid = AppUtils.getApp().applicationInfo.uid
                try {
                    val intent = Intent()
                    when {
                        // On API 26 and above this opens the app's own notification settings,
                        // identified by package name and uid. Older versions open the general
                        // settings screen, which is also the fallback when the first start fails.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->{
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, name)
                            intent.putExtra("app_uid", uid)
                        }
                        else->intent.action = Settings.ACTION_SETTINGS
                    }
                    a.startActivity(intent)
                } catch (_: Exception) {
                    a.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
            else -> {
                // Unknown targets fall back to the home tab
                if (a is LiteMainActivity) {
                    ViewModelProvider(a).get(AccountViewModel::class.java).pushEvent.value =
                        indexOfFragment(HomeFragment::class.java)
                } else {
                    a.showActivity(LiteMainActivity::class.java, bundle)
                }
            }
        }
        // Mutates the caller's map, so "target" is left out of the logged parameters and is also
        // gone from the map afterward.
        params.remove("target")
        EventLogger.logNavigateFromStrings(PagePathTracker.pageNameOf(HomeFragment::class.java),PagePathTracker.toPagePath(target),params as Map<String, Any?>)
    }
}

fun buildSignedUrl(url: String?): Uri.Builder {
    val queryParams = HashMap<String, String>()
    val uri = Uri.parse(url)
    // The token and signature go only to the app's own (API) host; another site's page opens as it is.
    if (!uri.host.equals(Uri.parse(ApiHosts.getHost()).host, true)) return uri.buildUpon()
    uri.queryParameterNames.forEach { key->
        queryParams[key] = uri.getQueryParameter(key) ?: return@forEach
    }
    val token = UserManager.getApiToken()
    val lan =  DisplayTextUtils.normalizeLanguage(LocaleManager.getAppLocale(LocaleManager.shared).language)
    val appv = AppVersionUtils.getAppVersionName()
    // The millisecond timestamp makes each call produce a different signature even for the same
    // URL.
    val cts = System.currentTimeMillis().toString()
    val params = hashMapOf("token" to token, "lan" to lan, "appv" to appv, "cts" to cts)
    queryParams.putAll(params)
    // The signature covers the URL's existing query values plus the four added ones. Only the
    // added ones and usign are appended, because the originals are already in the URI.
    val usign =ApiParamsInterceptor.generateApiSecret(queryParams)
    params["usign"] = usign
    return uri.buildUpon().apply { params.entries.forEach { (t, u) -> appendQueryParameter(t, u) } }
}

/**
 * A null target is sent as "". Outside the main activity, the bundle alone carries the request to
 * a newly started LiteMainActivity.
 */
fun openTab(activity: BaseActivity<*, *>, bundle: Bundle, target: String?) {
    if (activity is LiteMainActivity) {
        ViewModelProvider(activity).get(AccountViewModel::class.java).alertEvent.value =
            DispatchEventBundle(target ?: "", bundle)
    } else {
        activity.showActivity(LiteMainActivity::class.java, bundle)
    }
}
