/*
 * Turns a map of routing parameters, chosen by its "target" string, into navigation. On
 * MainActivity it switches or signals tabs through AccountViewModel events; on any other screen it
 * starts an activity with a Bundle copy of the map, or it hands a link to a browser, Custom Tab,
 * Play Store or system settings. routeBundle and routeParams feed Bundle extras into navigate, and
 * openTab is the shared signal-or-launch step. buildSignedUrl adds token, language, version, time
 * and signature parameters to links on the API host. The bind-dialog methods show ThirdLoginDialog
 * on the top activity once per value of LanguageUtils.today(), kept in SpUtils2, and can finish
 * top-up or subscribe screens with a result.
 */
package app.util2

import account.viewmodel.AccountViewModel
import account.viewmodel.DispatchEventBundle
import app.update.AdLoadCallback
import analytics.EventLogger
import analytics.PagePathTracker
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import app.home.HomeFragment
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.common.ThirdLoginDialog
import app.ui.library.LibraryFragment
import app.ui.toIntValue
import app.video.player.ForYouFragment
import app.web.layout.ActivityUtils
import com.alrera.kalostv.api.ApiHosts
import com.alrera.kalostv.api.ApiParamsInterceptor
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.web.WebViewActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import app.locale.LocaleManager
import mine.MineFragment
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Stateless router; all state it relies on lives in AccountViewModel, UserManager and SpUtils2
 * preferences.
 */
object DeepLinkRouter {

