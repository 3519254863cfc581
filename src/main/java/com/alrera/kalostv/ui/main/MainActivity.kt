/*
 * Hosts the main screen and sorts everything that reaches it. Launch and new intents, deep links,
 * notification taps, splash-ad clicks and widget extras pass through handleIntent, which hands
 * them to DeepLinkRouter or to the AccountViewModel attribution checks. Store purchases that
 * arrive on the billing LiveData are sent to the server for verification, and product details fill
 * in the price of the VIP offer. A lifecycle observer does the per-create reporting and the
 * destroy cleanup, while processLogic shows an optional app-open ad before the launch intent is
 * handled, checks for app updates once per day and settles stored reward-ad records. TikTok login
 * saves a PKCE verifier in preferences, and onNewIntent reads it back to exchange the returned
 * code.
 */
package com.alrera.kalostv.ui.main

import account.viewmodel.AccountViewModel
import account.viewmodel.AttributionFinally
import account.viewmodel.BackStackListener
import account.viewmodel.CheckBillObserver
import account.viewmodel.DailyBonusObserver
import account.viewmodel.DeepLinkAttributionObserver
import account.viewmodel.DelayedTask
import account.viewmodel.MainCallback
import account.viewmodel.NavigateAction
import account.viewmodel.NotificationClickObserver
import account.viewmodel.OpenUrlAttributionObserver
import account.viewmodel.PopupObserver
import app.dispatch2.RunnableDispatcher
import account.viewmodel.SplashNavigateTask
import account.viewmodel.UserInfoHandler
import account.viewmodel.UpdateDownloadListener
import account.viewmodel.ActivityLambda
import account.viewmodel.ViewModelObserver
import account.viewmodel.ViewModelRequestObserver
import account.viewmodel.showStartupPopups
import app.ads.AppOpenListener
import analytics.EventReporter
import analytics.EventRecorder
import analytics.PagePathTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.MyNavHostFragment
import app.attr.MainActivityAttrCallback
import app.home.HomeFragment
import app.ui.library.LibraryFragment
import app.playback.MediaCacheProvider
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.BR
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.RewardAdScene
import com.alrera.kalostv.pojo.SplashAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.UserInfoQuery
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.utils.ActivityStack
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.AppUtils
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import com.vungle.ads.VungleAds
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SubscriptionCache
import androidx.core.app.NotificationManagerCompat
import app.util2.StartupFlagChecker
import app.util2.DeepLinkRouter
import app.util2.SpUtils2
import account.viewmodel.AdRewardObserver
import analytics2.AppConfig
import analytics2.Analytics2
import com.android.installreferrer.api.InstallReferrerClient
import analytics2.DescListObserver
import app.db.DatabaseService
import app.databinding.ActivityMainBinding
import flags.MainFlags
import floatwindow.FloatWindowHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.locale.LocaleManager
import launchstat.LaunchTracker
import analytics3.AnalyticsEvents
import mine.MineFragment
import ab.test.AbTestUtils
import ui.statusbar.StatusBarHelper
import app.main.MainTabs
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

class MainActivity : BaseActivity<ActivityMainBinding, AccountViewModel>() {
    /**
     * Receives purchase updates from the billing source wired in initListeners and asks the server
     * to verify each purchase. Subscription products go to checkBillSubs and all other products to
     * checkBill. CheckBillObserver handles the answer and gets the purchase, the sku and the
     * shared account-id holder.
     */
    private val billingStateObserver = Observer<List<Purchase>?> { purchases ->
        // Only the resumed main screen checks new purchases.
        if (lifecycle.currentState != Lifecycle.State.RESUMED || purchases == null) {
            return@Observer
        }
        SubscriptionCache.logDebug("observeNewPurchases", "main size:${purchases.size}")
        purchases.map { purchase ->
            if (purchase != null) {
                val vm = vm
                val purchaseToken = purchase.purchaseToken
                val accountIdentifiers = purchase.accountIdentifiers
                // shared with the result observers, which read the account id later
                val accountId = Ref.ObjectRef<String?>()
                accountId.element = ""
                if (accountIdentifiers != null) {
                    accountId.element = accountIdentifiers.obfuscatedAccountId
                }
                // Only the first product of the purchase decides which endpoint is used. For
                // example, a purchase whose first product is a subscription link goes to
                // checkBillSubs, even if it lists other products.
                val sku = purchase.products[0]
                Analytics2.instance.logPurchaseUpdate(purchase, "main")
                if (DisplayTextUtils.isSubscribeLink(sku)) {
                    ApiServices.getInstance()
                        .checkBillSubs(sku, purchaseToken, accountId.element, purchase.orderId)
                        .subscribe(CheckBillObserver(vm, purchase, sku, accountId))
                } else {
                    // One-time products go to checkBill with an empty third argument. The account
                    // id and order id are passed the same way as for subscriptions.
                    ApiServices.getInstance()
                        .checkBill(sku, purchaseToken, "", accountId.element, purchase.orderId)
                        .subscribe(CheckBillObserver(vm, purchase, sku, accountId))
                }
                Unit
            } else {
                null
            }
        }
        // The whole list is logged once, after the verification request for each purchase has been
        // started.
        Analytics2.instance.logPurchaseList(purchases)
    }
    /**
     * Created in processLogic. startTikTokLogin uses it to authorize and onNewIntent uses it to
     * read the auth response, so both skip that step while it is null.
     */
    var authApi: AuthApi? = null
    /**
     * Cleared on ON_DESTROY by MainActivityObserver.
     */
    val disposables = CompositeDisposable()
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Read by onBackPressed. While it is 0 the double-press exit applies. Any other value passes
     * the press on to super.onBackPressed.
     */
    var backPressCount: Int = 0
    /**
     * The number of opens on the current day of the year. initListeners computes it from the
     * stored date and count and writes it back to today_open_num.
     */
    private var todayOpenNum: Int = 0
    /**
     * Built in processLogic from the application context.
     */
    private var installReferrerHelper: InstallReferrerClient? = null
    /**
     * Registered with appUpdateManager in processLogic and unregistered on ON_DESTROY. Both steps
     * happen only when the update manager was created.
     */
    private var updateListener: UpdateDownloadListener? =
        null
    /**
     * Time in ms of the last press that showed the exit toast. It starts at 0, so the current time
     * minus it is always over 2000 and the first press always shows the toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Assigned in processLogic. Every attribution call receives it (startAttributionCheck and the
     * attribution branches of handleIntent), so it must be set before any of them reads it.
     */
    lateinit var attrActionImpl: MainActivityAttrCallback
    /**
     * The application-scoped view model, kept after processLogic looks it up. It is used for the
     * ad upload config, ad caching and the stored reward-ad records.
     */
    private var appViewModel: AppViewModel? = null
    /**
     * The coroutine started on ON_CREATE to run startAttributionCheck. ON_DESTROY cancels it, in
     * addition to the cancellation that lifecycleScope already applies.
     */
    private var attributionJob: Job? = null
    /**
     * Read once when the instance is created, from the negation of AppConfig.isDarkMode.
     */
    private var isLightMode = !AppConfig.isDarkMode

