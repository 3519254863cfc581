/*
 * Prepares process-wide state before any screen opens. attachBaseContext applies the stored locale
 * and, on VMs without native multidex support, installs the secondary dex files. onCreate then
 * applies the saved theme, starts a server-time sync, resolves the UI language, and creates the
 * notification channel, the lifecycle callbacks, the shared AppViewModel, the advertising-ID
 * lookup and billing. Ad SDK setup is left to callers of initAppLovinSdk and initMobileAds, and
 * each of those guards itself with a flag in AdLoadCallback. logAdClick and logAdImpression send
 * Facebook App Events only once appViewModel exists and its ad config has fbAdvUpload == 1.
 */
package com.alrera.kalostv

import ad.strategy.AdmobInitTask
import ad.strategy.ApplovinInitTask
import account.viewmodel.StartupRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.PagePathTracker
import analytics2.AdIdObserver
import analytics2.AdMobInitListener
import analytics2.Analytics2
import analytics2.AppConfig
import app.ads.AppOpenAdManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import app.lifecycle.AppLifecycleObserver
import app.locale.LanguagePrefs
import app.locale.LocaleManager
import app.multidex.MultiDexSupport
import app.channel.ChannelFactory
import DalsaDex.PushNotifier
import app.update.AdLoadCallback
import app.util2.DimenUtils
import app.util2.DisplayTextUtils
import app.util2.fetchServerTime
import app.util2.Language
import app.util2.offsetMillis
import app.util2.syncing
import app.util2.SpUtils2
import app.util2.TaskExecutor
import app.util2.TokenIssuerChecker
import analytics2.AppLovinInitListener
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.appevents.AppEventsLogger
import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.alrera.kalostv.base.BaseApplication
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import quatetra.logDnsLookup
import android.app.ActivityManager
import android.app.Application
import android.app.Instrumentation
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.android.installreferrer.api.InstallReferrerClient
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Locale

/**
 * Implements ViewModelStoreOwner so that onCreate can pass this object to ViewModelProvider, and
 * the AppViewModel it gets back is kept in appViewModel.
 */
class App : BaseApplication() , ViewModelStoreOwner {
    var adRequestTime : Long = 0L
    var isAdInitialized = false

    var installReferrerClient: InstallReferrerClient? = null
    var appOpenAdConfig: AppOpenAdConfig? = null
    /**
     * Null until onCreate assigns it, which is why both ad-logging methods check it before reading
     * the config.
     */
    var appViewModel: AppViewModel? = null
    var isFirstLaunch: Boolean? = false
    var languageCode: String? = null
    var lastActivityTime: Long = 0
    var isInBackground = false
    /** Set to open the rewards centre once after the next third-party login in MainActivity. */
    var needShowWelfare = false
    /**
     * Created only for users whose isPromoUser is 0; for any other user it stays null.
     */
    var billingDataSource: BillingDataSource? = null

    val module: String = "library"

    var mediaAdManager: AppOpenAdManager? = null

    companion object {
        const val DEFAULT_INDEX = 0

        // Time at which the App class was loaded
        @JvmField
        val startTime: Long = System.currentTimeMillis()
    }

    /**
     * Runs before onCreate. After the locale step it returns early when the VM loads secondary dex
     * itself or when no ApplicationInfo is available, as on a test Context. Otherwise it installs
     * from the APK path and the data directory, and any failure there is rethrown as a
     * RuntimeException, which stops the process from starting.
     */
    override fun attachBaseContext(base: Context) {
        // Applied to base before super.attachBaseContext, so whatever it changes on that context
        // is already in place when it becomes this application's base.
        LocaleManager.applyLocale(base)
        super.attachBaseContext(base)
        Log.i("MultiDex", "Installing application")
        if (MultiDexSupport.isVmMultidexCapable) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
            return
        }
        try {
            // A RuntimeException here is turned into null so that the check below can skip
            // patching instead of failing.
            val applicationInfo: ApplicationInfo? = try {
                getApplicationInfo()
            } catch (e: RuntimeException) {
                Log.w(
                    "MultiDex",
                    "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                    e
                )
                null
            }
            if (applicationInfo == null) {
                Log.i(
                    "MultiDex",
                    "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                )
                return
            }
            MultiDexSupport.doInstallation(
                this,
                File(applicationInfo.sourceDir),
                File(applicationInfo.dataDir)
            )
        } catch (e: Exception) {
            Log.e("MultiDex", "MultiDex installation failure", e)
            throw RuntimeException("MultiDex installation failed (" + e.message + ").")
        }
        Log.i("MultiDex", "install done")
    }


