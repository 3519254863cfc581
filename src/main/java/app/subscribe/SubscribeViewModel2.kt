/*
 * Holds the state of the subscription page and runs its purchase flow: loadGears fills
 * gearListLive from the cached SubscriptionCache.subscribeBean or from the server, applySkuDetails
 * copies store pricing onto those gears, and refreshGears splits them by level into filteredGears
 * according to subscribedState. createOrder sends the current gear to the backend and writes the
 * returned order id, number and URL back onto that same gear object, which launchBillingFlow and
 * checkOrderStatus later read. handlePurchase has the server check a store subscription, then
 * acknowledges or consumes it and sends a consume callback whose answer ConsumeCallbackObserver
 * handles. Results reach the page only through the LiveData fields and single events, and loading
 * dialogs are shown and hidden through uc.
 */
package app.subscribe

import android.app.Activity
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource

import app.util2.SubscriptionCache
import app.util2.SpUtils2
import app.util2.DisplayTextUtils
import app.util2.JsonUtils2
import app.util2.SpUtils
import app.util2.SubscribeConsumer2

import app.update.AdLoadCallback
import analytics.EventLogger
import analytics.PagePathTracker
import paysource.PaySourceTracker
import analytics2.Analytics2
import analytics3.AnalyticsEvents
import app.billing2.applySubscriptionPricing
import app.loadmore.LoadMoreStatus
import app.web.layout.ActivityUtils
import billing.logging.BillingProductDetails
import kotlinx.coroutines.flow.MutableSharedFlow

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeViewModel2 : BaseViewModel() {

    var hasLoaded = false
    var isPurchasing = false
    var isRefreshing = false
    /**
     * Index into filteredGears; -1 means nothing is selected yet, and refreshGears sets it to 0
     * when asked to pick a default.
     */
    var selectedIndex = -1
    /**
     * Used by checkOrderStatus to read the pay type from paymentResultEvent's list, while
     * createOrder instead takes the entry whose selected flag is set.
     */
    var selectedPayIndex = 0

    /**
     * createOrder overwrites this with PaySourceTracker's previous sourceType just before it
     * replaces the tracker's values.
     */
    var lastPageType = ""

    /**
     * Both ids are added to the createOrder query map only when greater than zero, but are always
     * copied into the request body.
     */
    var videoId = 0
    var episodesId = 0
    /**
     * Receives PaySourceTracker's previous sourceId in createOrder, so it holds the source that
     * was in place before this page changed it.
     */
    var sourceType = 0
    var bannerAdId: String = ""
    var capsuleId: String = ""

    /**
     * Drives checkOrderStatus on errors: 1 retries on code -405, 2 posts orderPaidEvent false on
     * -405, 3 posts false on any API error, and any non -405 error resets it to 0.
     */
    var orderCheckState = 0

    var pendingGear: SubscribeRechargeGearBean? = null

    // region 状态事件

    val loginRequiredEvent = SingleLiveEvent<Void>()
    val refreshEvent = SingleLiveEvent<Void>()
    val orderRefreshEvent = SingleLiveEvent<Void>()
    val orderCreatedEvent = SingleLiveEvent<Void>()
    val closeEvent = SingleLiveEvent<Void>()
    val orderLoadingEvent = SingleLiveEvent<Boolean>()
    val errorCodeEvent = SingleLiveEvent<Int>()

    var vipSource: String = ""
    var pageTag: String = ""

    // endregion

    // region 订阅数据

    // 所有可用的充值项
    val gearListLive = MutableLiveData<List<SubscribeRechargeGearBean>>()

    // 根据 VIP 状态过滤后的列表
    val filteredGears = MutableLiveData<List<SubscribeRechargeGearBean>>()

    val selectedGearLive = MutableLiveData<SubscribeRechargeGearBean>()
    val paymentResultEvent = SingleLiveEvent<UserPaymentResult>()

    init {
        MutableSharedFlow<Any>(0, 7)
    }

    /**
     * Read once when the view model is built; when the app has no billing data source,
     * launchBillingFlow only shows the loading dialog.
     */
    val billingSource: BillingDataSource? = (AppUtils.getApp() as App).billingDataSource

    /**
     * Evaluated once at construction and written as a side effect: the first view model created on
     * a given day stores today's date and gets true, and every later one that same day reads the
     * stored date back and gets false.
     */
    val shouldShowDialog: Boolean = DisplayTextUtils.today().let { today ->
        val key = "subscribe_last_show_date"
        val isSameDay = (today == SpUtils2.getInstance().getString(key))
        // 同一天的不再展示了
        if (!isSameDay) {
            SpUtils2.getInstance().putString(key, today)
        }
        !isSameDay
    }

    val vipActiveEvent = SingleLiveEvent<Boolean>()
    val orderPaidEvent = SingleLiveEvent<Boolean>()

    val successEvent = SingleLiveEvent<Boolean>()

    /** A store purchase of this good is pending; the page shows the pending-order dialog. */
    val pendingVipEvent = SingleLiveEvent<String>()

    val manageSubscriptionEvent = SingleLiveEvent<Void>()

    /** The recommendation type the page was opened with. */
    var placeholderId: String = ""

    // 订阅状态
    val subscribedState = MutableLiveData<Boolean>()

    /**
     * Only cleared here, by loadGears before each load.
     */
    val pendingPurchases = ArrayList<Any>()

    // 当前选中的充值项 LiveData
    val currentGearLive = MutableLiveData<SubscribeRechargeGearBean>()

    val adState = MutableLiveData<LoadMoreStatus>()
    // endregion

    // region 加载订阅数据

    fun applySkuDetails(skuList: List<BillingProductDetails>) {
        // The list is edited in place and then assigned back so observers of gearListLive are
        // notified; gears whose good_id matches no productId in skuList keep their old pricing.
        val gears = gearListLive.value
        if (gears != null) {
            gears.forEach { r ->
                val sku = skuList.find { it.productId == r.good_id } ?: return@forEach
                sku.applySubscriptionPricing(r)
            }
            gearListLive.value = gears
        }
        // Passing false recomputes filteredGears with the new prices but leaves isSelected flags
        // and selectedIndex as they were.
        refreshGears(false)
    }

    // endregion

    // region 购买流程

    fun launchBillingFlow(activity: Activity?) {
        uc.showDialogEvent.call()
        // The gear's orderId comes from a prior successful createOrder; without it the flow is
        // launched with a null order id.
        val gear = currentGearLive.value
        val source = billingSource
        if (source != null) {
            val s = "launchBillingFlow sku:${gear?.good_id ?: ""} orderId:${gear?.orderId}"
            println(s)
            source.launchBillingFlow(activity, gear?.good_id ?: "", gear?.orderId, gear?.offerId)
        }
    }

    fun createOrder() {
        val googleAdid = SpUtils.getInstance("").getString("google_adid")
        // When the stored google_adid is empty, equals the all-zero value, or starts with the
        // EMPTY-AD- prefix, a user whose loginType is 0 is sent to login and no order is created.
        if (TextUtils.isEmpty(googleAdid) || "00000000-0000-0000-0000-000000000000" == googleAdid
            || googleAdid!!.startsWith("EMPTY-AD-")
        ) {
            if (UserManager.getUser().loginType == 0) {
                loginRequiredEvent.call()
                return
            }
        }

        /**
         * 创建订单，调用后端接口
         */
        val map = mutableMapOf<String, String?>()
        if (videoId > 0) {
            map["video_id"] = videoId.toString()
        }
        if (episodesId > 0) {
            map["episodes_id"] = episodesId.toString()
        }

        currentGearLive.value?.let { gear ->
            if (gear.isGoogleInit.get()) {
                uc.showDialogEvent.call()

                val request = RequestOrderBean()
                val gear1 = currentGearLive.value
                request.currency = gear1?.currency_code
                request.rechargeGearId = gear1?.recharge_gear_id ?: 0
                request.rechargeTemplateId = gear1?.recharge_gear_template_id ?: 0
                gear1?.goodPrice?.let { request.realPrice = it.toFloat() }
                request.video_id = videoId
                request.episodes_id = episodesId

                // Falls back to pay type 1 when no payment list exists or no entry is selected;
                // offerType is only sent for other pay types.
                request.payType = paymentResultEvent.value?.list?.firstOrNull { it.selected }?.payType ?: 1
                if (request.payType != 1) {
                    request.offerType = gear1?.offer_type ?: 0
                }

                // Saves the tracker's current values into lastPageType and sourceType, then
                // overrides the tracker with sourceId 1 and either the fixed name for playerBanner
                // or vipSource itself, so the order is attributed to this page.
                if (vipSource.isNotEmpty()) {
                    lastPageType = PaySourceTracker.sourceType ?: ""
                    sourceType = PaySourceTracker.sourceId
                    if ("playerBanner" == vipSource) {
                        PaySourceTracker.run { sourceId = 1; sourceType = "player_vip_banner" }
                    } else {
                        PaySourceTracker.run { sourceId = 1; sourceType = vipSource }
                    }
                }

                ApiServices.getInstance().createOrder(request, map, null)
                    .doAfterTerminate {
                        // Runs after either success or error, so the loading dialog shown above is
                        // always dismissed for this request.
                        uc.dismissDialogEvent.call()
                    }
                    .subscribe(object : HttpObserver<String>() {
                        override fun addDispose(d: Disposable) {
                            addSubscribe(d)
                        }

                        override fun onRequestSuccess(responseBody: String) {
                            val orderBean: CreateOrderBean =
                                JsonUtils2.fromJson2(responseBody, CreateOrderBean::class.java)
                            val orderId: String = orderBean.orderId

                            // Stores the order data on the same gear object that launchBillingFlow
                            // and checkOrderStatus later read from currentGearLive.
                            currentGearLive.value?.apply {
                                this.orderId = orderId
                                this.orderNum = orderBean.orderNum
                                this.orderUrl = orderBean.antomResponse?.normalUrl
                            }

                            //下单成功
                            orderCreatedEvent.call()

                            val params = hashMapOf<String, Any?>(
                                "good_id" to (currentGearLive.value?.good_id ?: 0)
                            )
                            params["order_id"] = orderId

                            // Only orders tied to a video (video_id above zero) are logged as
                            // paywall orders with their video id.
                            if (request.video_id > 0) {
                                params["is_paywall"] = 1
                                params["video_id"] = request.video_id
                            }

                            EventLogger.logCreateOrder(SubscribeActivity::class.java, params)

                            val price = request.realPrice
                            val currency = request.currency
                            Analytics2.instance.logAddToCart(
                                price, currency, orderId, currentGearLive.value?.good_id
                            )
                        }

                        override fun onApiError(responseCode: Int, result: String?, throwable: Any?) {
                            super.onApiError(responseCode, result, throwable)
                            ToastUtils.showError(result)
                        }
                    })
            } else {
                ToastUtils.showMessage(ActivityUtils.getAppContext().getString(R.string.topup_cant_link_to_google))
                uc.dismissDialogEvent.call()
            }
        } ?: run {
            ToastUtils.showMessage(ActivityUtils.getAppContext().getString(R.string.topup_product_is_null))
            uc.dismissDialogEvent.call()
        }
    }

    // endregion

    // region 支付结果处理

    fun handlePurchase(purchase: Purchase) {
        // This dialog is dismissed on a check error or after the consume callback finishes;
        // products that are not subscription links skip the server check entirely.
        uc.showDialogEvent.call()
        val token = purchase.purchaseToken

        val purchaseInfo = purchase.accountIdentifiers
        var orderId = ""
        if (purchaseInfo != null) {
            // The account identifier is used as the backend order id and is empty when the
            // purchase carries none.
            orderId = purchaseInfo.obfuscatedAccountId ?: ""
        }

        val sku: String = purchase.products[0]

        Analytics2.instance.logPurchaseUpdate(purchase, "discount")

        if (DisplayTextUtils.isSubscribeLink(sku)) {
            ApiServices.getInstance()
                .checkBillSubs(sku, token, orderId, purchase.orderId)
                .subscribe(object : HttpObserver<String?>() {
                    override fun addDispose(disposable: Disposable) {
                        addSubscribe(disposable)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        uc.dismissDialogEvent.call()
                        Analytics2.instance.logPurchaseCheck(-1, orderId, "error", throwable.message)
                    }

                    override fun onRequestSuccess(o: String?) {
                        // Shown again because the consume callback below runs its own request and
                        // hides the dialog when that request ends.
                        uc.showDialogEvent.call()

                        val purchaseInfo1 = purchase.accountIdentifiers
                        var callbackOrderId = ""
                        if (purchaseInfo1 != null) {
                            callbackOrderId = purchaseInfo1.obfuscatedAccountId ?: ""
                        }
                        val productId: String = purchase.products[0]
                        val isSubscribed = DisplayTextUtils.isSubscribeLink(productId)
                        val dataSource = billingSource
                        // Subscriptions are acknowledged and flag vipActiveEvent; any other
                        // product is consumed so it can be bought again.
                        if (isSubscribed) {
                            vipActiveEvent.value = true
                            dataSource?.acknowledgePurchase(purchase)
                        } else {
                            dataSource?.consumePurchase(purchase)
                        }

                        ApiServices.getInstance()
                            .consumeCallback(callbackOrderId)
                            .doAfterTerminate {
                                uc.dismissDialogEvent.call()
                            }
                            .subscribe(
                                ConsumeCallbackObserver(this@SubscribeViewModel2, purchase, productId, callbackOrderId)
                            )

                        // Failures while preloading the ad are ignored so they cannot stop the
                        // purchase logging that follows.
                        try {
                            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
                            AdLoadCallback.preload()
                        } catch (e: Exception) {
                        }

                        Analytics2.instance.logPurchaseCheck(1, orderId, "Success", null)

                        val purchaseOrder = purchase.orderId
                        val details = dataSource?.getProductDetails(sku)
                        val offerId: String? = currentGearLive.value?.offerId
                        AnalyticsEvents.logCustomPurchase(true, sku, 1, purchaseOrder, details, null, null, offerId, purchase)

                        val currentGear = currentGearLive.value
                        // Coin and bonus amounts are logged only when the selected gear is the
                        // product just bought, and each only when it is above zero.
                        if (currentGear != null && currentGear.good_id == sku) {
                            val coin11 = currentGear.coin ?: 0
                            if (coin11 > 0) {
                                AnalyticsEvents.logEarnVirtualCurrency(currentGear.coin, "coins")
                            }
                            val bonus = currentGear.bonus ?: 0
                            if (bonus > 0) {
                                AnalyticsEvents.logEarnVirtualCurrency(currentGear.bonus, "bonus")
                            }
                        }

                        // Gears above level 3 are the VIP tier, the same split refreshGears uses
                        // for subscribed users.
                        if ((currentGearLive.value?.level ?: 0) > 3) {
                            EventLogger.logEvent(
                                PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                                "purchase_vip",
                                mapOf("vip_source" to vipSource, "good_id" to sku, "order_id" to orderId)
                            )
                        }
                    }
                })
        }
    }

    // endregion

    // region 订单状态检查

    fun checkOrderStatus() {
        val orderNum = currentGearLive.value?.orderNum
        // Despite its name this holds the gear's good_id, which is what the VIP check and purchase
        // logs below receive.
        val offerId: String? = currentGearLive.value?.good_id

        if (orderCheckState == 3 || orderCheckState == 1) {
            uc.showDialogEvent.call()
        }

        // Without an order number from createOrder there is nothing to query, so the method stops
        // here.
        val copyOfNum = orderNum ?: return
        uc.showDialogEvent.call()
        ApiServices.getInstance().checkThirdOrderStatus(copyOfNum)
            .doAfterTerminate {
                uc.dismissDialogEvent.call()
            }
            .subscribe(object :
                HttpObserver<String?>() {
                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(o: String?) {
                    orderRefreshEvent.call()

                    // Any successful status response counts as paid; the banner and capsule source
                    // events are logged only for VIP products and only when their ids were set.
                    app.content.AppUtils.handlePurchaseSuccess(offerId)
                    val subscribe = DisplayTextUtils.isVipProduct(offerId)
                    if (subscribe) {
                        if (bannerAdId.isNotEmpty()) {
                            EventLogger.logPurchaseSource(
                                "purchase_banner_ad_close", bannerAdId, videoId
                            )
                        }
                        if (capsuleId.isNotEmpty()) {
                            EventLogger.logPurchaseSource(
                                "purchase_list_vip_capsule", capsuleId, videoId
                            )
                        }

                        if ((currentGearLive.value?.level ?: 0) > 3) {
                            EventLogger.logEvent(
                                PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                                "purchase_vip",
                                mapOf(
                                    "vip_source" to vipSource,
                                    "good_id" to offerId,
                                    "order_id" to currentGearLive.value?.orderId
                                )
                            )
                        }
                    }

                    // Prices are in cents: a good_us_price of 499 becomes 4.99, and a missing
                    // price logs 0.0.
                    val payType = paymentResultEvent.value?.list?.getOrNull(selectedPayIndex)?.payType ?: 1
                    val amount = currentGearLive.value?.good_us_price ?: 0
                    val amountInUSD = amount / 100.0
                    AnalyticsEvents.logCustomPurchase(
                        false,
                        offerId,
                        payType,
                        orderNum,
                        null,
                        amountInUSD,
                        null,
                        null
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onApiError(i: Int, s: String?, o: Any?) {
                    super.onApiError(i, s, o)
                    // In state 3 any API error reports the order as unpaid, before the -405
                    // handling below.
                    if (orderCheckState == 3) {
                        orderPaidEvent.value = false
                    }
                    // Code -405 leaves orderCheckState unchanged: in state 1 the check repeats
                    // every 1000 ms for as long as the server keeps answering -405, in state 2 it
                    // reports unpaid once.
                    if (i == -405) {
                        if (orderCheckState == 1) {
                            viewModelScope.launch {
                                delay(1000)
                                checkOrderStatus()
                            }
                        } else if (orderCheckState == 2) {
                            orderPaidEvent.value = false
                        }
                        return
                    }
                    orderCheckState = 0
                }
            })
    }

    // endregion

    // region 列表过滤

    fun refreshGears(selectDefault: Boolean) {
        // 1. 根据订阅状态过滤列表
        val subscribed = subscribedState.value == true
        // Null levels count as 0: levels [2, 4, null] give [4] for a subscribed user and [2, null]
        // otherwise. A null gearListLive yields an empty list rather than null.
        filteredGears.value = (if (subscribed) {
            gearListLive.value?.filter {
                val level = it.level ?: 0;
                level > 3
            }
        } else {
            gearListLive.value?.filter {
                val level = it.level ?: 0;
                level < 4
            }
        }).let { ArrayList(it ?: emptyList()) }

        // 2. 选中默认选项
        if (selectDefault) {
            // Marks only the first filtered gear as selected and clears every other gear's flag;
            // currentGearLive and selectedGearLive are not changed here.
            val list = filteredGears.value
            if (list?.isNotEmpty() == true) {
                selectedIndex = 0
                list.forEachIndexed { index, gear -> gear.isSelected.set(index == selectedIndex) }
            }
        }
    }

    // endregion

    companion object {

        // flags 第 1 位为 0 时 isFirst 为 true；第 2 位为 1 时显示加载框并从服务端刷新
        @JvmStatic
        fun loadGears(
            subViewModel: SubscribeViewModel2,
            flags: Int
        ) {
            // Worked flags: 0 gives a first load from cache when one exists, 2 a first load that
            // always fetches, 1 a later load from cache, and 3 a later load that fetches.
            val isFirst = (flags and 1) == 0
            val isRefresh = (flags and 2) != 0
            subViewModel.pendingPurchases.clear()
            if (isRefresh) {
                subViewModel.uc.showDialogEvent.call()
            }

            val subscribeBean = SubscriptionCache.subscribeBean

            val observable: Single<SubscribeBean>
            // The server is called when a refresh is asked for or nothing is cached; the fetched
            // bean passes through SubscribeConsumer2.subscribeHandler before reaching the
            // observer.
            if (isRefresh || subscribeBean == null) {
                val api = ApiServices.getInstance().getSubscribeGear()
                observable = api.doOnSuccess(SubscribeConsumer2.subscribeHandler)
            } else {
                // Cached gears keep their isSelected flags between loads, so they are cleared
                // before being handed over again.
                subscribeBean.recharge_gear?.forEach {
                    it.isSelected.set(false)
                }
                observable = Single.just(subscribeBean)
            }

            observable
                .doAfterTerminate(
                    PaymentCompleteAction(subViewModel, isRefresh)
                )
                .subscribe(SubscribeListObserver(subViewModel, isFirst))
        }

    }
}

/**
 * Answer to the consume callback sent once the server has checked a Play purchase: the page
 * refreshes and the purchase counts as done; a failure is logged with its order id.
 */
class ConsumeCallbackObserver(
    private val viewModel: SubscribeViewModel2,
    private val purchase: Purchase,
    private val productId: String,
    private val orderId: String
) : HttpObserver<Any>() {
    /**
     * Routes the disposable through the view model's addSubscribe, as every request in this view
     * model does.
     */
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
        // refreshEvent is the signal the page gets that the purchase was completed on the server
        // side.
        viewModel.refreshEvent.call()
        app.content.AppUtils.handlePurchaseSuccess(productId)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Errors are logged together with the order id and purchase so a failed callback can be
        // traced to its store purchase.
        Analytics2.instance.logPurchaseCrash(e, orderId, purchase)
    }
}