    @JvmStatic
    fun navigate(activity: BaseActivity<*, *>, params: HashMap<String, Any>, c: Class<*>?) {
        val weakReference = WeakReference(activity)
        // A missing target becomes an empty string, which falls through to the else branch below
        // and opens the home tab.
        val target = (params["target"] ?: "") as String
        val videoId = params["video_id"].toIntValue()
        val episodeId = params["episodes_id"].toIntValue()
        val webUrl = params["web_url"] as? String

        // 把所有参数按类型写入 Bundle
        val data = Bundle()
        // Copies every entry into the Bundle by runtime type, so the launched activity reads the
        // same keys. Any type not listed, for example a Float, is stored as its string form.
        params.forEach { (key, value) ->
            when (value) {
                is Boolean -> data.putBoolean(key, value)
                is Int -> data.putInt(key, value)
                is Long -> data.putLong(key, value)
                is Double -> data.putDouble(key, value)
                is String -> data.putString(key, value)
                is BooleanArray -> data.putBooleanArray(key, value)
                is IntArray -> data.putIntArray(key, value)
                is LongArray -> data.putLongArray(key, value)
                is DoubleArray -> data.putDoubleArray(key, value)
                else -> data.putString(key, value?.toString()) // a task's remarks may be null
            }
        }
        // 仅 home、profile_edit、foryou 保留 target
        if (target != "home" && target != "profile_edit" && target != "foryou") {
            // For every other target, launched activities see an empty "target". The local target
            // variable still drives the routing below, so "discover" routes like "home" but its
            // bundle carries no target.
            data.putString("target", "")
        }
        // These put calls replace any copied values with the converted ints, so readers always
        // find Int types here.
        data.putInt("video_id", videoId)
        data.putInt("episodes_id", episodeId)
        // The episode id is stored under both "episodes_id" and "episode_id" so that readers using
        // either key get the same value.
        data.putInt("episode_id", episodeId)
        val targetActivity = weakReference.get() ?: return
        when (target) {
            "home", "discover" -> { // 首页
                if (targetActivity is MainActivity) {
                    val viewModelProvider = ViewModelProvider(targetActivity)
                    val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                    // Posting the tab index lets MainActivity switch tabs in place instead of
                    // stacking a second MainActivity. The home, playlist, foryou and profile
                    // branches differ only in the fragment class looked up in MainTabs.
                    viewModel.pushEvent.setValue(
                        app.main.MainTabs.indexOf(HomeFragment::class.java)
                    )
                } else {
                    // When the current screen is not MainActivity, it is started with the full
                    // bundle. For home and foryou, that bundle still carries the target.
                    targetActivity.showActivity(MainActivity::class.java, data)
                }
            }
            "playlist" -> { // 追剧
                if (targetActivity is MainActivity) {
                    val viewModelProvider = ViewModelProvider(targetActivity)
                    val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                    viewModel.pushEvent.setValue(
                        app.main.MainTabs.indexOf(LibraryFragment::class.java)
                    )
                } else {
                    targetActivity.showActivity(MainActivity::class.java, data)
                }
            }
            "foryou" -> { // 为你推荐
                if (targetActivity is MainActivity) {
                    val viewModelProvider = ViewModelProvider(targetActivity)
                    val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                    viewModel.pushEvent.setValue(
                        app.main.MainTabs.indexOf(ForYouFragment::class.java)
                    )
                } else {
                    targetActivity.showActivity(MainActivity::class.java, data)
                }
            }
            "profile" -> { // 我的
                if (targetActivity is MainActivity) {
                    val viewModelProvider = ViewModelProvider(targetActivity)
                    val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                    viewModel.pushEvent.setValue(
                        app.main.MainTabs.indexOf(MineFragment::class.java)
                    )
                } else {
                    targetActivity.showActivity(MainActivity::class.java, data)
                }
            }
            "bonus" -> {
                openTab(targetActivity, data, target)
            }
            "setting" -> {
                openTab(targetActivity, data, target)
            }
            "welfare" -> { // 福利中心
                targetActivity.showActivity(WelfareCenterActivity::class.java, data)
            }
            "topup" -> { // 充值主页
                targetActivity.showActivity(TopupActivity::class.java, data)
            }
            "subscribe" -> { // 会员订阅页
                targetActivity.showActivity(SubscribeActivity::class.java, data)
            }
            "history" -> { // 观看历史
                if (targetActivity is MainActivity) {
                    val viewModelProvider = ViewModelProvider(targetActivity)
                    val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                    // On MainActivity, history fires the view model's refreshEvent rather than a
                    // tab index. Elsewhere it starts MainActivity like the other tab targets.
                    viewModel.refreshEvent.call()
                } else {
                    targetActivity.showActivity(MainActivity::class.java, data)
                }
            }
            "search" -> { // 搜索
                openTab(targetActivity, data, target)
            }
            "profile_edit" -> { // 个人资料编辑
                // Users without a bound third-party account are sent to ProfileActivity with no
                // extras. Bound users go through openTab with target "profile_edit", the one
                // openTab target whose bundle keeps its target.
                if (!UserManager.getUser().hasBindThirdpartAccount()) {
                    val intent = Intent(targetActivity, ProfileActivity::class.java)
                    targetActivity.startActivity(intent, ProfileActivity::class.java, null)
                } else {
                    openTab(targetActivity, data, target)
                }
            }
            "play_store" -> { // Play Store 订阅管理页
                try {
                    // A good_id that is missing, not a String or empty selects the general
                    // subscriptions page. A value such as "vip_month" gives the subscriptions URL
                    // with sku=vip_month plus the package parameter.
                    val playSkuId = params["good_id"] as? String
                    val urlStr = playSkuId?.takeIf { it.isNotEmpty() }?.let {
                        // 如果有订阅ID，尝试直接跳转到该订阅的详情页
                        // 这是Play Store管理订阅的深度链接格式内含 skuID
                        "https://play.google.com/store/account/subscriptions?sku=$playSkuId&package=com.alrera.kalostv"
                    } ?: run {
                        // 如果订阅ID为空，则回退到订阅管理页面
                        "https://play.google.com/store/account/subscriptions"
                    }

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                    // 强制使用 Google Play Store 应用来打开此链接
                    intent.setPackage("com.android.vending")
                    // Any failure, including a device without the Play Store app, is swallowed, so
                    // this target can silently do nothing.
                    targetActivity.startActivity(intent)
                } catch (e: Exception) {
                    // 打不开时不做处理
                }
            }
            "purchaseHistory" -> { // 查看订单
                openTab(targetActivity, data, target)
            }
            "login" -> { // 登录
                targetActivity.showActivity(ProfileActivity::class.java, data)
            }
            "web_system" -> { // 外部H5 外链系统浏览器打开
                try {
                    // Links on the API host gain the signed parameters; links to other hosts open
                    // unchanged in the external viewer.
                    val builder = buildSignedUrl(webUrl)
                    val uri = builder.build()
                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                    targetActivity.startActivity(browserIntent)
                } catch (e: Exception) {
                    ToastUtils.showShort("Unable to open the link, please check your app Settings or try something else")
                    e.printStackTrace()
                }
            }
            "web" -> { // 外部H5 跳转 APP内WebView 页面中打开
                targetActivity.showActivity(WebViewActivity::class.java, data)
            }
            "target_inner_web_system" -> { // 外部H5 带签名参数在 APP内WebView 中打开
                try {
                    // Unlike "web", which passes the bundle through untouched, this branch signs
                    // web_url first. It sends the result both as the "url" intent extra and as
                    // "web_url" in the map given to BaseActivity.startActivity.
                    val urlWithParams = buildSignedUrl(webUrl).build().toString()
                    val intent = Intent(targetActivity, WebViewActivity::class.java).apply {
                        putExtra("url", urlWithParams)
                    }
                    targetActivity.startActivity(
                        intent, WebViewActivity::class.java, mapOf("web_url" to urlWithParams))
                } catch (e: Exception) {
                    ToastUtils.showShort("Unable to open the link, please check your app Settings or try something else")
                    e.printStackTrace()
                }
            }
            "browser", "whatsapp" -> { // 用外部应用打开链接
                try {
                    // Both targets open web_url in a Custom Tab. A URL that fails to parse or
                    // launch ends in the toast below rather than a crash.
                    val mUri = Uri.parse(webUrl)
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(targetActivity, mUri)
                } catch (e: Exception) {
                    ToastUtils.showShort("Unable to open the link, please check your app Settings or try something else")
                    e.printStackTrace()
                }
            }
            "topupHistory" -> { // 订单列表
                openTab(targetActivity, data, target)
            }
            "player" -> { // 播放
                openTab(targetActivity, data, target)
            }
            "sys_noti_set" -> {
                // 通知设置
                AdLoadCallback.preload()
                val pname = AppUtils.getApp().applicationContext.packageName
                val uid = AppUtils.getApp().applicationInfo.uid
                try {
                    val intent = Intent()
                    // From Android O on, the app's own notification page is opened with its
                    // package name and uid. Older versions get the general settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, pname)
                        intent.putExtra("app_uid", uid)
                    } else {
                        intent.action = Settings.ACTION_SETTINGS
                    }
                    targetActivity.startActivity(intent)
                } catch (e: Exception) {
                    // If the notification-settings intent fails, general settings is tried
                    // instead. This call is outside any try, so a failure here propagates to the
                    // caller.
                    targetActivity.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            }
            "jump_store" -> { // 跳转到当前应用商店内
                try {
                    // 尝试直接打开Google Play商店
                    var marketIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + targetActivity.packageName))
                    // Pinning the package keeps the intent from resolving to a browser.
                    // resolveActivity returning null means the Play Store app is absent.
                    marketIntent.setPackage("com.android.vending") // 限定为[Google Play商店]
                    if (marketIntent.resolveActivity(targetActivity.getPackageManager()) != null) {
                        // 如果[Google Play商店]存在，启动它
                        targetActivity.startActivity(marketIntent)
                    } else {
                        // 如果[Google Play商店]不存在，尝试在浏览器中打开[Google Play Web页面]
                        marketIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                    + targetActivity.packageName))
                        // If no activity handles the web URL either, nothing is started and no
                        // message is shown.
                        if (marketIntent.resolveActivity(targetActivity.getPackageManager()) != null) {
                            targetActivity.startActivity(marketIntent)
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // 打不开时不做处理
                }
            }
            else -> if (targetActivity is MainActivity) {
                val viewModelProvider = ViewModelProvider(targetActivity)
                val viewModel = viewModelProvider.get(AccountViewModel::class.java)
                viewModel.pushEvent
                    .setValue(app.main.MainTabs.indexOf(HomeFragment::class.java))
            } else {
                targetActivity.showActivity(MainActivity::class.java, data)
            }
        }
        if (c != null) { //业务内可以不传递，否则上报事件
            // Removal happens after routing, so the Bundle built above still contained target. The
            // target is reported only as a page path, not among the logged params.
            params.remove("target")
            EventLogger.logNavigateFromStrings(
                PagePathTracker.pageNameOf(c), PagePathTracker.toPagePath(target),
                params
            )
        }
    }

    /**
     * Returns a builder rather than a finished Uri so callers can build it as a Uri or a string.
     * The signature covers the link's existing query parameters plus the four added ones, but only
     * the added ones and usign are appended.
     */
    fun buildSignedUrl(webUrl: String?): Uri.Builder {
        val requestData = HashMap<String, String?>()

        // 1. 统一生成请求参数
        // 将 webUrl 原本携带的参数转成 "Map"
        val initialParams = Uri.parse(webUrl)
        // The token and signature go only to the app's own (API) host; another site's page opens as it is.
        if (!initialParams.host.equals(Uri.parse(ApiHosts.getHost()).host, true)) return initialParams.buildUpon()
        // For a repeated query name, getQueryParameter yields only its first value, so later
        // values are left out of the signature.
        initialParams.queryParameterNames.forEach {
            val value = initialParams.getQueryParameter(it)
            if (value != null) requestData[it] = value
        }
        val apiToken = UserManager.apiToken
        val lan = LanguageUtils.normalizeLanguage(LocaleManager.getAppLocale(LocaleManager.shared).language)
        val appVersion = AppVersionUtils.getAppVersionName()
        // Time is sent in epoch milliseconds as a string. Each call therefore yields a different
        // cts and usign, even for the same link.
        val timestamp = System.currentTimeMillis().toString()
        // 需要追加到 URL 上的参数
        val signedParams = HashMap<String, String?>()
        signedParams["token"] = apiToken
        signedParams["lan"] = lan
        signedParams["appv"] = appVersion
        signedParams["cts"] = timestamp
        // Added keys overwrite same-named original parameters in the signed set. The URL keeps
        // both, because appendQueryParameter does not replace existing ones.
        requestData.putAll(signedParams)

        // 2. 使用全部参数生成签名，只把新增参数和签名追加到URL
        signedParams["usign"] = ApiParamsInterceptor.generateApiSecret(requestData)
        val builder = initialParams.buildUpon()
        signedParams.forEach { q -> builder.appendQueryParameter(q.key, q.value) }
        return builder // 带参数的 WebUrl
    }

    /**
     * On MainActivity, the target and bundle are posted together as a DispatchEventBundle on
     * alertEvent for the activity to dispatch. Otherwise MainActivity is started with the same
     * bundle.
     */
    fun openTab(targetActivity: BaseActivity<*, *>, data: Bundle, target: String) {
        if (targetActivity is MainActivity) {
            val viewModelProvider = ViewModelProvider(targetActivity)
            val viewModel = viewModelProvider.get(AccountViewModel::class.java)
            viewModel
                .alertEvent
                .setValue(DispatchEventBundle(target, data))
        } else {
            targetActivity.showActivity(MainActivity::class.java, data)
        }
    }
    
    /**
     * A code of 0 shows the dialog at most once per today() value under a key chosen by
     * isBindDialog. A nonzero code skips the dialog. When pageType is 2 and the top screen is
     * TopupActivity or SubscribeActivity, that screen is finished.
     */
    fun handleBindDialog(
        code: Int,
        pageType: Int,
        originalResult: Boolean,
        isBindDialog: Boolean
    ) {
        try {
            val targetSharedPreference: String
            val targetActivity: Activity?

            // 根据用途，确定偏好设置键
            targetSharedPreference = if (isBindDialog) {
                "show_bind_dialog_time"
            } else {
                "sub_show_bind_dialog_time"
            }
            targetActivity = ActivityUtils.findTopActivity()
            if (code == 0) {
                // 控制当日不再弹出
                val lastDialogShownTime = SpUtils2.getInstance().getString(targetSharedPreference)
                val currentTime = LanguageUtils.today()
                // 如果没有弹窗记录或者不是今天, 需要弹起弹窗
                if (lastDialogShownTime != currentTime) {
                    val dialog = ThirdLoginDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("because_of_subscription", isBindDialog)
                    dialog.setArguments(bundle)
                    dialog.show((targetActivity as BaseActivity<*, *>).supportFragmentManager, "bindDialog")
                    // 设置关闭回调
                    dialog.dismissListener = {
                        if (pageType == 2 && (targetActivity is TopupActivity || targetActivity is SubscribeActivity)) {
                            (targetActivity as BaseActivity<*, *>).setResult(Activity.RESULT_OK)
                            (targetActivity as BaseActivity<*, *>).finish()
                        }
                    }
                    // 记录弹窗时间
                    SpUtils2.getInstance().putString(targetSharedPreference, LanguageUtils.today())
                    return
                } else { // 今天弹出过了, 查看是否需要退出弹窗页面
                    // Already shown today: a top-up or subscribe screen with pageType 2 is
                    // finished at once with RESULT_OK.
                    if (pageType == 2 && (targetActivity is TopupActivity
                                || targetActivity is SubscribeActivity) == true
                    ) {
                        (targetActivity as BaseActivity<*, *>).setResult(Activity.RESULT_OK)
                        (targetActivity as BaseActivity<*, *>).finish()
                    }
                }
            } else {
                if (pageType == 2 && (targetActivity is TopupActivity
                            || targetActivity is SubscribeActivity) == true) {
                    // For a nonzero code, the result is set to RESULT_OK only when originalResult
                    // is true. Otherwise the screen finishes with whatever result it already had.
                    if (originalResult) {
                        (targetActivity as BaseActivity<*, *>).setResult(Activity.RESULT_OK)
                    }
                    (targetActivity as BaseActivity<*, *>).finish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only pageType 0 can show the dialog, and it does so without a subscription flag. It shares
     * its daily key with the isBindDialog path of handleBindDialog, so showing from either
     * suppresses the other for that day.
     */
    fun showBindDialogIfNeeded(pageType: Int) {
        val sharedPreference = "show_bind_dialog_time"
        val targetActivity = ActivityUtils.findTopActivity()

        // 仅 pageType 为 0 时弹窗
        if (pageType != 0) return
        // 检查今天是否已经弹过窗
        val lastDialogShownTime = SpUtils2.getInstance().getString(sharedPreference)
        val currentTime = LanguageUtils.today()
        if (lastDialogShownTime != currentTime) {
            // If the top activity is not a BaseActivity, nothing is shown and the day is not
            // recorded, so a later call can still show the dialog.
            if (targetActivity is BaseActivity<*, *>) {
                val dialog = ThirdLoginDialog()
                val bundle = Bundle()
                bundle.putBoolean("because_of_subscription", false)
                dialog.setArguments(bundle)
                dialog.show(targetActivity.supportFragmentManager, "bindDialog")
                // 记录今天已经弹过窗了
                SpUtils2.getInstance().putString(sharedPreference, LanguageUtils.today())
            }
        }
    }

    /**
     * Null bundle values are skipped because the map only holds non-null values. A null bundle
     * routes an empty map, which resolves to the home tab.
     */
    fun routeBundle(mainActivity: MainActivity, bundle: Bundle?) {
        val params = hashMapOf<String, Any>()
        bundle?.let {
            it.keySet()?.forEach { key ->
                val value = it.get(key) ?: return@forEach
                params[key] = value
            }
        }
        routeParams(mainActivity, params)
    }

    fun routeParams(mainActivity: MainActivity, params: HashMap<String, Any>) {
        // A missing action counts as "router". Any other action value does nothing. Calls from
        // here pass no page class, so navigate logs no event.
        when (params["action"] ?: "router") {
            "router" -> navigate(mainActivity, params, null)
        }
    }
}
