/*
 * Runs one deferred startup job chosen by taskId, on whatever thread executes it. Id 0 checks, on
 * API 26 and up, that a WebView provider exists for a MainActivity payload, and if none does it
 * opens a store page and shows a toast. Id 11 passes a MainContainerFragment to its static
 * applyPendingState, and every other id does the App cold start. The cold start runs in a fixed
 * order: ad mediation from the stored config, AppsFlyer with its deep-link subscription, the
 * install-referrer connection, AppLog, then two Single chains that prefer SubscriptionCache values
 * over network calls.
 */
package account.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.WebView
import android.widget.Toast


import app.util2.NoOpPaymentConsumer
import analytics2.ErrorConsumer
import app.util2.PaymentResultConsumer
import app.util2.SpUtils2
import app.util2.SubscribeConsumer
import app.util2.SubscribeConsumer2
import app.util2.SubscriptionCache

import com.android.installreferrer.api.InstallReferrerClient
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.mains.MainContainerFragment


import app.attribution.AttributionListener

import analytics2.Analytics2
import analytics2.AppConfig
import analytics2.InstallReferrerListener


import ab.test.AbLogObserver

import io.reactivex.rxjava3.core.Single

/**
 * Runs one deferred startup job chosen by taskId. The payload must be the type that branch casts
 * to, or run() throws ClassCastException. Any taskId outside 0 to 12 is treated as the application
 * cold-start job. (Kind 10, the home tab's welfare and task observers of another version, had
 * no caller and no events or handlers left in this one.)
 */