    /**
     * Lifecycle observer added in initListeners. LifecycleRegistry replays the missed events in
     * order to an observer that is added after CREATE, so its ON_CREATE branch still runs.
     */
    private inner class MainActivityObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // On every resume the page context is reset to the main screen: page 0, no
                    // page params and an empty play source. Events sent from here then carry no
                    // values left over from another screen.
                    EventReporter.setPage(0, "")
                    EventReporter.pageParams = null
                    AppConfig.playSource = ""
                }

                Lifecycle.Event.ON_CREATE -> {
                    // Reports 1 to the server when notifications are enabled for the app,
                    // otherwise 0.
                    val notifySwitch = if (NotificationManagerCompat.from(this@MainActivity).areNotificationsEnabled()) 1 else 0
                    ApiServices.getInstance().reportNotifySwitch(notifySwitch)
                        .subscribe(ViewModelObserver(vm, 0))
                    val appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
                    appViewModel?.fetchCompareConfig()

                    (AppUtils.getApp() as App).appOpenAdConfig = AppOpenAdConfig()
                    appViewModel?.loadColdAdConfig()

                    // Attribution runs in lifecycleScope, so it cannot outlive the activity. The
                    // job is also kept for the explicit cancel on ON_DESTROY.
                    attributionJob = lifecycleScope.launch { startAttributionCheck() }
                    FirebaseAnalytics.getInstance(this@MainActivity)
                    // Lifecycle callbacks run on the main thread, so myLooper is the main looper
                    // here and the non-null assertion holds. DelayedTask runs once, 60 000 ms
                    // later.
                    val mainHandler = Handler(Looper.myLooper()!!)
                    mainHandler.postDelayed(DelayedTask(0), 60000L)

                    AbTestUtils.fetchAbBaseInfo()
                    // Handles widget extras of the launch intent. onNewIntent does the same for
                    // later intents.
                    handleWidgetIntent(intent)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Passes the ms since vm.lastAdRequestTime, cut to Int, to the ad SDK's
                    // session context. For example, a request at t=10000 and a pause at t=70000
                    // pass 60000.
                    VungleAds.firstPartyData.sessionContext.setSessionStartTime((System.currentTimeMillis() - vm.lastAdRequestTime).toInt())
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // Destroy cleanup: drops the float view, disposes the Rx subscriptions held in
                    // disposables, releases the media cache, cancels attribution and, if an update
                    // manager exists, unregisters the update listener.
                    FloatWindowHelper.setFloatView(null)
                    disposables.clear()
                    MediaCacheProvider.release()
                    attributionJob?.cancel(null)
                    val manager = appUpdateManager
                    if (manager != null) {
                        updateListener?.let {
                            manager.unregisterListener(it)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * This returns the mode captured when the instance was built; a later change to
     * AppConfig.isDarkMode shows only after recreation.
     */
    override fun detectiveLightMode(): Boolean {
        return isLightMode
    }

    /**
     * Called for each fragment attached to the nav host's child manager (see initListeners). A
     * fragment whose simple class name matches none of the three tab fragments or the container
     * name makes the main page not visible. The value is set with postValue, so observers see it
     * on a later main-thread pass.
     */
    fun onFragmentAttached(fm: FragmentManager, f: Fragment) {
        SubscriptionCache.logDebug(
            "fragmentManager",
            "${f.javaClass.simpleName} on attach"
        )
        if (f.javaClass.simpleName != HomeFragment::class.java.simpleName
            && f.javaClass.simpleName != LibraryFragment::class.java.simpleName
            && f.javaClass.simpleName != MineFragment::class.java.simpleName
            && f.javaClass.simpleName != "MainContainerFragment"
        ) {
            vm.mainPageVisible.postValue(false)
        }
    }

    /**
     * Hides the float view when a gesture ends or is cancelled. The event is then dispatched as
     * usual, and the result from super is returned.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                FloatWindowHelper.getFloatView()?.visibility = View.GONE
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initListeners() {
        // Adds the observer that does the create, resume, pause and destroy work.
        lifecycle.addObserver(MainActivityObserver())
        (vm as AccountViewModel).userInfo.observe(this, Observer<Any?>(MainCallback(this, 0)))

        // A page asked for by a link (handleUri) is opened through the router, e.g. "player".
        vm.navigateEvent.observe(this) { action ->
            action.bundle.putString("target", action.target)
            // The target is written into the same bundle before routing, so the router reads the
            // target and its arguments from one Bundle.
            DeepLinkRouter.routeBundle(this, action.bundle)
        }

        (supportFragmentManager.findFragmentById(R.id.fragmentHost) as MyNavHostFragment?)?.let { navHost ->
            val childFragmentManager = navHost.childFragmentManager
            // Both listeners go on the nav host's child manager, where the navigation fragments
            // are added. Back-stack changes go to BackStackListener, and each attach goes to
            // onFragmentAttached.
            val fragCallback = BackStackListener(this, childFragmentManager)
            childFragmentManager.addOnBackStackChangedListener(fragCallback)

            childFragmentManager.addFragmentOnAttachListener { fm, f -> onFragmentAttached(fm, f) }
        }

        // Runs only when a billing source exists. It is made a lifecycle observer, and its
        // purchase, product-detail and ready LiveData are observed with this activity as owner, so
        // delivery stops once the activity is destroyed.
        vm.getBillingSource()?.also {
            lifecycle.addObserver(it)
            it.purchasesLiveData.observe(this, billingStateObserver)

            it.skuDetailsLiveData.observe(this, Observer<Any?>(MainCallback(this, 1)))

            // Once the store connection is up, the owned purchases are asked for again.
            it.billingReadyEvent?.observe(this) { ready -> if (ready == true) it.refreshPurchases() }
        }

        val skuLists = arrayListOf<String>()
        vm.getBillingSource()?.querySkuDetails(skuLists)
        // Daily open counting runs only while AppConfig.isFirstLaunch is true. The block sets it
        // to false at the end, so later calls skip it.
        if (AppConfig.isFirstLaunch) {
            val saveDate = SpUtils2.getInstance().sp.getInt("last_open_date_1", 0)
            val calendar = Calendar.getInstance()
            // Only the day of the year is compared. For example, stored 45 and today 45 add one to
            // the stored count, while stored 44 and today 45 store 45 and restart the count at 1.
            val now = calendar.get(Calendar.DAY_OF_YEAR)

            todayOpenNum = SpUtils2.getInstance().sp.getInt("today_open_num", 0)
            val savedOpenNum = todayOpenNum
            if (saveDate != now) {
                SpUtils2.getInstance().putInt("last_open_date_1", now)
                todayOpenNum = 1
            } else {
                todayOpenNum = savedOpenNum + 1
            }

            // When the startup feature is off, the inbox notification flag is set to true if the
            // current time is later than time_inbox_not_show_notification. A missing value reads
            // as 0, so in that case the flag is always set.
            if (!StartupFlagChecker.isFeatureEnabled()) {
                val todayMsgTime = Calendar.getInstance()
                    .timeInMillis

                val todayMsgSDate =
                    SpUtils2.getInstance().sp.getLong("time_inbox_not_show_notification", 0L)

                if (todayMsgTime > todayMsgSDate) {
                    SpUtils2.getInstance()
                        .putBoolean("today_inbox_need_show_notification", true)
                }
            }

            // The same check is made for the main-screen notification flag, against its own stored
            // time.
            if (!StartupFlagChecker.isFeatureEnabled()) {
                val todayNotificationTime = Calendar.getInstance()
                    .timeInMillis

                val todayNotificationDate =
                    SpUtils2.getInstance().sp.getLong("time_main_not_show_notification", 0L)

                if (todayNotificationTime > todayNotificationDate) {
                    SpUtils2.getInstance()
                        .putBoolean("today_main_need_show_notification", true)
                }
            }

            // The count is saved on every pass through this block, whether or not the day changed.
            SpUtils2.getInstance()
                .putInt("today_open_num", todayOpenNum)
            AppConfig.isFirstLaunch = false
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binds the view model to BR.viewModel and an instance of the empty BindingHandler to
        // BR.click.
        return DataBindingConfig(R.layout.activity_main, BR.viewModel)
            .addBindingParam(BR.click, BindingHandler())

    }

    override fun processLogic() {
        (binding as ActivityMainBinding?)?.root?.post(RunnableDispatcher(this, 25))

        // Set before handleIntent further down, whose attribution branches read it.
        attrActionImpl = MainActivityAttrCallback(this)

        ApiServices.getInstance().getTotalDailyBonus().subscribe(DailyBonusObserver(vm, 0))
        getApplicationScopeViewModel(AppViewModel::class.java).fetchPushRecord()
        authApi = AuthApi(this)
        // last_check_update holds the ms of the last update check. A missing value reads as -1,
        // which DateUtils.isToday treats as not today, so the first run checks.
        val currentDay = SpUtils2.getInstance().sp.getLong("last_check_update", -1L)
        if (!DateUtils.isToday(currentDay)) {
            // The time is stored before the check starts, so a check that fails is not retried
            // until the next day.
            SpUtils2.getInstance()
                .putLong(
                    "last_check_update",
                    System.currentTimeMillis()
                )

            val manager = AppUpdateManagerFactory.create(this)
            appUpdateManager = manager
            updateListener = UpdateDownloadListener(this)
            // Registered here and unregistered on ON_DESTROY through updateListener.
            manager.registerListener(updateListener!!)
            val task = appUpdateManager!!.appUpdateInfo
            // ActivityLambda receives the AppUpdateInfo on success. No failure listener is
            // attached.
            task.addOnSuccessListener { ActivityLambda(this, 0).invoke(it) }
        }

        // The push token is sent to the view model only when the fetch succeeds. A failed task
        // returns without any other action.
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                val token = task.result
                vm.registerPushToken(token)
            }

        // null when the open ad is not to be shown here
        val openAdApp: App? = try {
            // The open ad is shown only when the starting intent sets show_open_ad and the App's
            // ad manager has an ad ready. In every other case, including an exception, openAdApp
            // is null.
            if (!intent.getBooleanExtra("show_open_ad", false)) {
                null
            } else {
                val adManager = (AppUtils.getApp() as App).mediaAdManager
                if (adManager == null || !adManager.hasAd()) {
                    null
                } else {
                    val app = AppUtils.getApp() as App
                    // Shows the cover layout with the progress given in the intent, or 60 if it is
                    // missing. Each callback of the ad listener hides the layout again.
                    mBinding?.setProgress(
                        intent.getIntExtra(
                            "open_ad_progress",
                            60
                        )
                    )
                    mBinding?.rootLayout?.visibility = View.VISIBLE
                    app
                }
            }
        } catch (e: Exception) {
            null
        }

        // With an ad, the intent is handled only after the ad is dismissed or fails to show, so
        // routing does not start under the ad. Without one it is handled at once.
        if (openAdApp != null) {
            try {
                openAdApp.mediaAdManager?.showAd(
                    this,
                    object : AppOpenListener() {
                        // onShown only hides the cover. Handling the intent waits for onDismissed.
                        override fun onShown() {
                            mBinding?.rootLayout?.visibility = View.GONE
                        }

                        override fun onDismissed() {
                            mBinding?.rootLayout?.visibility = View.GONE
                            handleIntent(intent, false)
                        }

                        override fun onFailedToShow() {
                            mBinding?.rootLayout?.visibility = View.GONE
                            handleIntent(intent, false)
                        }
                    }
                )
            } catch (e: Exception) {
            }
        } else {
            handleIntent(intent, false)
        }

        // A launch intent with bundle_welfare equal to 1 starts TikTok login. onNewIntent does the
        // same for later intents.
        if (intent.getIntExtra(
                "bundle_welfare",
                0
            ) == 1
        ) {
            startTikTokLogin()
        }

        SubscriptionCache.logDebug(
            "time",
            "app to main cost:${System.currentTimeMillis() - App.startTime}"
        )

        ApiServices.getInstance().getAppSiteDesc()
            .subscribe(DescListObserver())

        installReferrerHelper = InstallReferrerClient.newBuilder(
            applicationContext
        ).build()

        // After a language change flagged in MainFlags, the server language is updated, and the
        // cached tab list and home_tabs are emptied. The flag is then reset, so this runs once per
        // change.
        if (MainFlags.languageChanged) {
            val language = LocaleManager.getAppLocale().language
            getApplicationScopeViewModel(AppViewModel::class.java)
                .updateLanguage(language)
            (vm as AccountViewModel?)?.tabList?.clear()
            SpUtils2.getInstance().putString(
                "home_tabs",
                ""
            )
            MainFlags.languageChanged = false
        }

        // Any exception in this ad setup is caught, so the rest of processLogic still runs.
        try {
            appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
            appViewModel?.let {
                ApiServices.getInstance().getMobAdUploadConfig()
                    .subscribe(ViewModelObserver(it, 2))
            }
            appViewModel?.cacheAds()
            appViewModel?.getFireflyTask()
        } catch (e: Exception) {
        }

        // The popup request and the settling of reward-ad records run only while
        // MainFlags.popupRequested is false. The flag is set first, so later calls skip the block
        // while it stays true.
        if (!MainFlags.popupRequested) {
            MainFlags.popupRequested = true
            ApiServices.getInstance().getPopup().subscribe(PopupObserver(vm, 0))
            lifecycleScope.launch {
                showStartupPopups(this@MainActivity)
            }

            val appViewModel = appViewModel
            // Reloads rewardAdHistoryList from the database. The list is emptied and refilled from
            // adUploadDao2().getAll(), or left empty when the database, the dao or the result is
            // null.
            appViewModel?.rewardAdHistoryList?.let { adQueue ->
                adQueue.clear()

                val arrayList = DatabaseService.SingletonHolder.instance.database
                    ?.adUploadDao2()
                    ?.getAll()
                adQueue.addAll(arrayList ?: ArrayList())

                adQueue.forEach { item ->
                    val adPage = RewardAdScene.entries[item.sceneOrdinal]
                    val entity = "localDataItem: ${adPage} ${item.welfareId}"
                    Log.d("adLog", entity)
                }
                if (adQueue.isEmpty()) {
                    Log.d("adLog", "empty data ")
                }

                // find returns only the first WelfareTask record, so one record per scene is
                // settled per run. A positive welfareId claims that welfare with third argument 0.
                // The record is removed in either case, so a null or 0 id is simply dropped.
                val welfare =
                    adQueue.find { it.sceneOrdinal == RewardAdScene.WelfareTask.ordinal }
                welfare?.let {
                    val accomplishId = welfare.welfareId ?: 0
                    if (accomplishId > 0) {
                        ApiServices.getInstance().getAccomplishWelfare(accomplishId, "ads", 0)
                            .subscribe(AdRewardObserver(appViewModel, accomplishId, 0))
                    }
                    appViewModel.removeRewardAdHistory(welfare)
                }

                val welfareSec =
                    adQueue.find { it.sceneOrdinal == RewardAdScene.WelfareSecondTask.ordinal }
                // WelfareSecondTask follows the same rule but passes 1 as the third argument.
                welfareSec?.let {
                    val accomplishId = welfareSec.welfareId ?: 0
                    if (accomplishId > 0) {
                        ApiServices.getInstance()
                            .getAccomplishWelfare(accomplishId, "ads", 1)
                            .subscribe(AdRewardObserver(appViewModel, accomplishId, 0))
                    }
                    appViewModel.removeRewardAdHistory(welfareSec)
                }

                val success =
                    adQueue.find { it.sceneOrdinal == RewardAdScene.SignSuccess.ordinal }
                // A SignSuccess record claims the sign-watch reward only if its signTime falls on
                // today. Older records are removed without a request.
                success?.let {
                    if (DateUtils.isToday(success.signTime)) {
                        ApiServices.getInstance().getSignWatchReward()
                            .subscribe(AdRewardObserver(appViewModel, 0, 1))
                    }
                    appViewModel.removeRewardAdHistory(success)
                }
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // Owned purchases are refreshed on every resume, once the activity is fully resumed.
        vm.getBillingSource()?.refreshPurchases()
        // needsRecreate is set by changeLanguage. The intent gets recreate=true, so when the new
        // instance runs handleIntent with the same intent, it returns early instead of routing the
        // launch again.
        if (needsRecreate) {
            (vm as AccountViewModel?)?.tabList?.clear()
            intent.putExtra("recreate", true)
            recreate()
            needsRecreate = false
        }

        StatusBarHelper.getInstance().applyTransparentStatusBar(this)
    }

    override fun onBackPressed() {
        try {
            // If the library tab is showing and in edit mode, the press only leaves edit mode. The
            // tab is looked up by the tag f plus its index in MainTabs; for example, index 1 gives
            // f1.
            val navHost = supportFragmentManager.findFragmentById(R.id.fragmentHost)
            if (navHost != null) {
                val navController = navHost.childFragmentManager.primaryNavigationFragment

                if (navController is MainContainerFragment) {
                    val index = MainTabs.indexOf(LibraryFragment::class.java)
                    val libInstance = navController
                        .childFragmentManager.findFragmentByTag("f$index") as? LibraryFragment
                    if (libInstance != null && libInstance.isVisible && libInstance.isEditMode) {
                        libInstance.exitEditMode()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in that lookup shows a toast and continues to the exit logic.
            ToastUtils.show("index error")
        }

        // Double-press exit. The first press, or any press more than 2000 ms after the recorded
        // one, only shows the toast and stores the time. A second press within 2000 ms finishes
        // every activity tracked by ActivityStack and then ends the process. For example, presses at
        // t=0 and t=1500 exit, while t=0 and t=2500 show the toast again. super.onBackPressed is
        // reached only when backPressCount is not 0.
        if (backPressCount == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                lastBackPressTime = System.currentTimeMillis()
                ToastUtils.show(getString(R.string.system_click_exit_str) + getString(R.string.app_name))
                return
            }
            for (activity in ActivityStack.instance.getActivities()) {
                (activity as Activity).finish()
            }
            exitProcess(0)
        }
        super.onBackPressed()
    }

    /**
     * Set by changeLanguage and consumed by onPostResume, which recreates the activity once and
     * clears the flag.
     */
    private var needsRecreate = false
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent's tab_position wins when it is 0 or more. Otherwise the value comes from
        // the activity's original intent, because setIntent is not called here. For example,
        // original 2 and new absent give 2, new 0 gives 0, and both absent leave the tab
        // unchanged.
        var position = getIntent().getIntExtra("tab_position", -1)
        val intentP = intent.getIntExtra("tab_position", -1)
        if (intentP >= 0) {
            position = intentP
        }
        if (position >= 0) {
            vm.tabPosition.setValue(position)
        }
        val action: String? = intent.action
        val categories = intent.categories
        val scheme = intent.scheme
        SubscriptionCache.logDebug(
            "launch intent",
            "action:$action sategories:$categories scheme:$scheme"
        )
        // Passing true lets handleIntent report a notification click for this intent.
        handleIntent(intent, true)
        try {
            // Reads back the PKCE verifier that startTikTokLogin saved. It is an empty string when
            // no login was started.
            val sharedPreferences = getSharedPreferences("key_code_verifier", Context.MODE_PRIVATE)
            val code_verifier = sharedPreferences.getString("key_code_verifier", "").toString()

            // When the intent carries an auth response with a non-empty code, that code is
            // exchanged for an access token. The exchange uses the same redirect URI and the
            // stored verifier, and UserInfoHandler receives the result.
            authApi?.getAuthResponseFromIntent(
                intent,
                "https://redirect.example/tiktok"
            )?.also { authResponse ->
                val code = authResponse.authCode
                if (code.isNotEmpty()) {
                    val vm = vm
                    if (vm != null) {
                        UserInfoQuery.getAccessToken(
                            code,
                            "https://redirect.example/tiktok",
                            code_verifier,
                            UserInfoHandler(vm)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handleWidgetIntent(intent)

        if (intent.getIntExtra(
                "bundle_welfare",
                0
            ) == 1
        ) {
            startTikTokLogin()
        }
    }

    /**
     * Generates a fresh PKCE verifier and saves it under key_code_verifier before authorizing, so
     * onNewIntent can send the same verifier with the returned code. A second login overwrites the
     * first verifier.
     */
    fun startTikTokLogin() {
        val sharedPreferences = getSharedPreferences("key_code_verifier", Context.MODE_PRIVATE)
        val codeVerifier = PKCEUtils.generateCodeVerifier()

        sharedPreferences.edit {
            putString("key_code_verifier", codeVerifier)
        }

        // edit uses apply by default, which updates the in-memory map at once, so this read
        // returns the verifier just stored.
        val code_verifier = sharedPreferences.getString("key_code_verifier", "").toString()
        // Uses the app as the auth method when getPackageInfo finds the named package, and a
        // Chrome tab when it throws NameNotFoundException.
        val authMethod = try {
            packageManager.getPackageInfo("com.zhiliaoapp.musically", 1)
            AuthApi.AuthMethod.TikTokApp
        } catch (e: PackageManager.NameNotFoundException) {
            AuthApi.AuthMethod.ChromeTab
        }

        // Authorization runs only when vm is set, and nothing is sent when authApi is null.
        if (vm != null) {
            val api = authApi
            val request = AuthRequest(
                "YOUR_TIKTOK_CLIENT_KEY",
                "user.info.basic",
                "https://redirect.example/tiktok",
                code_verifier
            )
            api?.authorize(request, authMethod)
        }
    }

    fun handleWidgetIntent(intent: Intent?) {
        // Acts only on intents with from_widget true. navigate_to equal to welfare_center sets
        // openWelfareEvent to true, and any other value does nothing. setValue requires the main
        // thread.
        if (intent?.getBooleanExtra("from_widget", false) == true) {
            when (intent.getStringExtra("navigate_to")) {
                "welfare_center" -> {
                    (vm as AccountViewModel).openWelfareEvent.value = true
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // On gaining focus, stores the decor view height in AppConfig.adDelay.
            AppConfig.adDelay = window.decorView.height
            var navBarHeight = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The top safe inset of the display cutout is read only on API 28 and above.
                // Earlier versions keep 0.
                navBarHeight = window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
            }
            // dp4 only grows. For example, dp4 12 and an inset of 80 give 80, while an inset of 0
            // leaves 12.
            if (navBarHeight > AppConfig.dp4) {
                AppConfig.dp4 = navBarHeight
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    fun attributeOpenUrl(openUrl: String?, referrerDetail: ReferrerDetails?) {
        val vm = vm
        // Elapsed ms since vm.attributionStartTime. It is logged and passed to the observer with
        // the result.
        val cost = System.currentTimeMillis() - vm.attributionStartTime
        Analytics2.instance.appendAttrLog(
            "afOnDeepLink:null - afConversion:null - facebookDp:null - openUrl:$openUrl - pasteBoard:null\"- time:$cost"
        )
        // Only openUrl and the referrer details are sent. AttributionFinally runs when the request
        // ends, whether it succeeds, fails or is disposed. A null openUrl reaches the observer as
        // an empty string.
        ApiServices.getInstance().webLinkAttribution(null, null, null, openUrl, null, referrerDetail)
            .doFinally(AttributionFinally())
            .subscribe(OpenUrlAttributionObserver(vm, openUrl ?: "", cost))
    }

    /**
     * Suspends the caller until DeepLinkAttributionObserver resumes the continuation it is given,
     * or until the coroutine is cancelled. It sends the deep-link, conversion, deferred and paste
     * values with openUrl null, which is the reverse of attributeOpenUrl.
     */
    suspend fun awaitAttribution(
        afOnDeepLink: String?,
        afConversion: String?,
        facebookDeferred: String?,
        pasteData: String?,
        referrerDetail: ReferrerDetails?
    ) = suspendCancellableCoroutine<Any?> { continuation ->
        val cost = System.currentTimeMillis() - (vm as AccountViewModel).attributionStartTime

        Analytics2.instance.appendAttrLog(
            "afOnDeepLink:$afOnDeepLink - afConversion:$afConversion - facebookDp:$facebookDeferred - openUrl:null - pasteBoard:$pasteData\"- time:$cost"
        )

        ApiServices.getInstance().webLinkAttribution(
            afOnDeepLink,
            afConversion,
            facebookDeferred,
            null,
            pasteData,
            referrerDetail
        )
            .subscribe(
                DeepLinkAttributionObserver(
                    this, afOnDeepLink, afConversion, facebookDeferred, pasteData,
                    cost, continuation
                )
            )
    }

    fun uploadUserAttributes(upLoadAttributeMap: HashMap<String, Any>) {
        val vm = vm
        @Suppress("UNCHECKED_CAST")
        ApiServices.getInstance().uploadUserAttrInfo(upLoadAttributeMap as MutableMap<String?, Any?>)
            .subscribe(ViewModelRequestObserver(vm, 2))
    }

    fun checkWebsiteAccount(code: String?) {
        if (code != null) {
            val vm = vm
            // Only non-null codes with the prefix in this check reach getWebsiteAccount. Any other
            // code is ignored without a request.
            if (vm != null && code.startsWith("07a6.", false)) {
                ApiServices.getInstance().getWebsiteAccount(code)
                    .subscribe(ViewModelRequestObserver(vm, 1))
            }
        }
    }

    fun startAttributionCheck() {
        // Called from the coroutine launched on ON_CREATE, and passes attrActionImpl to the view
        // model's attribution.
        vm.startAttribution(attrActionImpl)
    }

    fun changeLanguage(language: String) {
        try {
            // The literal string null is ignored. Otherwise the method updates the server
            // language, clears the home page cache, marks the first label, stores the language,
            // reloads the app resources and sets needsRecreate for onPostResume. If an exception
            // is thrown, it is printed and needsRecreate keeps its old value.
            if (language != "null") {
                getApplicationScopeViewModel(AppViewModel::class.java).updateLanguage(language)
                SpUtils2.getInstance().putString("home_page_cache0", "")
                SpUtils2.getInstance().putBoolean("is_first_label", true)
                SpUtils2.getInstance().putString("local_language", language)
                val application = AppUtils.getApp()
                LocaleManager.updateAppResources(application)
                needsRecreate = true
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleIntent(intent: Intent, isFromOtherStart: Boolean) {
        // Checks run in a fixed order and each one returns. Promo users go to LiteMainActivity, a
        // recreate marker is consumed, a splash item opens after 500 ms, and an intent without a
        // target starts attribution. Anything else may report a notification click and is then
        // routed.
        if (UserManager.getUser().isPromoUser > 0) {
            startActivity(Intent(this, LiteMainActivity::class.java))
            finish()
            return
        }

        val recreate = intent.getBooleanExtra("recreate", false)
        SubscriptionCache.logDebug("recreate", recreate.toString())
        if (recreate) {
            // The marker set in onPostResume is reset, so the next pass over this intent runs
            // normally.
            intent.putExtra("recreate", false)
            return
        }

        val source = intent.getStringExtra("source")
        val target = intent.getStringExtra("target")
        SubscriptionCache.logDebug(
            "MyFirebaseMsgService_notification", "${intent.extras}"
        )
        val noNeedUpload = intent.getBooleanExtra("no_push_record", false)

        // A splash source without a splash_item leaves this branch and does nothing more.
        if ("splash" == source) {
            intent.getParcelableExtra<SplashAdBean>("splash_item")?.let {
                val app = application as App

                val attribution = HashMap<String, Any?>()
                attribution["target"] = it.target
                attribution["web_url"] = it.webUrl
                attribution["video_id"] = it.videoId
                attribution["episodes_id"] = it.episodesId
                attribution["recommend_id"] = it.id
                attribution["recommend_type"] = "splash"
                attribution["source_path"] = "splash"
                if (it.videoId != 0) {
                    AppConfig.playSource = "splash"
                }

                // Navigation is posted 500 ms later on the current looper, and the ad click is
                // reported at once. The play source becomes splash only when the item has a video
                // id.
                val looper = Looper.myLooper()
                if (looper != null) {
                    Handler(looper).postDelayed(SplashNavigateTask(0, this, attribution), 500L)
                }

                ApiServices.getInstance().clickAd(it.id).subscribe(ViewModelRequestObserver(vm, 0))
                return
            }
        } else {
            // A notification tap with push_type 1 is tagged push; any other or unparsable value is
            // tagged auto_push. push_id becomes recommend_id on the intent (0 if it is not a
            // number), and a navigate event with the target page path is recorded.
            if (intent.getStringExtra("bundle_tag") == "notification_tag") {

                val pushType = intent.getStringExtra("push_type")
                val pushId = intent.getStringExtra("push_id")
                val extraData = HashMap<String, String?>()
                val tmp_tag =
                    if ((pushType?.toIntOrNull() ?: 0) == 1) "push" else "auto_push"
                if (target == "player") {
                    AppConfig.playSource = tmp_tag
                }
                intent.putExtra("recommend_id", (pushId?.toIntOrNull() ?: 0))
                intent.putExtra("recommend_type", tmp_tag)

                extraData["push_id"] = pushId
                extraData["push_type"] = pushType

                val eventParams = HashMap<String, Any?>()
                if (extraData.isNotEmpty()) {
                    eventParams["action_params"] = extraData
                }
                eventParams["event_name"] = "navigate"
                eventParams["current_page"] = PagePathTracker.pageNameOf(MainActivity::class.java)
                eventParams["target_page"] = PagePathTracker.toPagePath(target ?: "")
                EventRecorder.trackEvent(eventParams)
            }

            val appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
            // With no target, a data URI starts deep-link attribution with the stored referrer
            // details. Without data, referrer attribution runs only while AppViewModel.attrChecked
            // is false, and the flag is set before the call.
            if (target == null) {
                intent.data?.let {
                    LaunchTracker.onExternalLaunch()
                    vm.checkDeepLinkAttribution(attrActionImpl, it, appViewModel.referrerDetails)
                    return
                }

                val attrChecked = appViewModel.attrChecked
                if (attrChecked) {
                    Analytics2.instance.appendAttrLog("attrChecked $attrChecked return")
                    return
                }
                appViewModel.attrChecked = true

                vm.checkReferrerAttribution(
                    attrActionImpl, appViewModel.referrerUrl,
                    appViewModel.referrerDetails
                )

                return
            }

            // Notification clicks are reported only for intents that arrive through onNewIntent.
            // The no_push_record extra suppresses the report.
            if (isFromOtherStart == true && !noNeedUpload) {
                val vm = vm
                val extras = intent.extras
                val map = HashMap<String, String>()
                try {
                    if (extras != null) {
                        // Each extra is turned into text with toString. A key whose text has any
                        // character outside space to tilde is dropped whole, through the labelled
                        // continue. For example, abc is kept and a line-break value is skipped.
                        keys@ for (key in extras.keySet()) {
                            val value = extras.get(key)
                            if (value != null) {
                                val text = value.toString()
                                // only printable ASCII values are reported
                                for (ch in text) {
                                    if (ch < ' ' || ch > '~') {
                                        continue@keys
                                    }
                                }
                                map[key] = text
                            }
                        }
                    }
                    // The JSON of the kept extras is stored on the App as languageCode. An
                    // exception is printed, and the click is still reported with the entries
                    // collected so far.
                    val json = JsonUtils2.toJson2(map)
                    (AppUtils.getApp() as App).languageCode = json
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                @Suppress("UNCHECKED_CAST")
                ApiServices.getInstance().notificationClick(map as MutableMap<String?, String?>)
                    .subscribe(NotificationClickObserver(vm, 1))
            }
            // Every remaining intent, whether or not a click was reported, is routed by its
            // extras.
            LaunchTracker.onExternalLaunch()
            DeepLinkRouter.routeBundle(
                this, intent.extras
            )
        }
    }

    /**
     * Has no members. An instance is bound as BR.click in getDataBindingConfig.
     */
    class BindingHandler

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to each fragment in supportFragmentManager. Their child fragments are
        // not visited here.
        supportFragmentManager.fragments.forEach {
            it?.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    fun handleUri(uri: Uri) {
        val bundle = Bundle()
        try {
            // A missing video_id becomes -1 and an unparsable one becomes 0, and either one stops
            // at the check below. For example, video_id=12 with episodes_id=x posts video 12
            // without an episode.
            val videoId = (uri.getQueryParameter("video_id")
                    ?: "-1").toIntOrNull() ?: 0
            val episodeId = (uri.getQueryParameter("episodes_id")
                    ?: "-1").toIntOrNull() ?: 0
            val language = uri.getQueryParameter("language")

            // A language different from the app locale sets up a language change first. It takes
            // effect through needsRecreate on the next onPostResume.
            if (language != null && language != LocaleManager.getAppLocale().language) {
                Analytics2.instance.appendAttrLog("handleUri changeLanguage ${LocaleManager.getAppLocale().language} -> $language")
                changeLanguage(language)
            }

            if (videoId <= 0) {
                Analytics2.instance.appendAttrLog("handleUri videoId <=0 return")
                return
            }
            bundle.putInt("video_id", videoId)

            if (episodeId > 0) {
                bundle.putInt("episodes_id", episodeId)
            }
            Analytics2.instance.appendAttrLog("handleUri dispatch videoId:${videoId} episodeId:${episodeId}")
            AppConfig.playSource = "webToApp"
            // The event is posted, so the navigateEvent observer in initListeners routes it on the
            // main thread. Any exception ends the method without navigating.
            AppConfig.fromWebToApp = true
            (vm as AccountViewModel).navigateEvent.postValue(
                NavigateAction(
                    "player", bundle
                )
            )
        } catch (e: Exception) {
        }
    }

    companion object {

        @JvmStatic
        fun processGoogleLoginToken(activity: MainActivity, user: UserInfo?) {
            // The user must be non-null. A third-party login is built with type 4 from the
            // nickname (used for both name fields), the openId and the avatar, and sign-up is
            // logged with the same value.
            val info = user!!
            try {
                val userInfoData = HashMap<String, Any?>()
                userInfoData["account_name"] = info.nickName
                userInfoData["nick_name"] = info.nickName
                userInfoData["third_id"] = info.openId
                userInfoData["avatar"] = info.avatarUrl
                AnalyticsEvents.logSignUp(4)
                @Suppress("UNCHECKED_CAST")
                activity.vm!!.thirdPartyLogin(userInfoData as HashMap<String, Any>, 4)
                val app = AppUtils.getApp()

                // If the App's needShowWelfare flag is set, it is cleared and the welfare center
                // is opened, so it opens once per setting of the flag.
                if (app is App && app.needShowWelfare) {
                    app.needShowWelfare = false
                    activity.startActivity(
                        Intent(activity, WelfareCenterActivity::class.java),
                        WelfareCenterActivity::class.java,
                        HashMap<String, Any>()
                    )
                }
            } catch (e: Exception) {
                // For an ApiException the loading dialog is dismissed, and a toast is shown for
                // each of the two status codes checked. Other exceptions are ignored.
                if (e is ApiException) {
                    activity.dismissLoadingDialog()
                    if (e.statusCode == 12500) {
                        ToastUtils.show("Sorry, login failed.")
                    }
                    if (e.statusCode == 7) {
                        ToastUtils.show("Sorry, network error.")
                    }
                }
            }
        }

        @JvmStatic
        fun launchSubscribeBilling(activity: MainActivity) {
            val vm = activity.vm
            // Shows the dialog event, then starts the store flow for the current subscription
            // gear. With no gear the product id is empty and the order id null, and without a
            // billing source only the dialog event fires.
            vm.uc.showDialogEvent.call()
            val subscribeGearBean = vm.vipDayBean?.subscribeGearBean
            val source = vm.getBillingSource()
            if (source != null) {
                println("launchBillingFlow sku:${subscribeGearBean?.good_id ?: ""} orderId:${subscribeGearBean?.orderId}")
                source.launchBillingFlow(
                    activity,
                    subscribeGearBean?.good_id ?: "",
                    subscribeGearBean?.orderId,
                    null
                )
            }
        }

        @JvmStatic
        fun onProductDetails(activity: MainActivity, list: List<ProductDetails>?) {
            val vm = activity.vm
            // The list must be non-null. Only the product whose id equals vipDayBean.goodId is
            // used, and only while isGoogleInit is false, so the price is filled in once.
            val productList = list!!
            if (productList.isNotEmpty()) {
                val details = productList.firstOrNull { it.productId == vm.vipDayBean?.goodId }
                if (details != null) {
                    val vipDayBean = vm.vipDayBean
                    if (vipDayBean == null || !vipDayBean.isGoogleInit) {
                        val oneTimeOffer = details.oneTimePurchaseOfferDetails
                        val subscriptionOffers = details.subscriptionOfferDetails
                        // Uses the one-time offer's micros, else the first pricing phase of the
                        // first subscription offer, else 0. The currency code follows the same
                        // order, with an empty string last.
                        val priceMicros = oneTimeOffer?.priceAmountMicros
                            ?: subscriptionOffers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros
                            ?: 0L
                        // Micros are divided by 1000000; the later times and divide by 100 leave
                        // the value as it is. For example, 4990000 micros gives 4.99, after which
                        // priceReady is set to true.
                        val price = priceMicros.toFloat() / 1000000 * 100f / 100f
                        vm.vipDayBean?.currencyCode = oneTimeOffer?.priceCurrencyCode
                            ?: subscriptionOffers?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
                            ?: ""
                        vm.vipDayBean?.goodPrice = price
                        vm.vipDayBean?.isGoogleInit = true
                        vm.priceReady.value = true
                    }
                }
            }
        }

        @JvmStatic
        fun toggleAppFlag() {
            // The ad loading path depends on the ad platform (any type other than 2 is AppLovin),
            // and any failure is swallowed.
            val currentMode = (AppUtils.getApp() as App).appOpenAdConfig?.adPlatformType != 2
            // A null appOpenAdConfig also gives a value that is not 2, so it takes the AppLovin
            // path as well.
            try {
                if (currentMode) {
                    (AppUtils.getApp() as App)
                        .initAppLovinSdk(false, null)
                } else {
                    (AppUtils.getApp() as App)
                        .initMobileAds(false, null)
                }
            } catch (e: Exception) {
            }
        }
    }
}