    override fun onCreate() {
        super.onCreate()
        var sp = SpUtils2.getInstance()
        // The stored "app_theme" defaults to 1, so a fresh install starts in dark mode and any
        // other stored value selects light mode.
        var themeInt = sp.prefs.getInt("app_theme", 1)
        if (themeInt == 1) {
            AppConfig.isDarkMode = true
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppConfig.isDarkMode = false
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        Log.d("appLovinTAG", "app create")
        AppUtils.init(this@App)
        // Restores the last stored server offset, or 0 if none, before the asynchronous fetch, so
        // offsetMillis has a value while the sync is still running.
        offsetMillis = SpUtils2.getInstance().prefs.getLong("time_offset", 0L)
        if (!syncing) {
            // fetchServerTime sets the flag itself for the length of the sync, so a second
            // start cannot run a duplicate fetch.
            CoroutineScope(Dispatchers.IO).launch { fetchServerTime() }
        }
        val stack = PagePathTracker.pageStack
        try {
            // adDelay gets the screen height in pixels and lastIndex gets 40 dp converted to
            // pixels; if this throws, both keep their earlier values.
            AppConfig.adDelay = Resources.getSystem().displayMetrics.heightPixels
            AppConfig.lastIndex = DimenUtils.dipToPx(40f)
        } catch (e: Exception) {

        }
        try {
            // setDataDirectorySuffix exists only from API 28 and must be called before any WebView
            // is created in the process; if it is called later and throws, the catch absorbs the
            // error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()?.let { processName ->
                    // 为不同进程设置独立的数据目录后缀
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {

        }

        UserManager.setUserAgent()

        // A saved language wins. Without one, a signed-in user (non-empty apiToken) gets English,
        // and anyone else gets a mapping of the device language. For example, zh with country CN
        // gives English, zh with TW gives TAIWAN, and an unmapped code such as ru gives English.
        var language: String? = LanguagePrefs.getSavedLanguage(this)
        var apiToken = UserManager.apiToken
        if (DisplayTextUtils.isEmpty(language)) {
            val currentLanguage: String
            if (DisplayTextUtils.isEmpty(apiToken)) {
                val localLanguage = Locale.getDefault().language
                if ("th" == localLanguage) {
                    currentLanguage = Language.THAI.language
                } else if ("es" == localLanguage) {
                    currentLanguage = Language.SPANISH.language
                } else if ("ko" == localLanguage) {
                    currentLanguage = Language.KOREAN.language
                } else if ("ja" == localLanguage) {
                    currentLanguage = Language.JAPANESE.language
                } else if ("fr" == localLanguage) {
                    currentLanguage = Language.FRENCH.language
                } else if ("in" == localLanguage) {
                    currentLanguage = Language.INDONESIA.language
                } else if ("de" == localLanguage) {
                    currentLanguage = Language.GERMAN.language
                } else if ("pt" == localLanguage) {
                    currentLanguage = Language.PORTUGUESE.language
                } else if ("ar" == localLanguage) {
                    currentLanguage = Language.ARABIC.language
                } else if ("zh" == localLanguage) {
                    val country = Locale.getDefault().country
                    if ("CN" == country) {
                        currentLanguage = Language.ENGLISH.language
                    } else {
                        currentLanguage = Language.TAIWAN.language
                    }
                } else if ("tr" == localLanguage) {
                    currentLanguage = Language.TURKISH.language
                } else {
                    currentLanguage = Language.ENGLISH.language
                }
            } else {
                currentLanguage = Language.ENGLISH.language
            }
            language = currentLanguage
            // Set only when the language was derived here rather than read from saved preferences.
            AdLoadCallback.languageSet = true
        }

        // Runs on every start: it clears the first home-page cache slot, resets is_first_label to
        // true, and stores the resolved language under local_language.
        SpUtils2.getInstance().putString2("home_page_cache0", "")
        SpUtils2.getInstance().putBoolean2("is_first_label", true)
        SpUtils2.getInstance().putString2("local_language", language)
        var application = AppUtils.getApp()
        LocaleManager.updateAppResources(application)
        TokenIssuerChecker.checkTokenIssuer()
        val defaultNotificationId = PushNotifier.defaultNotificationId
        try {
            // Notification channels exist only from Android O, so older versions skip creation;
            // any failure is swallowed and startup continues.
            val channelId = getString(R.string.default_notification_channel_id)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    ChannelFactory.create(channelId, getString(R.string.default_channel_name))
                val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mgr.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
        }

        try {
            // Foreground and background work, including lastActivityTime, is done by the observer.
            registerActivityLifecycleCallbacks(AppLifecycleObserver(this))
        } catch (e: java.lang.Exception) {

        }
        // AndroidViewModelFactory lets AppViewModel be constructed with the Application.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        appViewModel = ViewModelProvider(this, factory).get(AppViewModel::class.java)
        // The `!!` turns a null id into an error. That error, like any other, triggers up to 2
        // resubscriptions (3 attempts in all) on the IO scheduler before AdIdObserver receives it.
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(this).id!! }.retry(2).subscribeOn(Schedulers.io())
            .subscribe(AdIdObserver())
        // For non-promo users the billing source is created at most once, and the install-referrer
        // StartupRunnable is queued under the key "installReferrerCheck".
        if (UserManager.user.isPromoUser == 0) {
            if (billingDataSource == null) {
                billingDataSource = BillingDataSource.create(this)
            }
            TaskExecutor.instance.addTask(StartupRunnable(this, 13), "installReferrerCheck")
        }

        try {
            // The lookup runs on the IO dispatcher; the try only guards the launch itself, not the
            // work inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch { logDnsLookup() }
        } catch (e: Exception) {
        }
        // Replace the ActivityThread's Instrumentation so that DeadSystemException is swallowed
        try {
            // Uses reflection: currentActivityThread is static, so it is invoked with a null
            // receiver, and its private mInstrumentation field is then overwritten. If reflection
            // is blocked or the field is missing, the stack trace is printed and the default
            // Instrumentation stays in place.
            var mainThreadClass =
                Class.forName("android.app.ActivityThread");
            var currentActivityThreadMethod =
                mainThreadClass.getDeclaredMethod("currentActivityThread");
            var mainThread = currentActivityThreadMethod.invoke(null);
            var mInstrumentation = mainThread.javaClass.getDeclaredField("mInstrumentation");
            mInstrumentation.setAccessible(true);
            mInstrumentation.set(mainThread, DeadSystemInstrumentation())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Looks for the entry whose name equals the package name, logs its importance once,
            // and stops. If there is no match nothing is logged, and a null list ends up in the
            // catch.
            val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for(process in am.runningAppProcesses){
                if(process.processName == "com.alrera.kalostv"){
                    val processImportance = process.importance
                    Analytics2.instance.logAction("processCheck", "processState:$processImportance", null)
                    break
                }
            }
        }catch (e: Exception){

        }

        // The GDPR consent and US privacy values are pushed to InneractiveAdManager on every
        // start, at the end of onCreate.
        InneractiveAdManager.setGdprConsent(true)
        InneractiveAdManager.setGdprConsentString("myGdprConsentString")
        InneractiveAdManager.setUSPrivacyString("myUSPrivacyString")

    }

    /**
     * Returning true from onException tells the framework the exception was handled, so a
     * throwable whose text contains DeadSystemException does not crash the app. Every other
     * throwable goes to the default handling.
     */
    class DeadSystemInstrumentation : Instrumentation() {
        override fun onException(obj: Any?, e: Throwable): Boolean {
            return if (e.toString().contains("DeadSystemException")) {
                true
            } else super.onException(obj, e)
        }
    }

    /**
     * The flag is set before initialize, so every later call returns at once, even if the first
     * initialization is still running or has failed. The user id is set as the identifier before
     * initialization, and the result goes to AppLovinInitListener with isSplash and the task.
     */
    fun initAppLovinSdk(isSplash: Boolean, applovinInitTask: ApplovinInitTask?) {
        if(AdLoadCallback.applovinInitialized){
            return
        }
        AdLoadCallback.applovinInitialized = true
        Log.d("appLovinTAG", "init sdk start")
        var configuration = AppLovinSdkInitializationConfiguration.builder(
            "YOUR_APPLOVIN_SDK_KEY",
            this
        )
            .setMediationProvider(AppLovinMediationProvider.MAX)
            .build()
        var userIdentifier: String = UserManager.user.id.toString()
        AppLovinSdk.getInstance(this).settings.setUserIdentifier(userIdentifier);
        AppLovinSdk.getInstance(this).initialize(
            configuration,
            AppLovinInitListener(isSplash, this, applovinInitTask)
        )
    }

    /**
     * Builds a new logger on each call, and the event always carries ad_type "rewarded_video"
     * whatever ad was clicked.
     */
    fun logAdClick(){
        if(appViewModel != null) {
            var appOpenAdConfig = appViewModel?.appOpenAdConfigLiveData?.value
            if(appOpenAdConfig != null && appOpenAdConfig.fbAdvUpload == 1) {
                var logger = AppEventsLogger.newLogger(AppUtils.getApp())
                var bundle = Bundle()
                bundle.putString("ad_type", "rewarded_video")
                logger.logEvent("AdClick", bundle)
            }
        }
    }

    /**
     * The eCPM is sent under both fb_value and value, and the currency code under both fb_currency
     * and currency, with the same fixed ad_type as logAdClick.
     */
    fun logAdImpression(eCPM: Double, currenceCode: String){
        if(appViewModel != null) {
            var appOpenAdConfig = appViewModel?.appOpenAdConfigLiveData?.value
            if(appOpenAdConfig != null && appOpenAdConfig.fbAdvUpload == 1) {
                var logger = AppEventsLogger.newLogger(AppUtils.getApp())
                var bundle = Bundle()
                bundle.putString("ad_type", "rewarded_video")
                bundle.putString("fb_currency", currenceCode)
                bundle.putString("currency", currenceCode)
                bundle.putDouble("fb_value", eCPM)
                bundle.putDouble("value", eCPM)
                logger.logEvent("AdImpression", bundle)
            }
        }
    }

    /**
     * Uses the same set-before-initialize guard as initAppLovinSdk, so only the first call reaches
     * MobileAds.initialize, and its result goes to AdMobInitListener.
     */
    fun initMobileAds(isSplash: Boolean, task: AdmobInitTask?){
        if(AdLoadCallback.mobileAdsInitialized){
            return
        }
        AdLoadCallback.mobileAdsInitialized = true
        MobileAds.initialize(
            this, AdMobInitListener(
                this,
                task,
                isSplash
            )
        )
    }

}