class StartupRunnable(val payload: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // getCurrentWebViewPackage needs API 26, so below that this branch does nothing
                // and never casts the payload.
                if (Build.VERSION.SDK_INT >= 26) {
                    val activity = payload as MainActivity
                    // No WebView provider available: send the user to the Play Store listing
                    if (WebView.getCurrentWebViewPackage() == null) {
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")
                            )
                        )
                        Toast.makeText(activity, "WebView is not installed. Please install it first", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
            11 -> MainContainerFragment.applyPendingState(payload as MainContainerFragment)
            else -> {
                // Every id except 0 and 11 lands here, so taskId 5, for example, also casts the
                // payload to App.
                val app = payload as App
                // A missing preference gives Gson null input and so a null config, which leaves
                // appOpenAdConfig null and skips ad init; any parse error is swallowed, and the
                // cold start goes on either way.
                try {
                    val configJson = SpUtils2.getInstance().getString("cold_ad_config")
                    val config = Gson().fromJson<AppOpenAdConfig>(configJson, AppOpenAdConfig::class.java)
                    app.appOpenAdConfig = config
                    if (config != null) {
                        // Only adPlatformType 2 picks AdMob; any other value picks AppLovin. For
                        // example, adPlatformType 2 with coldBootAdv 1 calls initMobileAds(false,
                        // null).
                        val useApplovin = config.adPlatformType != 2
                        // Mediation is started only when coldBootAdv is exactly 1; the field read
                        // here is the config assigned just above.
                        if (app.appOpenAdConfig!!.coldBootAdv == 1) {
                            if (useApplovin) {
                                Log.d("adStrategy", "用户需要展示冷启动广告，先初始化广告中介，在applovin组")
                                app.initAppLovinSdk(true, null)
                            } else {
                                Log.d("adStrategy", "用户需要展示冷启动广告，先初始化广告中介，在admob组")
                                app.initMobileAds(false, null)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                }

                // Conversion callbacks go to an AttributionListener over the app view model; a
                // null appViewModel throws here and ends the rest of the cold start.
                AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", AttributionListener(app.appViewModel!!),
                    app)
                AppsFlyerLib.getInstance().setDebugLog(false)
                // The UID is written to the attribution log and stored under "apps_flyer_uid" for
                // later reads.
                val uid = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
                Analytics2.instance.appendAttrLog("init appsFlyerUid:$uid")
                SpUtils2.getInstance().putString("apps_flyer_uid", uid)
                // The deep-link subscriber, with a 10000 ms timeout, is registered before start()
                // so the launch's deep-link result reaches AttrListener.
                AppsFlyerLib.getInstance()
                    .subscribeForDeepLink(AttrListener(app), 10000L)
                AppsFlyerLib.getInstance().start(app)
                try {
                    val sp = SpUtils2
                        .getInstance()
                        .preferences
                    // A stored value of 1 means the referrer was already checked; the default 0 or
                    // any other value opens a new connection, with the client kept on App.
                    if (sp.getInt("InstallReferrerChecked", 0) != 1) {
                        app.installReferrerClient = InstallReferrerClient.newBuilder(app).build()
                        app.installReferrerClient!!.startConnection(InstallReferrerListener(app))
                    }
                } catch (e: Exception) {
                    // Referrer failures are logged under the "1-" prefix instead of stopping
                    // startup.
                    Analytics2.instance.appendAttrLog("installReferrerCheck: 1-" + e.message)
                    Log.d("installReferrerCheck", "installReferrerCheck: 1-" + e.message)
                }

                try {
                    val mInitConfig = InitConfig(
                        "YOUR_APPLOG_APP_ID",
                        "google_play"
                    )
                    mInitConfig.setUriConfig(1)
                    mInitConfig.isAbEnable = true
                    mInitConfig.isAutoTrackEnabled = false
                    mInitConfig.clearABCacheOnUserChange(true)
                    mInitConfig.setLogEnable(false)
                    mInitConfig.setLogger { msg, t -> Log.d("AppLog", msg, t) }
                    AppLog.setEncryptAndCompress(true)
                    // The A/B data observer is added before AppLog.init, and autoStart makes init
                    // begin reporting at once.
                    AppLog.addDataObserver(AbLogObserver())
                    mInitConfig.setAutoStart(true)
                    AppLog.init(app, mInitConfig)
                    // Tracking is switched on only if AppLog.init returned without throwing;
                    // otherwise the empty catch leaves the flag unchanged.
                    AppConfig.TrackingEnabled.enabled = true
                } catch (e: java.lang.Exception) {
                }

                var payment: Single<UserPaymentResult>
                val cachedResult = SubscriptionCache.paymentResult
                // A cached payment result is re-emitted as-is; only a network result passes
                // through PaymentResultConsumer, and both end in the no-op consumer with errors
                // sent to ErrorConsumer.
                if (cachedResult != null) {
                    payment = Single.just(cachedResult)
                } else {
                    payment = ApiServices.getInstance().getUserPaymentType()
                        .doOnSuccess(PaymentResultConsumer)
                }
                payment.subscribe(NoOpPaymentConsumer, ErrorConsumer)

                var subscribeBean: Single<SubscribeBean>
                val cachedSubscribeBean = SubscriptionCache.subscribeBean
                // A cached bean has isSelected reset to false on every recharge gear before it is
                // re-emitted, while a fresh bean goes through subscribeHandler; both then reach
                // SubscribeConsumer.
                if (cachedSubscribeBean != null) {
                    val gearList = cachedSubscribeBean.recharge_gear
                    if (gearList != null) {
                        for (subscribeRechargeGearBean in gearList) {
                            subscribeRechargeGearBean.isSelected.set(false)
                        }
                    }
                    subscribeBean = Single.just(cachedSubscribeBean)
                } else {
                    subscribeBean = ApiServices.getInstance().getSubscribeGear()
                        .doOnSuccess(SubscribeConsumer2.subscribeHandler)
                }
                subscribeBean
                    .subscribe(
                        SubscribeConsumer,
                        SubscribeConsumer2.errorHandler
                    )
            }
        }
    }
}

/**
 * AppsFlyer deep-link subscriber: hands each result to the app view model, whose deepLinkEvent the
 * launch attribution waits on.
 */
class AttrListener(private val app: App) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        // postValue may be called from a background thread and delivers on the main thread; with
        // no view model or event, the result is dropped.
        app.appViewModel?.deepLinkEvent?.postValue(result)
    }
}
