/*
 * Keeps the state shared by the main and account screens: third-party login, store purchase
 * consumption, subscription tiers, popups, a per-user notification reminder counter, ad
 * first-party data and the navigation and deep-link events. Each network call is an ApiServices
 * single subscribed with an HttpObserver that hands its disposable to addSubscribe. Results go out
 * as LiveData, SingleLiveEvent, flows or plain fields that screens observe or read. Some steps
 * depend on order: loadSubscribeInfo sets rechargeGear and userSubscribeInfo before deriving
 * subscribeStatusEvent from them, and consumePurchase reads billingSource, which only
 * getBillingSource fills.
 */
package account.viewmodel

import analytics2.Analytics2
import analytics2.AppConfig
import analytics2.hasVipLevel
import analytics3.AnalyticsEvents
import app.util2.AppsFlyerEventLogger
import app.util2.DateUtils2
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils2
import app.util2.SubscribeConsumer2
import app.util2.SubscriptionCache
import android.os.Handler
import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.attr.MainActivityAttrCallback
import com.alrera.kalostv.pojo.HomeTab
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.launch
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.JsonObject
import com.alrera.kalostv.App
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdDataInfoBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.MobileInfo
import com.alrera.kalostv.pojo.Popup
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.SwitchAccountBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserSubscribeBean
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.alrera.kalostv.pojo.VipDayBean
import com.alrera.kalostv.pojo.welfare.DailyBonus
import com.alrera.kalostv.ui.profile.tiktokLogin.userinfo.model.UserInfo
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import com.vungle.ads.VungleAds
import com.vungle.ads.fpd.FirstPartyData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("KotlinConstantConditions")
class AccountViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun postAccountSwitch(bean: SwitchAccountBean?) {
            // Runs only when there is no bean or the bean's websiteUserId differs from the current
            // user's id; a matching id does nothing. The save-and-logout step runs 2000 ms later
            // on the calling thread's Looper, so the caller must be on a thread that has one, or
            // the non-null assertion throws.
            if (bean == null || bean.websiteUserId != UserManager.getUser().id) Handler(Looper.myLooper()!!).postDelayed({
                DataStorage.savePreviousUserInfoThenLogout(bean)
            }, 2000)
        }
    }

    /**
     * Filled lazily by getBillingSource. consumePurchase reads this field directly, so its
     * acknowledge or consume step is skipped while getBillingSource has not yet run.
     */
    private var billingSource: BillingDataSource? = null

    val isAdEnabled = MutableLiveData<Boolean>()

    /** The last preview reminder change (1 added, 2 cancelled) and the preview it was for. */
    var reminderState = 0
    val previewIdEvent = MutableLiveData<Int?>()

    /** Whether the history list's first page has rows, for the library screen. */
    val hasHistory = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()

    /** True while a ranking list is scrolled more than one screen down. */
    val isLoggedIn = MutableLiveData<Boolean>()
    val showReminder = MutableLiveData<Boolean>()
    val isNotificationOn = MutableLiveData<Boolean>()

    var isPremium = false
    var vipDayBean: VipDayBean? = null

    /**
     * Shows the progress dialog, stores 4 as "last_login" and logs the sign-up before calling
     * thirdLogin. The chain is sequential: the thirdLogin response is parsed for a token, then
     * getUserInfo is requested whether or not a token came back, and its User replaces the current
     * one through UserManager.change.
     */
    fun thirdPartyLogin(account: HashMap<String, Any>, loginType: Int) {
        uc.showDialogEvent.call()
        SpUtils2.getInstance().putInt2("last_login", 4)
        AnalyticsEvents.logSignUp(4)
        @Suppress("UNCHECKED_CAST")
        ApiServices.getInstance().thirdLogin(account as HashMap<String?, Any?>, 4).flatMap {
            val res: String? = it as String?
            if (!DisplayTextUtils.isEmpty(res)) {
                AppsFlyerEventLogger.logLogin(account)

                //存储token
                val jsonObject: JsonObject =
                    JsonUtils2.fromJson2(res, JsonObject::class.java)
                // A response without a "token" key gives a null element here, and asString then
                // throws inside flatMap, so the single ends in error and getUserInfo is never
                // sent.
                val token: String = jsonObject["token"].asString
                UserManager.changeToken(token)
            }
            //获取用户信息
            ApiServices.getInstance().getUserInfo()
        }
            .doFinally { isBusy = false }
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(obj: Any?) {
                    UserManager.change(obj as User?)
                }
            })
    }

    var isBusy = false
    var retryCount = 0

    val loginEvent = SingleLiveEvent<Void>()
    private val startEvent = SingleLiveEvent<Void>()
    val actionEvent = SingleLiveEvent<Void>()
    val consumeEvent = SingleLiveEvent<Void>()
    val indexEvent = SingleLiveEvent<Int>()
    val defaultIndex = -1
    var currentIndex = -1

    /**
     * The billing source is taken once from the application object and cached. If the cast to App
     * or the lookup throws, the exception is printed and null is returned while the field stays
     * null, so the next call tries again.
     */
    fun getBillingSource(): BillingDataSource? {
        try {
            if (billingSource == null) {
                billingSource = (AppUtils.getApp() as App).billingDataSource
            }
            return billingSource
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    var lastAdRequestTime = 0L
    /**
     * Sets the Vungle first-party session context first: the current user's id and the request
     * time, which is also kept in lastAdRequestTime. It then asks the server for ad info and
     * copies the returned values into the same first-party data.
     */
    fun fetchAdInfo() {
        lastAdRequestTime = System.currentTimeMillis()
        val firstPartyData: FirstPartyData = VungleAds.firstPartyData
        firstPartyData.getSessionContext().setUserID(UserManager.getUser().id.toString())
        firstPartyData.getSessionContext().setSessionStartTime(lastAdRequestTime.toInt())

        ApiServices.getInstance().getAdvInfoCallback()
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: Any?) {
                    // Each value is copied only when it is non-null; a null bean leaves all
                    // first-party data as it was.
                    val bean = data as AdDataInfoBean?
                    bean?.country?.let {
                        VungleAds.firstPartyData.getLocation().setCountry(it)
                    }
                    bean?.totalEarningsUsd?.let {
                        VungleAds.firstPartyData.getRevenue().setTotalEarningsUsd(
                            it
                        )
                    }
                    bean?.earningsByPlacementUsd?.let {
                        VungleAds.firstPartyData.getRevenue().setEarningsByPlacement(
                            it
                        )
                    }
                    bean?.isUserAPurchaser?.let {
                        VungleAds.firstPartyData.getRevenue().setEarningsByPlacement(
                            it
                        )
                    }
                    bean?.isUserASubscriber?.let {
                        VungleAds.firstPartyData.getRevenue().setEarningsByPlacement(
                            it
                        )
                    }
                }
            })
    }

    fun consumePurchase(purchase: Purchase) {
        //埋点数据
        val identifiers = purchase.accountIdentifiers
        val orderId: String? = if (identifiers != null) identifiers.obfuscatedAccountId else ""
        // Only the first product is used, so the purchase must list at least one product, or this
        // throws before any call is made.
        val id = purchase.products[0] as String

        // Subscription products are acknowledged and all others consumed, through billingSource;
        // while it is null neither step runs, but the server callback below is still sent.
        if (DisplayTextUtils.isSubscribeLink(id))
            billingSource?.acknowledgePurchase(purchase)
        else
            billingSource?.consumePurchase(purchase)

        ApiServices.getInstance().consumeCallback(orderId).subscribe(object : HttpObserver<Any>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: Any?) {
                try {
                    val goodId = id

                    // Deduplicates by product id for the life of the view model: a second
                    // successful callback for the same product id fires no consumeEvent and no
                    // purchase analytics. Any exception here is swallowed.
                    if (!consumedOrderIds.contains(goodId)) {
                        consumedOrderIds.add(goodId)
                        consumeEvent.call()
                        AnalyticsEvents.logCustomPurchase(DisplayTextUtils.isSubscribeLink(goodId), goodId, 1, purchase.orderId, billingSource?.getProductDetails(goodId), purchase = purchase)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Reports the failed callback with the order id and the purchase after the base
                // observer's own error handling.
                Analytics2.ProducerHolder.instance.logPurchaseCrash(e, orderId, purchase)
            }
        })
    }

    val hasSubscriptionEvent: SingleLiveEvent<Boolean>
    val dailyBonusEvent = SingleLiveEvent<DailyBonus>()
    val vipEvent: SingleLiveEvent<Boolean>
    val notificationEvent: SingleLiveEvent<Boolean>

    /**
     * The three events declared above are created here; hasSubscriptionEvent starts as false so
     * observers get a value before loadSubscribeInfo finishes.
     */
    init {
        hasSubscriptionEvent = SingleLiveEvent<Boolean>()
        vipEvent = SingleLiveEvent<Boolean>()
        notificationEvent = SingleLiveEvent<Boolean>()
        hasSubscriptionEvent.setValue(false)
    }

    var discoverBean: DiscoverBean? = null
    var userSubscribeInfo: UserSubscribeInfoBean? = null
    val rechargeGear = MutableLiveData<SubscribeRechargeGearBean?>()
    val dataRegistry = MutableStateFlow<Any?>(null)
    val subscribeStatusEvent =
        SingleLiveEvent<Int>()//1 无订阅信息 2 有订阅信息无升级信息 3 有订阅信息有升级信息


    /**
     * Requests the user's subscriptions and the available gears together. Each request's error
     * becomes an empty bean, so the zip still runs its combiner when one or both calls fail. The
     * gear response also passes through SubscribeConsumer2.subscribeHandler.
     */
    fun loadSubscribeInfo() {
        //加载会员档次信息
        val userSubscribe = ApiServices.getInstance().getUserSubscribe()
            .onErrorReturn { UserSubscribeBean() }
        val subscribeGear = ApiServices.getInstance().getSubscribeGear()
            .doOnSuccess(SubscribeConsumer2.subscribeHandler)
            .onErrorReturn { SubscribeBean() }
        // The combiner's Boolean is only a completion signal; onRequestSuccess ignores it.
        Single.zip(
            userSubscribe,
            subscribeGear,
            BiFunction<UserSubscribeBean, SubscribeBean, Boolean> { top, gear ->
                gear?.recharge_gear?.let { gears ->
                    val filterList = gears.filter { (it.level ?: 0) > 3 }
                    // Only gears above level 3 are kept, a null level counting as 0, and a
                    // subscribed gear is preferred. Example: levels 2, 4 and 5 with is_sub set
                    // only on 5 selects 5; with is_sub on none, 4 is selected.
                    val selected = filterList.firstOrNull(SubscribeRechargeGearBean::is_sub)
                        ?: filterList.firstOrNull()
                    rechargeGear.value = selected
                    // pageSize is 1 when a gear was selected and 0 otherwise. When the response
                    // has no gear list, rechargeGear and pageSize keep their earlier values.
                    AppConfig.pageSize = if (selected != null) 1 else 0
                }
                val subscribeInfo = top?.subscribe_info
                // When the subscription list is null, userSubscribeInfo keeps its earlier value
                // while hasSubscriptionEvent becomes false.
                if (subscribeInfo != null) {
                    hasSubscriptionEvent.value = subscribeInfo.isNotEmpty()
                    AppConfig.isSplashShown = subscribeInfo.hasVipLevel()
                    vipEvent.value = AppConfig.isSplashShown // the Me tab's VIP badge
                    // active subscription (status 5) above level 3
                    userSubscribeInfo = subscribeInfo.firstOrNull {
                        it.status == 5 && (it.level ?: 0) > 3
                    }
                } else {
                    hasSubscriptionEvent.value = false
                }
                // The status follows the two values set above: no selected gear gives 1, a gear
                // with no active subscription above level 3 gives 2, and both gives 3.
                subscribeStatusEvent.value = when {
                    rechargeGear.value == null -> 1
                    userSubscribeInfo == null -> 2
                    else -> 3
                }
                true
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: Any?) {
                }
            })
    }

    /**
     * A grace period ending reloads both the gears and the user's subscriptions.
     */
    fun onGracePeriodEnd() = loadSubscribeInfo()

    /** Names the Me tab reads these by: the selected gear, the banner state and the active subscription. */
    val currentGear get() = rechargeGear
    val subscribeState get() = subscribeStatusEvent
    val subscribeInfo get() = userSubscribeInfo

    val isFirstLogin = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val uiEvent = SingleLiveEvent<AlertState>()
    val closeEvent = SingleLiveEvent<Void>()
    val toggleEvent = SingleLiveEvent<Boolean>()
    val resultEvent = SingleLiveEvent<Boolean>()
    private val stopEvent = SingleLiveEvent<Void>()
    val isRefreshing = MutableLiveData<Boolean>()
    val userInfo = MutableLiveData<UserInfo>()
    private val errorEvent = SingleLiveEvent<Void>()
    val positionEvent = SingleLiveEvent<Int>()
    val isEmptyState = MutableLiveData<Boolean>()
    val pager = Channel<AlertState>()
    private val visibleState = MutableLiveData<Boolean>()
    val ratingEvent = SingleLiveEvent<Boolean>()
    val isVisible = MutableLiveData<Boolean>()

    /**
     * Only one popup is handled per call. A handled popup returns early, so the notification
     * counter advances only when there is no popup or the day-VIP popup has no usable first entry.
     */
    fun handlePopup(popup: Popup?) {
        if (popup != null) {
            val handled: Any? = if ("day_vip" == popup.target) {
                // A day-VIP popup with an empty or null list returns at once, without touching the
                // notification counter.
                if (popup.vipDayBean.isNullOrEmpty()) return
                vipDayBean = popup.vipDayBean?.getOrNull(0)
                // The let block yields the goods list, which is non-null, so a day-VIP popup with
                // a first entry returns after requesting offer details for its goodId. A null
                // first entry yields null and falls through to updateNotificationTime.
                vipDayBean?.let { dayBean ->
                    dayBean.popupId = popup.popupId
                    dayVipPopupEvent.value = popup
                    arrayListOf(dayBean.goodId).also { goodIds ->
                        getBillingSource()?.handleOffersDetailsCallback(goodIds)
                    }
                }
            } else if ("sign" == popup.target) {
                // The sign popup event is posted, while the other two branches set their values
                // directly.
                signPopupEvent.postValue(popup.popupId)
                Unit
            } else {
                popupEvent.value = popup
                Unit
            }
            if (handled != null) return
        }
        updateNotificationTime()
    }

    /**
     * Keeps one reminder record per user in "notification_time", with records joined by "_", each
     * shaped as "id<userId>.stamp<millis>.time<count>". The stamp is written only when a record is
     * created and never updated. A new record starts at count 1 and fires notificationEvent. Once
     * the stamp is no longer today, each later call adds 1 to the count and fires again, until the
     * count exceeds 4.
     */
    fun updateNotificationTime() {
        try {
            val timeStr: String? = SpUtils2.getInstance().getString("notification_time")
            val userId = UserManager.getUser().id
            var result: String? = null
            if (!timeStr.isNullOrEmpty()) {
                val sections = timeStr.split("_")
                // The dot after the id keeps user 7 from matching a record for user 71.
                val hasSave = sections.firstOrNull { section ->
                    section.startsWith("id$userId.")
                }
                if (hasSave != null) {
                    val item = hasSave.split(".")
                    // A record with fewer than three parts, or one stamped today, is left
                    // unchanged and fires nothing.
                    if (item.size < 3 || DateUtils2.isToday(item[1].replace("stamp", "").toLong())) return
                    val time = item[2].replace("time", "").toInt()
                    // Example: a record at time4 becomes time5 and fires. At time5 the method
                    // returns, so a record fires five times in all.
                    if (time > 4) {
                        return
                    }
                    result = timeStr.replace(
                        hasSave,
                        hasSave.replace("time$time", "time${(time + 1)}")
                    )
                } else {
                    val ts = System.currentTimeMillis()
                    result = "${timeStr}_id$userId.stamp$ts.time1"
                }
            } else {
                val ts = System.currentTimeMillis()
                result = "id$userId.stamp$ts.time1"
            }
            // Parse errors, such as a non-numeric stamp or count, are swallowed before anything is
            // saved.
            if (result != null) {
                SpUtils2.getInstance().putString("notification_time", result)
                notificationEvent.value = true
            }
        } catch (e: Exception) {
        }
    }

    val signPopupEvent = SingleLiveEvent<Int>()
    val dayVipPopupEvent = SingleLiveEvent<Popup>()
    val popupEvent = SingleLiveEvent<Popup>()

    /**
     * Sends the device's timezone, carrier, screen, CPU and memory values; the response is
     * ignored.
     */
    fun uploadMobileInfo(baseInfo: MobileInfo) {
        baseInfo.apply {
            ApiServices.getInstance().uploadMobileParams(
                timezone,
                timezoneAbb,
                carrier,
                screenWidth,
                screenHeight,
                screenDensity,
                cpuCores,
                ram,
                rom
            ).subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: Any?) {}
            })
        }
    }

    fun registerPushToken(token: String?) {
        // A null token throws here, before any request is made.
        SubscriptionCache.logDebug("registerPushToken", token!!)
        // The request runs on the IO scheduler and its result is delivered on the main thread; the
        // response is ignored.
        ApiServices.getInstance().registerPush(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: Any?) {
                }
            })
    }

    val subscriptionList = ArrayList<SkuDetails>()
    val rechargeList = ArrayList<SkuDetails>()
    val pendingList = ArrayList<Purchase>()
    val pendingPurchases = ArrayList<Purchase>()

    var selectedGearPosition: Int = -1
    var selectedPopupPosition: Int = -1

    val loadingEvent = SingleLiveEvent<Boolean>()
    val dismissEvent = SingleLiveEvent<Void>()
    val logoutEvent = SingleLiveEvent<Void>()
    private val finishEvent = SingleLiveEvent<Void>()

    val orderQueue = ArrayList<Purchase>()
    /**
     * Holds product ids, not store order ids. consumePurchase adds to it, and it is never cleared
     * here, so it grows for the life of the view model.
     */
    val consumedOrderIds = ArrayList<String>()
    val resetEvent = SingleLiveEvent<Void>()
    val upgradeEvent = SingleLiveEvent<Int>()

    /**
     * An alert request holding a string resource for the title and a description text; uiEvent and
     * the pager channel both carry this type.
     */
    sealed class AlertState {
        data class ShowAlertWithResponseError(
            @StringRes val titleRes: Int,
            val description: String,
        ) : AlertState()
    }

    val createdTime = System.currentTimeMillis()

    /** Tab the main shells switch to (a launch or new intent's "tab_position"). */
    @JvmField
    val tabPosition = MutableLiveData<Int>()

    /** True while the home list is scrolled away from its top; reselecting the home tab then posts goTopEvent. */
    @JvmField
    val goTopState = MutableLiveData<Boolean>()

    @JvmField
    val goTopEvent = SingleLiveEvent<Boolean>()

    /** A tab asked for by DeepLinkRouter (its position in the main tabs). */
    @JvmField
    val pushEvent = SingleLiveEvent<Int>()

    /** The lite router asks the history list to reload. */
    @JvmField
    val refreshEvent = SingleLiveEvent<Void>()

    /** A page over the tabs asked for by DeepLinkRouter (player, settings, search ...). */
    @JvmField
    val alertEvent = SingleLiveEvent<DispatchEventBundle>()

    /** Set by a widget click to open the rewards tab. */
    @JvmField
    val openWelfareEvent = MutableLiveData<Boolean>()

    /** A page MainActivity is to open, such as the player for a deep link. */
    @JvmField
    val navigateEvent = SingleLiveEvent<NavigateAction>()

    /** False once a page other than the tabs is attached over the main page. */
    @JvmField
    val mainPageVisible = MutableLiveData<Boolean>()

    /** Set once the day-VIP price has been filled in from the store. */
    @JvmField
    val priceReady = MutableLiveData<Boolean>()

    /** Home tabs kept for the activity's life; cleared to reload them after a language change. */
    @JvmField
    val tabList = ArrayList<HomeTab>()

    @JvmField
    var tabIndex = 0

    /** The lite home list of the tab on show and its page, kept while the page is re-created. */
    @JvmField
    var hasCache = false

    @JvmField
    val cachedItems = ArrayList<com.alrera.kalostv.pojo.MultiItemEntity>()

    @JvmField
    var cachedPage = 0

    /** Names the lite home page uses for the go-top state, the main-page flag and the events it stops observing. */
    val showBackTop get() = goTopState
    val isHomeSelected get() = mainPageVisible
    /**
     * tabListData refers to tabPosition, the requested tab position, not tabList.
     */
    val tabListData get() = tabPosition
    val homeRefreshData get() = refreshEvent
    val homeScrollData get() = goTopEvent

    /** When the attribution check started, to log how long it took. */
    var attributionStartTime = 0L

    /** Marks the start of this launch's attribution (MainActivity's ON_CREATE). */
    fun startAttribution(callback: MainActivityAttrCallback) {
        // Only the start time is stored here. The attribution work itself is started by
        // checkReferrerAttribution or checkDeepLinkAttribution.
        attributionStartTime = System.currentTimeMillis()
    }

    /**
     * Attribution of a launch with no deep link: install referrer, clipboard and the ad networks'
     * pending links, run once per start.
     */
    fun checkReferrerAttribution(callback: MainActivityAttrCallback, referrerUrl: String?, referrerDetails: ReferrerDetails?) {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared. A null
        // referrer URL is passed on as an empty string.
        viewModelScope.launch(block = StartAttributionCoroutine(callback, referrerUrl ?: "", referrerDetails))
    }

    /**
     * A launch through a link (kalostv://kalostv_main?video_id=..): attributed, then opened
     * through callback.openDeeplink.
     */
    fun checkDeepLinkAttribution(callback: MainActivityAttrCallback, uri: Uri, referrerDetails: ReferrerDetails?) {
        // Uses the same viewModelScope as the referrer check, with the link URI passed through as
        // given.
        viewModelScope.launch(block = HandleNewIntentAttributeCoroutine(callback, uri, referrerDetails))
    }

}
