/*
 * Holds the top-up page's state and drives its purchases. Charge products and subscription gears
 * are loaded through ApiServices, with subscription gears and payment methods reused from
 * SubscriptionCache when cached. They are priced from Google Play through billingDataSource in
 * onSkuDetailsLoaded, and the page's choice is held in selectedChargeProduct or
 * selectedSubscribeGear. An order starts in startRechargeOrder; launchBillingFlow then opens
 * Google Play, handlePurchase verifies the result with the server, and consumeOrderPurchase
 * acknowledges or consumes it and reports success through notifyTopUpSuccess. Retention offers
 * come from trackRechargeRetention, fetchWelfareList and fetchCheckinInfo, and updateRetentionGear
 * chooses among them. Results reach the page through the LiveData and SingleLiveEvent fields, and
 * every request's Disposable goes to addSubscribe.
 */
package topup

import app.update.AdLoadCallback
import analytics.EventLogger
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import billing.logging.BillingProductDetails
import command.ActionSource
import command.ActionTrigger

import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.ChargeProduct
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.CheckinBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.pojo.RetentionBean
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.TrackerTopUpBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.welfare.WelfareListData
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource

import app.util2.SubscriptionCache
import app.util2.DisplayTextUtils
import app.util2.SpUtils
import app.util2.SpUtils2

import features.FeatureRegistry
import kotlinx.coroutines.flow.MutableSharedFlow
import app.billing2.applySubscriptionPricing

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import analytics2.Analytics2
import app.loadmore.LoadMoreStatus
import tracking.EventTracker
import tracking.OfferTracking
import analytics.PagePathTracker
import analytics3.AnalyticsEvents
import androidx.lifecycle.viewModelScope
import app.web.layout.ActivityUtils
import command.ItemClickEvent
import kotlinx.coroutines.launch
import app.util2.CustomToast

class TopupViewModel : BaseViewModel() {
    /**
     * Index into the method list of paymentResultEvent. buildOrderBean, insertFirstRechargeOffer
     * and RechargeResultObserver read the entry at this index. An index out of range falls back to
     * pay type 1 or supply 0 through getOrNull.
     */
    @JvmField
    var paymentIndex: Int = 0

    /**
     * Only markRestorePending sets this; isRestorePending reads it.
     */
    @JvmField
    var restorePending: Boolean = false

    /**
     * Null until fetchWelfareList finds a daily item with target "ads"; from then on it is true
     * unless that item's status is 1. isRetentionConfigLoaded counts any non-null value as loaded,
     * and resetAdWelfare sets it to false.
     */
    @JvmField
    var adWelfareAvailable: Boolean? = null

    /**
     * Replaced on each non-null trackRechargeRetention reply. updateRetentionGear,
     * insertFirstRechargeOffer, onSkuDetailsLoaded and consumeOrderPurchase read its
     * rechargeRetention.
     */
    @JvmField
    var retentionBean: RetentionBean? = null

    /**
     * RechargeResultObserver branches on this value (1, 2 or 3) after an API error, and sets it
     * back to 0 for any code other than -405.
     */
    @JvmField
    var paymentType: Int = 0

    /**
     * startRechargeOrder stores the order type of each charge order here; getRetentionType returns
     * it.
     */
    @JvmField
    var selectedGearId: Int? = null

    /**
     * checkPendingOrder shows the loading dialog only when this is 1 or 3.
     */
    @JvmField
    var entrySource: Int = 0

    @JvmField
    var layoutStyle: Int = 0

    @JvmField
    var episodeId: Int = 0

    /**
     * Makes uploadSubscribeDisplay upload at most once per view model. It is set before the
     * request, so a failed upload is not retried.
     */
    @JvmField
    var subscribeDisplayUploaded: Boolean = false

    /**
     * Null until fetchCheckinInfo succeeds; then true when the reply's isSign is not 1.
     * clearCheckinAvailable sets it to false.
     */
    @JvmField
    var checkinAvailable: Boolean? = null

    /**
     * A value above 0 marks a paywall purchase. The product list is then requested with
     * "payWallGear", is_paywall is set in display and order events, and startRechargeOrder adds
     * video_id to the order body.
     */
    @JvmField
    var videoId: Int = 0

    /**
     * Once a load with VIP gears has been displayed, the vip-free and week-offer tracking in
     * loadSubscribeGears is skipped on later loads. Display events are still logged each time.
     */
    @JvmField
    var vipGearShown: Boolean = false

    /**
     * 1 when the current order type is 1; startRechargeOrder sets it on every order, and
     * enableRetentionMode sets it too. consumeOrderPurchase reports the repeat-paid retention only
     * in this mode.
     */
    @JvmField
    var retentionMode: Int = 0

    @JvmField
    var retentionShown: Boolean = false

    @JvmField
    var pageName: String = ""

    @JvmField
    val titleEvent = SingleLiveEvent<String?>()

    /**
     * The non-retention gears of the last product load. loadChargeProducts posts this same list
     * object to chargeProductList, so in-place edits of that value also change this list.
     */
    @JvmField
    var selectedChargeProductList: ArrayList<ChargeProductBean> = ArrayList()

    /**
     * Replaced by each successful loadSubscribeGears; querySkuDetails reads its data.
     */
    @JvmField
    var subscribeGears: AdapterDataEntity<SubscribeRechargeGearBean> = AdapterDataEntity<SubscribeRechargeGearBean>()

    @JvmField
    val chargeProductList = SingleLiveEvent<MutableList<ChargeProductBean>?>()

    @JvmField
    val subscribeGearsLiveData = MutableLiveData(AdapterDataEntity<SubscribeRechargeGearBean>())

    @JvmField
    val chargeStatusEvent = SingleLiveEvent<LoadMoreStatus?>()

    @JvmField
    val subscribeStatusEvent = SingleLiveEvent<LoadMoreStatus?>()

    /**
     * No replay and room for 7 buffered items. A collector that starts late misses earlier items,
     * and an item emitted while nothing collects is dropped.
     */
    @JvmField
    val refreshTrigger = MutableSharedFlow<Any?>(0, 7)

    @JvmField
    val subscribeLoading = SingleLiveEvent<Boolean?>()

    val signEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val retentionUpdatedEvent = SingleLiveEvent<Void?>()

    /**
     * Its action reloads the charge products through loadChargeProducts.
     */
    @JvmField
    val skuRequestTrigger = ActionTrigger<Any>(ActionSource { loadChargeProducts() })

    @JvmField
    val paymentResultEvent = SingleLiveEvent<UserPaymentResult?>()

    @JvmField
    val subscribeDisplayEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val selectedChargeProduct = MutableLiveData<ChargeProductBean?>()

    @JvmField
    val selectedSubscribeGear = MutableLiveData<SubscribeRechargeGearBean?>()

    @JvmField
    val userEvent = SingleLiveEvent<User?>()

    @JvmField
    val purchaseSuccessEvent = SingleLiveEvent<Void?>()

    @JvmField
    val loginRequiredEvent = SingleLiveEvent<Void?>()

    @JvmField
    val subscribeModeEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val skuReadyEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val purchaseCompletedEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val dialogTypeEvent = SingleLiveEvent<Int?>()

    @JvmField
    val retentionRequestTrigger = SingleLiveEvent<Void?>()

    @JvmField
    val retentionPurchaseEvent = SingleLiveEvent<Boolean?>()

    /**
     * Its action runs refreshSubscribeGears with flags 0. That forces a network reload and checks
     * whether the selected gear is now subscribed.
     */
    @JvmField
    val subscribeCommand = ActionTrigger<Any>(ActionSource { refreshSubscribeGears(this, 0) })

    @JvmField
    val retentionSubscribeGear = MutableLiveData<SubscribeRechargeGearBean?>()

    /** A tapped product or gear of the page's lists goes to the purchase flow (uiStateFlow). */
    @JvmField
    val paymentRequestTrigger = ActionTrigger<ItemClickEvent>(command.CommandAction { event: ItemClickEvent? ->
        if (event != null) collectCommandEvent(event)
    })

    @JvmField
    val payWallEvent = SingleLiveEvent<Void?>()

    /**
     * False when the feature registry has no entry for this key.
     */
    @JvmField
    val preferWelfareRetention: Boolean =
        FeatureRegistry.get("prefer_topup_welfare_retention")?.isEnabled ?: false

    /**
     * Must stay declared above showAdRetention, which reads it while the view model is being
     * built.
     */
    @JvmField
    val today: String = DisplayTextUtils.today()

    /**
     * True when the stored "show_ad_retention_topup" value equals today. It is read once at
     * construction, so needsRetentionConfig, canShowAdRetention and hasWelfareRetention keep this
     * answer for the life of the view model.
     */
    @JvmField
    val showAdRetention: Boolean = SpUtils2.getInstance().getString("show_ad_retention_topup") == today

    @JvmField
    val retentionGearEvent = SingleLiveEvent<Int?>()

    @JvmField
    val retentionEvent = SingleLiveEvent<Void?>()

    @JvmField
    val cancelEvent = SingleLiveEvent<Boolean?>()

    @JvmField
    val dismissEvent = SingleLiveEvent<Boolean?>()

    /**
     * Overwritten with response.appendHoldGoodIds() on each successful loadSubscribeGears.
     */
    @JvmField
    var holdGoodIds: String = ""

    /**
     * Read once from the App at construction. When it is null, every store call in this class is
     * skipped through the safe calls.
     */
    @JvmField
    val billingDataSource: BillingDataSource? = (AppUtils.getApp() as App).billingDataSource

    /**
     * A null user is ignored. Otherwise UserManager is updated before userEvent is set.
     */
    fun fetchUserInfo() {
        ApiServices.getInstance().getUserInfo().subscribe(object : HttpObserver<User?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: User?) {
                if (data != null) {
                    UserManager.change(data)
                    userEvent.setValue(data)
                }
            }
        })
    }

    fun setLayoutStyle(style: Int) {
        layoutStyle = style
    }

    fun getEntrySource(): Int {
        return entrySource
    }

    fun setPaymentType(type: Int) {
        paymentType = type
    }

    fun fetchCheckinInfo() {
        ApiServices.getInstance().getCheckinInfo().subscribe(object : HttpObserver<CheckinBean?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: CheckinBean?) {
                if (data != null) {
                    checkinAvailable = data.isSign != 1
                }
            }
        })
    }

    fun uploadSubscribeDisplay(type: Int) {
        if (subscribeDisplayUploaded) return
        subscribeDisplayUploaded = true
        ApiServices.getInstance().uploadSubscribeDisplay(PagePathTracker.pageNameOf(TopupActivity::class.java), type)
            .subscribe(object : HttpObserver<String?>() {
                override fun addDispose(d: Disposable) {
                    this@TopupViewModel.addSubscribe(d)
                }

                override fun onRequestSuccess(data: String?) {
                }
            })
    }

    /**
     * Shows the loading dialog, then requests the product list, passing "payWallGear" when videoId
     * is above 0. doAfterTerminate dismisses the dialog when the request ends. doFinally calls
     * retentionUpdatedEvent on success, error or disposal, so retention views refresh even when
     * loading fails.
     */
    fun loadChargeProducts() {
        uc.showDialogEvent.call()
        ApiServices.getInstance().getProductList(if (videoId > 0) "payWallGear" else null)
            .doAfterTerminate { uc.dismissDialogEvent.call() }
            .doFinally { retentionUpdatedEvent.call() }
            .subscribe(object : HttpObserver<ChargeProduct>() {
                override fun addDispose(d: Disposable) {
                    this@TopupViewModel.addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    chargeStatusEvent.postValue(LoadMoreStatus.Fail)
                }

                // A null rechargeGear leaves the list and the store query untouched; only the
                // title is set.
                override fun onRequestSuccess(response: ChargeProduct) {
                    titleEvent.setValue(response.activityTitle)
                    val rechargeGear = response.rechargeGear
                    if (rechargeGear != null) {
                        //上报充值档位
                        val gearsBeans = rechargeGear.toMutableList()
                        val goods = ArrayList<TrackerTopUpBean>()
                        for (bean in gearsBeans) {
                            // Activity gears with no title of their own take the response's
                            // activityTitle.
                            if (bean.isActivityGear == 1) {
                                val activityTitle = bean.activityTitle
                                if (activityTitle == null || activityTitle.length == 0) {
                                    bean.activityTitle = response.activityTitle
                                }
                            }
                            // Every gear, retention gears included, is reported in the display
                            // event.
                            goods.add(TrackerTopUpBean(bean.goodId, bean.rechargeGearId, bean.templateId))
                        }
                        val param = HashMap<String, Any>()
                        param.put("goods", goods)
                        EventLogger.logDisplay(TopupActivity::class.java, param)

                        // 挽留档之外的普通档位
                        val normalGears = gearsBeans.partition { it.isRetentionGear == 1 }.second
                        selectedChargeProductList = ArrayList(normalGears)
                        chargeProductList.setValue(selectedChargeProductList)
                        //谷歌支付初始化
                        val skuList = rechargeGear.map { it.goodId }.distinct()
                            .filter { DisplayTextUtils.isNotEmpty(it) }.toMutableList()
                        billingDataSource?.querySkuDetails(skuList)
                        skuReadyEvent.postValue(true)
                    }
                }
            })
    }

    fun consumeOrderPurchase(currentPurchase: Purchase) {
        Log.d("recharge_purchase", "consumeOrderPurchase")
        uc.showDialogEvent.call()
        val accountIdentifiers = currentPurchase.accountIdentifiers
        var orderId = ""
        if (accountIdentifiers != null) {
            val accountId = accountIdentifiers.obfuscatedAccountId
            orderId = accountId ?: ""
        }
        // Expects at least one product; an empty product list throws here.
        val productId = currentPurchase.products[0] as String
        val isSubscription = DisplayTextUtils.isSubscribeLink(productId)
        val dataSource = billingDataSource
        if (isSubscription) {
            dataSource?.acknowledgePurchase(currentPurchase)
        } else {
            dataSource?.consumePurchase(currentPurchase)
            // 重复支付挽留折扣，折扣消费后上报
            if (retentionMode == 1 && retentionBean?.rechargeRetention?.retentionGood != null) {
                EventTracker.tracker.trackRetention("repeat_paid_retention",
                    null,
                    videoId,
                    retentionBean?.rechargeRetention?.retentionGood?.isRecharge)
            }
        }
        ApiServices.getInstance().consumeCallback(orderId).doAfterTerminate { uc.dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(d: Disposable) {
                    this@TopupViewModel.addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    Analytics2.instance.logPurchaseCrash(e, orderId, currentPurchase)
                }

                override fun onRequestSuccess(response: String) {
                    notifyTopUpSuccess(this@TopupViewModel, productId)
                }
            })
    }

    fun getRetentionBean(): RetentionBean? {
        return retentionBean
    }

    /**
     * Stores a non-null reply in retentionBean. When the reply carries a retention good, an
     * isRecharge of 0 marks it as a first recharge. The good's id is then sent to the store, so
     * onSkuDetailsLoaded can fill in its price.
     */
    fun trackRechargeRetention() {
        ApiServices.getInstance().rechargeRetention().subscribe(object : HttpObserver<RetentionBean?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: RetentionBean?) {
                if (data == null) {
                    return
                }
                retentionBean = data
                val retentionGood = data.rechargeRetention?.retentionGood
                if (retentionGood != null) {
                    if (retentionBean?.rechargeRetention?.isRecharge == 0) {
                        retentionBean?.rechargeRetention?.isFirstRecharge = true
                    }
                    billingDataSource?.querySkuDetails(listOf(retentionGood.goodId))
                }
            }
        })
    }

    fun getSubscribeLoading(): SingleLiveEvent<Boolean?> {
        return subscribeLoading
    }

    fun getDismissEvent(): SingleLiveEvent<Boolean?> {
        return dismissEvent
    }

    /**
     * Asks the server about the current order. In subscription mode (subscribeModeEvent true) it
     * uses the selected gear's order number, good id and US price; otherwise it uses the selected
     * charge product's. The price is divided by 100, so 499 becomes 4.99. RechargeResultObserver
     * receives the order number as its purchaseToken and that price as its priceCurrencyCode, and
     * logs them as the purchase's transaction id and price.
     */
    fun checkPendingOrder() {
        // 调查订单接口
        val isSubscribe = subscribeModeEvent.getValue() == true
        val orderNum: String? = if (isSubscribe) selectedSubscribeGear.getValue()?.orderNum
        else selectedChargeProduct.getValue()?.orderNum
        val goodId: String? = if (subscribeModeEvent.getValue() == true) selectedSubscribeGear.getValue()?.good_id
        else selectedChargeProduct.getValue()?.goodId
        val usPrice: Int = if (subscribeModeEvent.getValue() == true) {
            selectedSubscribeGear.getValue()?.good_us_price ?: 0
        } else {
            selectedChargeProduct.getValue()?.goodUsPrice ?: 0
        }
        val price = usPrice / 100.0
        if (entrySource == 3 || entrySource == 1) {
            uc.showDialogEvent.call()
        }
        // No request is made without an order number; CreateOrderObserver sets one on the selected
        // gear.
        if (orderNum != null) {
            ApiServices.getInstance().checkThirdOrderStatus(orderNum).doAfterTerminate { uc.dismissDialogEvent.call() }
                .subscribe(RechargeResultObserver(goodId ?: "", this, orderNum, price))
        }
    }

    fun getRetentionUpdatedEvent(): SingleLiveEvent<Void?> {
        return retentionUpdatedEvent
    }

    fun getRetentionRequestTrigger(): SingleLiveEvent<Void?> {
        return retentionRequestTrigger
    }

    /**
     * Uses the cached SubscriptionCache.paymentResult when present. Otherwise it fetches the
     * methods and caches each successful reply through doOnSuccess, so later view models skip the
     * request.
     */
    fun fetchUserPaymentType() {
        val cached = SubscriptionCache.paymentResult
        val single: Single<UserPaymentResult>
        if (cached != null) {
            single = Single.just(cached)
        } else {
            single = ApiServices.getInstance().getUserPaymentType().doOnSuccess { SubscriptionCache.paymentResult = it }
        }
        single.subscribe(object : HttpObserver<UserPaymentResult?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: UserPaymentResult?) {
                if (data != null) {
                    val list = data.list
                    // A list of exactly one method with payType 1 is posted as null; every other
                    // reply, null included, is posted as it is. buildOrderBean then falls back to
                    // pay type 1 when the value is null.
                    if (list != null && list.size == 1) {
                        val payment = data.list?.getOrNull(0)
                        if (payment != null && payment.payType == 1) {
                            paymentResultEvent.setValue(null)
                            return
                        }
                    }
                }
                paymentResultEvent.setValue(data)
            }
        })
    }

    fun getRetentionGearEvent(): SingleLiveEvent<Int?> {
        return retentionGearEvent
    }

    fun getChargeProductList(): SingleLiveEvent<MutableList<ChargeProductBean>?> {
        return chargeProductList
    }

    /**
     * Builds the order body from the current selection: the selected subscription gear when
     * isSubscribe, otherwise the selected charge product. Both paths copy the currency, the gear
     * and template ids (0 when missing), the video and episode ids and the price. payType comes
     * from the method at paymentIndex and defaults to 1 when there is none.
     */
    fun buildOrderBean(isSubscribe: Boolean): RequestOrderBean {
        val param = RequestOrderBean()
        if (isSubscribe) {
            // 会员订阅
            val gear = selectedSubscribeGear.getValue()
            param.currency = gear?.currency_code
            param.rechargeGearId = gear?.recharge_gear_id ?: 0
            param.rechargeTemplateId = gear?.recharge_gear_template_id ?: 0
            param.video_id = videoId
            param.episodes_id = episodeId
            if (gear != null) {
                val goodPrice = gear.goodPrice
                if (goodPrice != null) {
                    param.realPrice = goodPrice.toFloat()
                }
            }
            val payType = paymentResultEvent.getValue()?.list?.getOrNull(paymentIndex)?.payType ?: 1
            param.payType = payType
            // offerType is sent only for pay types other than 1, and defaults to 0.
            if (param.payType != 1) {
                param.offerType = gear?.offer_type ?: 0
            }
            return param
        }
        // 虚拟货币充值
        val productBean = selectedChargeProduct.getValue()
        param.currency = productBean?.currency_code
        param.rechargeGearId = productBean?.rechargeGearId ?: 0
        param.rechargeTemplateId = productBean?.templateId ?: 0
        param.video_id = videoId
        param.episodes_id = episodeId
        if (productBean != null) {
            param.realPrice = productBean.goodPrice
        }
        var payType = 1
        val userPayments = paymentResultEvent.getValue()
        if (userPayments != null) {
            val list = userPayments.list
            if (list != null) {
                val userPayment = list.getOrNull(paymentIndex)
                if (userPayment != null) {
                    payType = userPayment.payType
                }
            }
        }
        param.payType = payType
        return param
    }

    fun clearCheckinAvailable() {
        checkinAvailable = false
    }

    fun getSelectedGearId(): Int? {
        return selectedGearId
    }

    /**
     * Applies store prices to everything loaded so far, matching each entry by product id. Charge
     * products get currency and price from parsePriceInfo and have isGoogleInit set, which
     * startRechargeOrder needs before it will order them. Subscription gears, the retention gear
     * included, are priced by applySubscriptionPricing. The retention gear is set again so its
     * observers see the new price.
     */
    fun onSkuDetailsLoaded(skuList: List<BillingProductDetails>) {
        AdapterDataEntity<SubscribeRechargeGearBean>().pageIndex = 1
        val products = chargeProductList.getValue()
        if (products != null) {
            if (products.isEmpty()) {
                return
            }
            for (bean in products) {
                val detail = skuList.firstOrNull { it.productId == bean.goodId }
                if (detail != null) {
                    val pair = parsePriceInfo(detail)
                    if (pair != null) {
                        bean.currency_code = pair.first
                        bean.goodPrice = pair.second
                        bean.isGoogleInit.set(true)
                        val currency = detail.oneTimePurchaseOfferDetails?.priceCurrencyCode
                        println("dealWithSku sku: " + detail.productId + " currency_code:" + currency)
                    }
                }
            }
        }
        AdapterDataEntity<SubscribeRechargeGearBean>().pageIndex = 1
        val data = (subscribeGearsLiveData.value as AdapterDataEntity<*>).data
        if (data != null) {
            for (item in data) {
                val gear = item as SubscribeRechargeGearBean
                val detail = skuList.firstOrNull { it.productId == gear.good_id }
                if (detail != null) {
                    detail.applySubscriptionPricing(gear)
                }
            }
        }
        val retentionGear = retentionSubscribeGear.getValue()
        if (retentionGear != null) {
            val detail = skuList.firstOrNull { it.productId == retentionGear.good_id }
            if (detail != null) {
                detail.applySubscriptionPricing(retentionGear)
                retentionSubscribeGear.setValue(retentionGear)
            }
        }
        val retentionGood = retentionBean?.rechargeRetention?.retentionGood
        // The recharge retention good is priced only once: a later call finds isGoogleInit set and
        // skips it. retentionUpdatedEvent fires only when the good is priced here.
        if (retentionGood != null && !retentionGood.isGoogleInit.get()) {
            val detail = skuList.firstOrNull { it.productId == retentionGood.goodId }
            val pair = parsePriceInfo(detail)
            if (pair != null) {
                retentionGood.currency_code = pair.first
                retentionGood.goodPrice = pair.second
                retentionGood.isGoogleInit.set(true)
                retentionUpdatedEvent.call()
            }
        }
    }

    fun setEpisodeId(id: Int) {
        episodeId = id
    }

    fun getPurchaseSuccessEvent(): SingleLiveEvent<Void?> {
        return purchaseSuccessEvent
    }

    fun getLoginRequiredEvent(): SingleLiveEvent<Void?> {
        return loginRequiredEvent
    }

    fun isRestorePending(): Boolean {
        return restorePending
    }

    fun getVideoId(): Int {
        return videoId
    }

    fun setPaymentIndex(index: Int) {
        paymentIndex = index
    }

    fun resetAdWelfare() {
        adWelfareAvailable = false
    }

    fun fetchWelfareList() {
        ApiServices.getInstance().getWelfareList().subscribe(object : HttpObserver<WelfareListData?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: WelfareListData?) {
                if (data == null) {
                    return
                }
                val welfareList = data.daily ?: return
                val list = welfareList.list
                if (list == null || list.isEmpty()) {
                    return
                }
                val adItem = list.firstOrNull { it.target == "ads" }
                if (adItem != null) {
                    adWelfareAvailable = adItem.status != 1
                }
            }
        })
    }

    fun getSelectedSubscribeGear(): MutableLiveData<SubscribeRechargeGearBean?> {
        return selectedSubscribeGear
    }

    fun getPayWallEvent(): SingleLiveEvent<Void?> {
        return payWallEvent
    }

    /**
     * Chooses which recharge retention to offer. Without a rechargeRetention whose isRetention is
     * true, it calls retentionRequestTrigger. With a priced retention good, an isRecharge of 0
     * sets the good's expireSecond and emits 1; otherwise the good is marked isRecharge 1 and 2 is
     * emitted. An unpriced retention good calls retentionRequestTrigger. With no retention good,
     * the selected product is used; when none is selected, the first listed product becomes
     * selected. If that product has a priced retention good and a givingRatio exists, the ratio
     * becomes its givingRate, the good becomes the retention good and 2 is emitted. Every other
     * case calls retentionRequestTrigger.
     */
    fun updateRetentionGear() {
        val retention = retentionBean?.rechargeRetention
        if (retention != null && retentionBean?.rechargeRetention?.isRetention == true) {
            val retentionGear = retentionBean?.rechargeRetention?.retentionGood
            if (retentionGear != null) {
                if (retentionGear.isGoogleInit.get()) {
                    if (retentionBean?.rechargeRetention?.isRecharge == 0) {
                        // 首充折扣
                        val retentionTime = retentionBean?.rechargeRetention?.expireSecond
                        // expireSecond defaults to 1800 when the reply has none.
                        retentionGear.expireSecond = retentionTime ?: 1800
                        retentionGearEvent.setValue(1)
                        return
                    }
                    retentionGear.isRecharge = 1
                    retentionBean?.rechargeRetention?.retentionGood = retentionGear
                    retentionGearEvent.setValue(2)
                    return
                }
                retentionRequestTrigger.call()
                return
            }
            if (selectedChargeProduct.getValue() == null) {
                val products = chargeProductList.getValue()
                if (products == null || products.isEmpty()) {
                    retentionRequestTrigger.call()
                    return
                }
            }
            if (selectedChargeProduct.getValue() == null) {
                val products = chargeProductList.getValue()
                selectedChargeProduct.setValue(products?.firstOrNull())
            }
            val product = selectedChargeProduct.getValue()
            if (product != null) {
                val productGear = product.getRetentionGood()
                if (productGear != null) {
                    if (productGear.isGoogleInit.get()) {
                        val givingRatio = retentionBean?.rechargeRetention?.givingRatio
                        if (givingRatio != null) {
                            productGear.givingRate = givingRatio.toDouble()
                            retentionBean?.rechargeRetention?.retentionGood = productGear
                            retentionGearEvent.setValue(2)
                            return
                        }
                        retentionRequestTrigger.call()
                        return
                    }
                    retentionRequestTrigger.call()
                    return
                }
            }
            retentionRequestTrigger.call()
            return
        }
        retentionRequestTrigger.call()
    }

    fun markRestorePending() {
        this.restorePending = true
    }

    /**
     * Shows the loading dialog and starts the Google Play purchase for the selected subscription
     * gear or charge product. It passes the item's good id (empty when none) and the orderId
     * stored on it; only subscriptions pass an offerId.
     */
    fun launchBillingFlow(activity: TopupActivity, isSubscribe: Boolean) {
        uc.showDialogEvent.call()
        val dataSource = billingDataSource
        if (isSubscribe) {
            val gear = selectedSubscribeGear.getValue()
            if (dataSource != null) {
                println("launchBillingFlow sku:" + (gear?.good_id ?: "") + " orderId:" + gear?.orderId)
                dataSource.launchBillingFlow(activity,
                    gear?.good_id ?: "",
                    gear?.orderId,
                    gear?.offerId)
                return
            }
        } else {
            val product = selectedChargeProduct.getValue()
            if (dataSource != null) {
                println("launchBillingFlow sku:" + (product?.goodId ?: "") + " orderId:" + product?.orderId)
                dataSource.launchBillingFlow(activity,
                    product?.goodId ?: "",
                    product?.orderId,
                    null)
            }
        }
    }

    fun handlePurchase(currentPurchase: Purchase) {
        uc.showDialogEvent.call()
        val purchaseToken = currentPurchase.getPurchaseToken()
        val accountIdentifiers = currentPurchase.accountIdentifiers
        var orderId = ""
        if (accountIdentifiers != null) {
            val accountId = accountIdentifiers.obfuscatedAccountId
            orderId = accountId ?: ""
        }
        val productId = currentPurchase.products[0] as String
        Analytics2.instance.logPurchaseUpdate(currentPurchase, "topup")
        Log.d("处理订单",
            "开始验单: orderId:" + orderId + " googleId:" + currentPurchase.orderId)
        if (DisplayTextUtils.isSubscribeLink(productId)) {
            ApiServices.getInstance().checkBillSubs(productId, purchaseToken, orderId, currentPurchase.orderId)
                .subscribe(object : HttpObserver<String?>() {
                    override fun addDispose(d: Disposable) {
                        this@TopupViewModel.addSubscribe(d)
                    }

                    override fun onRequestSuccess(data: String?) {
                        consumeOrderPurchase(currentPurchase)
                        // A failure while preparing the ad preload is swallowed, so the logging
                        // below still runs.
                        try {
                            SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
                            AdLoadCallback.preload()
                        } catch (e: Exception) {
                        }
                        Analytics2.instance.logPurchaseCheck(1, orderId, "Success", null)
                        val googleOrderId = currentPurchase.orderId
                        val orderDetail = billingDataSource?.getSkuDetail(productId)
                        val offerId = selectedSubscribeGear.getValue()?.offerId
                        AnalyticsEvents.logCustomPurchase(true, productId, 1, googleOrderId, orderDetail, null, null, offerId, currentPurchase)
                        trackGoodReward(this@TopupViewModel, productId)
                    }
                })
            return
        }
        ApiServices.getInstance().checkBill(productId, purchaseToken, videoId.toString(),
            orderId,
            currentPurchase.orderId)
            .doAfterTerminate { uc.dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(d: Disposable) {
                    this@TopupViewModel.addSubscribe(d)
                }

                override fun onApiError(code: Int, msg: String?, data: Any?) {
                    super.onApiError(code, msg, data)
                    if (code != -416 && code != -220) {
                        println("checkBill code:" + code + " msg:" + msg)
                        ToastUtils.showMessage(msg)
                    } else {
                        consumeOrderPurchase(currentPurchase)
                    }
                    Analytics2.instance.logPurchaseCheck(code, orderId, "error", msg)
                }

                override fun onRequestSuccess(response: String) {
                    if (productId == null) {
                        retentionPurchaseEvent.call()
                    }
                    consumeOrderPurchase(currentPurchase)
                    try {
                        SubscriptionCache.logDebug("appOpenAd", "appOpenAdTempClose")
                        AdLoadCallback.preload()
                    } catch (e: Exception) {
                    }
                    Analytics2.instance.logPurchaseCheck(1, orderId, "Success", null)
                    val googleOrderId = currentPurchase.orderId
                    val orderDetail = billingDataSource?.getSkuDetail(productId)
                    AnalyticsEvents.logCustomPurchase(false, productId, 1, googleOrderId, orderDetail, null, null, null, currentPurchase)
                    trackGoodReward(this@TopupViewModel, productId)
                }
            })
    }

    fun getPageName(): String {
        return pageName
    }

    fun getPaymentType(): Int {
        return paymentType
    }

    fun getCheckinAvailable(): Boolean? {
        return checkinAvailable
    }

    fun getBillingDataSource(): BillingDataSource? {
        return billingDataSource
    }

    fun getPurchaseCompletedEvent(): SingleLiveEvent<Boolean?> {
        return purchaseCompletedEvent
    }

    fun getUserEvent(): SingleLiveEvent<User?> {
        return userEvent
    }

    fun getLayoutStyle(): Int {
        return layoutStyle
    }

    fun isPreferWelfareRetention(): Boolean {
        return preferWelfareRetention
    }

    /**
     * Shows the first-recharge offer while it has not expired. The stored
     * remain_first_recharge_time1 is compared in seconds with the current time; for example, a
     * stored 1,000,500 with now at 1,000,000 s passes. The retention good takes supply from the
     * selected payment method (0 when none). Entries without a goodId are then removed, and the
     * first-recharge bean built from the good goes to the top of the list, with the first-purchase
     * title and the stored time. The list is changed in place and then set again on
     * chargeProductList.
     */
    fun insertFirstRechargeOffer() {
        val existedTime = SpUtils2.getInstance().prefs.getLong("remain_first_recharge_time1", 0L)
        if (existedTime - System.currentTimeMillis() / 1000 >= 0L) {
            val retentionGood = retentionBean?.rechargeRetention?.retentionGood
            if (retentionGood != null) {
                val supply = paymentResultEvent.getValue()?.list?.getOrNull(paymentIndex)?.supply ?: 0
                retentionGood.supply = supply
                val products = chargeProductList.getValue()
                val chargeGear = retentionGood.getFirstRechargeRetentionBean()
                chargeGear.activityTitle = ActivityUtils.getAppContext().getString(R.string.first_purchase_offer)
                chargeGear.time = existedTime
                products?.removeIf { it.goodId == null }
                products?.add(0, chargeGear)
                chargeProductList.setValue(products)
            }
        }
    }

    fun setEntrySource(source: Int) {
        entrySource = source
    }

    fun reportPopupShow(type: Int) {
        ApiServices.getInstance().popupShow(1).subscribe(object : HttpObserver<String?>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onRequestSuccess(data: String?) {
            }
        })
    }

    fun getPaymentResultEvent(): SingleLiveEvent<UserPaymentResult?> {
        return paymentResultEvent
    }

    fun getSelectedChargeProduct(): MutableLiveData<ChargeProductBean?> {
        return selectedChargeProduct
    }

    fun setPageName(name: String) {
        pageName = name
    }

    fun getPaymentIndex(): Int {
        return paymentIndex
    }

    fun isShowAdRetention(): Boolean {
        return showAdRetention
    }

    fun getEpisodeId(): Int {
        return episodeId
    }

    fun getSubscribeModeEvent(): SingleLiveEvent<Boolean?> {
        return subscribeModeEvent
    }

    fun isRetentionShown(): Boolean {
        return retentionShown
    }

    fun getAdWelfareAvailable(): Boolean? {
        return adWelfareAvailable
    }

    fun getRetentionEvent(): SingleLiveEvent<Void?> {
        return retentionEvent
    }

    fun getToday(): String {
        return today
    }

    fun setVideoId(id: Int) {
        videoId = id
    }

    fun getCancelEvent(): SingleLiveEvent<Boolean?> {
        return cancelEvent
    }

    /**
     * Loads subscription gears from SubscriptionCache unless forceReload is set or nothing is
     * cached; a network reply is cached through doOnSuccess. Cached gears have isSelected cleared
     * first, because Single.just hands back the same bean objects on every load. On error it posts
     * Fail and sets subscribeLoading to true.
     */
    fun loadSubscribeGears(isNeedRequest: Boolean, forceReload: Boolean) {
        val cacheData = SubscriptionCache.subscribeBean
        val single: Single<SubscribeBean>
        if (!forceReload && cacheData != null) {
            val gears = cacheData.recharge_gear
            if (gears != null) {
                for (bean in gears) {
                    bean.isSelected.set(false)
                }
            }
            single = Single.just(cacheData)
        } else {
            single = ApiServices.getInstance().getSubscribeGear().doOnSuccess { SubscriptionCache.subscribeBean = it }
        }
        single.subscribe(object : HttpObserver<SubscribeBean>() {
            override fun addDispose(d: Disposable) {
                this@TopupViewModel.addSubscribe(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                subscribeStatusEvent.postValue(LoadMoreStatus.Fail)
                subscribeLoading.setValue(true)
            }

            override fun onRequestSuccess(response: SubscribeBean) {
                holdGoodIds = response.appendHoldGoodIds()
                // With isNeedRequest, the reply is checked for the gear that was selected before.
                // If found and subscribed, success is reported; if found and not subscribed, the
                // payment-not-completed toast is shown; if not found, nothing happens.
                if (isNeedRequest) {
                    val list = response.recharge_gear
                    val bean: SubscribeRechargeGearBean? = list?.firstOrNull {
                        it.getGood_id() != null && it.getGood_id() == selectedSubscribeGear.getValue()?.good_id
                    }
                    if (bean != null && !bean.is_sub) {
                        val toast = CustomToast(0)
                        toast.setMessage(ActivityUtils.getAppContext().getString(R.string.payment_not_completed))
                        toast.show()
                    } else if (bean != null && bean.is_sub) {
                        notifyTopUpSuccess(this@TopupViewModel,
                            selectedSubscribeGear.getValue()?.good_id ?: "")
                    }
                }
                subscribeLoading.setValue(false)

                val rechargeGear = response.recharge_gear
                if (rechargeGear != null) {
                    val displayList = ArrayList<SubscribeRechargeGearBean>()
                    // When any gear has a level above 3, only those gears are shown, as item type
                    // 2; otherwise all gears are shown as item type 1. For example, levels 2, 4
                    // and 5 show only the level 4 and 5 gears.
                    val hasVip = rechargeGear.any { (it.level ?: 0) > 3 }
                    SubscriptionCache.hasVipGear = hasVip
                    if (hasVip) {
                        displayList.addAll(rechargeGear.filter { (it.level ?: 0) > 3 })
                        for (gear in displayList) {
                            gear.itemType = 2
                        }
                    } else {
                        displayList.addAll(rechargeGear)
                        for (gear in displayList) {
                            gear.itemType = 1
                        }
                    }

                    // subscribeDisplayEvent is always true when there are VIP gears, and otherwise
                    // true only when none of the shown gears is subscribed. The matching display
                    // type (2 or 1) is uploaded once per view model.
                    if (hasVip) {
                        subscribeDisplayEvent.setValue(true)
                        uploadSubscribeDisplay(2)
                    } else {
                        subscribeDisplayEvent.setValue(!displayList.any { it.is_sub })
                        if (true == subscribeDisplayEvent.getValue()) {
                            uploadSubscribeDisplay(1)
                        }
                    }
                    val entity = AdapterDataEntity<SubscribeRechargeGearBean>()
                    subscribeGears = entity
                    entity.data = displayList
                    entity.pageIndex = 1
                    //谷歌支付初始化
                    val skuList = rechargeGear.map { it.getGood_id() ?: "" }.distinct()
                        .filter { DisplayTextUtils.isNotEmpty(it) }.toMutableList()
                    subscribeGearsLiveData.value = subscribeGears
                    subscribeStatusEvent.postValue(LoadMoreStatus.Complete)
                    billingDataSource?.querySkuDetails(skuList)
                    // Per-gear display events are logged only when the list is displayed. The
                    // vip-free events go out for levels 4, 5 and 7, and the week-offer event for
                    // gears with isWeekOff, until vipGearShown is set after a VIP load.
                    if (subscribeDisplayEvent.getValue() == true) {
                        for (gear in displayList) {
                            val param = HashMap<String, Any>()
                            param.put("template_id", gear.recharge_gear_template_id ?: 0)
                            param.put("good_id", gear.good_id ?: 0)
                            param.put("gear_id", gear.recharge_gear_id ?: 0)
                            param.put("video_id", videoId)
                            param.put("is_paywall", if (videoId > 0) 1 else 0)
                            param.put("episode_id", episodeId)
                            EventLogger.logDisplay(TopupActivity::class.java, param)
                            if (vipGearShown) continue

                            if ((gear.level ?: 0) > 3) {
                                if (gear.level == 4) {
                                    EventTracker.tracker.trackVipFree(0,
                                        0,
                                        if (videoId > 0) 1 else 0,
                                        "vip_free_w",
                                        gear.good_id ?: "",
                                        PagePathTracker.pageNameOf(TopupActivity::class.java))
                                } else if (gear.level == 5) {
                                    EventTracker.tracker.trackVipFree(0,
                                        0,
                                        if (videoId > 0) 1 else 0,
                                        "vip_free_m",
                                        gear.good_id ?: "",
                                        PagePathTracker.pageNameOf(TopupActivity::class.java))
                                } else if (gear.level == 7) {
                                    EventTracker.tracker.trackVipFree(0,
                                        0,
                                        if (videoId > 0) 1 else 0,
                                        "vip_free_y",
                                        gear.good_id ?: "",
                                        PagePathTracker.pageNameOf(TopupActivity::class.java))
                                }

                                if (gear.isWeekOff()) {
                                    OfferTracking.Helper.trackWeekOffer(EventTracker.tracker,
                                        gear.offerId ?: "",
                                        gear.good_id ?: "",
                                        PagePathTracker.pageNameOf(TopupActivity::class.java))
                                }
                            }
                        }
                        if (hasVip) vipGearShown = true
                    }
                }
                Log.d("订阅列表", "onRequestSuccess: " + Gson().toJson(response))
            }
        })
    }

    fun updateHoldGoodIds(holdGoodIds: String) {
    }

    fun getDialogTypeEvent(): SingleLiveEvent<Int?> {
        return dialogTypeEvent
    }

    fun getRetentionSubscribeGear(): MutableLiveData<SubscribeRechargeGearBean?> {
        return retentionSubscribeGear
    }

    fun markRetentionShown() {
        retentionShown = true
    }

    fun getRetentionPurchaseEvent(): SingleLiveEvent<Boolean?> {
        return retentionPurchaseEvent
    }

    fun enableRetentionMode() {
        this.retentionMode = 1
    }

    // Top-up screen state and the events it observes under its own names.
    @JvmField
    var recommendType: String = ""

    @JvmField
    var recommendId: Int = 0

    @JvmField
    var videoName: String = ""

    /** The payment method the opener asked for; 0 keeps the server's default. */
    @JvmField
    var defaultPayType: Int = 0

    @JvmField
    var retentionRequested: Boolean = false

    @JvmField
    var skuQueried: Boolean = false

    @JvmField
    val manageSubscribeEvent = SingleLiveEvent<Void?>()

    @JvmField
    val reloadPaymentEvent = SingleLiveEvent<Void?>()

    @JvmField
    val pendingVipEvent = SingleLiveEvent<String?>()

    @JvmField
    val queryOrderEvent = SingleLiveEvent<Void?>()

    @JvmField
    val firstRetentionEvent = SingleLiveEvent<Void?>()

    @JvmField
    val refreshRetentionEvent = SingleLiveEvent<Void?>()

    @JvmField
    val removeFirstRetentionEvent = SingleLiveEvent<Void?>()

    /**
     * collectCommandEvent emits each clicked item into this flow, and collectors of uiStateFlow
     * receive it.
     */
    val uiStateFlow get() = refreshTrigger

    /**
     * Each accessor returns the field of the same name.
     */
    fun manageSubscribeEvent() = manageSubscribeEvent
    fun reloadPaymentEvent() = reloadPaymentEvent
    fun pendingVipEvent() = pendingVipEvent
    fun queryOrderEvent() = queryOrderEvent
    fun firstRetentionEvent() = firstRetentionEvent
    fun refreshRetentionEvent() = refreshRetentionEvent
    fun removeFirstRetentionEvent() = removeFirstRetentionEvent

    fun setRecommendType(type: String) {
        recommendType = type
    }

    fun setRecommendId(id: Int) {
        recommendId = id
    }

    fun getRecommendId(): Int = recommendId

    fun setVideoName(name: String) {
        videoName = name
    }

    fun getVideoName(): String = videoName

    fun setDefaultPayType(type: Int) {
        defaultPayType = type
    }

    fun getDefaultPayType(): Int = defaultPayType

    /** The welfare retention (ad reward or check-in) is offered at most once a day. */
    fun needsRetentionConfig(): Boolean = !showAdRetention

    /**
     * True once either the welfare info or the check-in info has arrived.
     */
    fun isRetentionConfigLoaded(): Boolean = adWelfareAvailable != null || checkinAvailable != null

    fun loadRetentionConfig() {
        fetchWelfareList()
        fetchCheckinInfo()
    }

    /** The recharge retention offer (first or repeat recharge). */
    fun loadFirstRecharge() = trackRechargeRetention()

    fun isRetentionRequested(): Boolean = retentionRequested

    fun markRetentionRequested() {
        retentionRequested = true
    }

    fun requestRetention() = updateRetentionGear()

    /**
     * False when the retention was already shown today. Otherwise it returns the ad welfare flag,
     * which is null while still unknown.
     */
    fun canShowAdRetention(): Boolean? = if (showAdRetention) false else adWelfareAvailable

    /**
     * Same rule as canShowAdRetention, using the check-in flag instead.
     */
    fun hasWelfareRetention(): Boolean? = if (showAdRetention) false else checkinAvailable

    /**
     * Clears both flags, so canShowAdRetention and hasWelfareRetention return false until the
     * flags are fetched again.
     */
    fun markAdRetentionShown() {
        resetAdWelfare()
        clearCheckinAvailable()
    }

    fun trackAdRetention() {
        EventLogger.logEvent("topup_welfare_retention", TopupActivity::class.java,
            hashMapOf<String, Any?>("video_id" to videoId, "episode_id" to episodeId))
    }

    /** The retention type of the last charge order (1 repeat, 3 first recharge). */
    fun getRetentionType(): Int? = selectedGearId

    /** Refreshes the user (coins, VIP) after a payment; [status] is AppViewModel.refreshUserInfo's. */
    fun refreshAfterPay(status: Int) {
        (AppUtils.getApp() as App).appViewModel?.refreshUserInfo(status, false, false)
    }

    /**
     * A subscription order for the selected gear, or with [retentionType] a charge order for the
     * selected product as that retention.
     */
    fun createOrder(subscribeType: Int? = null, retentionType: Int? = null) {
        // A retention order uses flags 1: a charge order for the selected product, with
        // retentionType sent as the order type. Without retentionType, flags 0 make a subscription
        // order for the selected gear, with subscribeType sent.
        if (retentionType != null) {
            startRechargeOrder(this, retentionType, 1)
        } else {
            startRechargeOrder(this, subscribeType, 0)
        }
    }

    fun isSkuQueried(): Boolean = skuQueried

    /** Asks the store for the prices of every product and gear loaded so far. */
    fun querySkuDetails() {
        // Collects every charge product id and subscription gear id, nulls and duplicates
        // included, into one store query. skuQueried records that the query ran.
        skuQueried = true
        val ids = ArrayList<String?>()
        chargeProductList.value?.forEach { ids.add(it.goodId) }
        subscribeGears.data?.forEach { ids.add(it.good_id) }
        billingDataSource?.queryProducts(ids)
    }

    fun cancelVipRetention() {
        retentionSubscribeGear.value = null
    }

    companion object {
        @JvmStatic
        fun notifyTopUpSuccess(vM: TopupViewModel, productId: String) {
            val toast = CustomToast(0)
            toast.setMessage(ActivityUtils.getAppContext().getString(R.string.top_up_success))
            toast.show()
            Log.d("recharge_purchase", "OrderPurchase_onRequestSuccess")
            vM.purchaseSuccessEvent.call()
            app.content.AppUtils.handlePurchaseSuccess(productId)
            vM.purchaseCompletedEvent.setValue(DisplayTextUtils.isSubscribeLink(productId))
        }

        @JvmStatic
        fun parsePriceInfo(detail: BillingProductDetails?): Pair<String, Float>? {
            if (detail != null) {
                try {
                    val micros = detail.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    val scale = 100f
                    val price = micros.toFloat() / 1000000 * scale / scale
                    val currency = detail.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                    return Pair(currency, price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun refreshSubscribeGears(vM: TopupViewModel, flags: Int) {
            vM.loadSubscribeGears((flags and 1) == 0, true)
        }

        // flags 第0位为0走订阅档位，第1位为0时下单带上类型参数，第2位为1时类型按0处理
        @JvmStatic
        fun startRechargeOrder(vM: TopupViewModel, type: Int?, flags: Int) {
            val isSubscribe = (flags and 1) == 0
            val isWelfare = (flags and 2) == 0
            var orderType = type
            if ((flags and 4) != 0) {
                orderType = 0
            }
            val gaid = SpUtils.getInstance("").getString("google_adid")
            // A guest (loginType 0) whose stored ad id is empty, or matches either form checked
            // here, is sent to login and no order is made.
            if (TextUtils.isEmpty(gaid) || "00000000-0000-0000-0000-000000000000" == gaid || gaid!!.startsWith("EMPTY-AD-", false)) {
                if (UserManager.getUser().loginType == 0) {
                    vM.loginRequiredEvent.call()
                    return
                }
            }
            // Only positive video and episode ids go into the extra body.
            val body: MutableMap<String, String?> = LinkedHashMap()
            if (vM.videoId > 0) {
                body.put("video_id", vM.videoId.toString())
            }
            if (vM.episodeId > 0) {
                body.put("episodes_id", vM.episodeId.toString())
            }
            // Reset on every order, so only an order of type 1 puts consumeOrderPurchase in
            // retention mode.
            vM.retentionMode = if (orderType == 1) 1 else 0
            if (isSubscribe) {
                val gear = vM.selectedSubscribeGear.getValue()
                if (gear != null) {
                    // An item is ordered only after onSkuDetailsLoaded has priced it
                    // (isGoogleInit). Otherwise a toast explains why and the dialog is dismissed.
                    if (gear.isGoogleInit.get()) {
                        vM.uc.showDialogEvent.call()
                        val orderBean = vM.buildOrderBean(true)
                        // When bit 1 is set, the type is left out of the request and
                        // CreateOrderObserver receives false as retain.
                        ApiServices.getInstance().createOrder(orderBean, body, if (isWelfare) orderType else null)
                            .doAfterTerminate { vM.uc.dismissDialogEvent.call() }
                            .subscribe(CreateOrderObserver(vM, orderBean, isWelfare))
                        return
                    }
                    ToastUtils.showText(ActivityUtils.getAppContext().getString(R.string.topup_cant_link_to_google))
                    vM.uc.dismissDialogEvent.call()
                    return
                }
                ToastUtils.showText(ActivityUtils.getAppContext().getString(R.string.topup_product_is_null))
                vM.uc.dismissDialogEvent.call()
                return
            }
            val product = vM.selectedChargeProduct.getValue()
            if (product != null) {
                if (product.isGoogleInit.get()) {
                    vM.uc.showDialogEvent.call()
                    val orderBean = vM.buildOrderBean(false)
                    vM.selectedGearId = orderType
                    ApiServices.getInstance().createOrder(orderBean, body, if (isWelfare) orderType else null)
                        .doAfterTerminate { vM.uc.dismissDialogEvent.call() }
                        .subscribe(OrderCreateObserver(vM, orderBean, orderType, isWelfare))
                    return
                }
                ToastUtils.showText(ActivityUtils.getAppContext().getString(R.string.topup_cant_link_to_google))
                vM.uc.dismissDialogEvent.call()
                return
            }
            ToastUtils.showText(ActivityUtils.getAppContext().getString(R.string.topup_product_is_null))
            vM.uc.dismissDialogEvent.call()
        }

        @JvmStatic
        fun trackGoodReward(vM: TopupViewModel, productId: String) {
            val product = vM.selectedChargeProduct.getValue()
            if (product != null && product.goodId == productId) {
                if (product.goodCoin > 0) {
                    AnalyticsEvents.logEarnVirtualCurrency(product.goodCoin, "coins")
                }
                if (product.goodBonus > 0) {
                    AnalyticsEvents.logEarnVirtualCurrency(product.goodBonus, "bonus")
                }
            }
            val gear = vM.selectedSubscribeGear.getValue()
            if (gear != null && gear.good_id == productId) {
                if ((gear.coin ?: 0) > 0) {
                    AnalyticsEvents.logEarnVirtualCurrency(gear.coin, "coins")
                }
                if ((gear.bonus ?: 0) > 0) {
                    AnalyticsEvents.logEarnVirtualCurrency(gear.bonus, "bonus")
                }
            }
        }
    }
}

/**
 * Launched in viewModelScope, so the emit is cancelled along with the view model. With no
 * collector the item is dropped, because refreshTrigger keeps no replay.
 */
internal fun TopupViewModel.collectCommandEvent(event: ItemClickEvent) {
    viewModelScope.launch {
        // 发射信号给 ViewModel 处理请求
        refreshTrigger.emit(event.item)
    }
}

/**
 * Handles the reply to checkThirdOrderStatus from checkPendingOrder. purchaseToken holds the order
 * number and priceCurrencyCode the price after division by 100.
 */
class RechargeResultObserver(
    val productId: String,
    val viewModel: TopupViewModel,
    val purchaseToken: String,
    val priceCurrencyCode: Double) : HttpObserver<Any>() {

    override fun addDispose(disposable: Disposable?) {
        viewModel.addSubscribe(disposable)
    }

    /**
     * Any API error while on payment type 3 sets signEvent to false. Code -405 keeps paymentType:
     * type 1 launches checkCode in viewModelScope, and type 2 sets signEvent to false. Any other
     * code resets paymentType to 0.
     */
    override fun onApiError(code: Int, msg: String?, o: Any?) {
        super.onApiError(code, msg, o)
        val currentPaymentType = viewModel.paymentType
        val signEvent = viewModel.signEvent
        if (currentPaymentType == 3) {
            signEvent.value = false
        }
        if (code == -405) {
            val paymentType = viewModel.paymentType
            if (paymentType == 1) {
                viewModel.viewModelScope.launch {
                    viewModel.checkCode()
                }
                return
            } else if (paymentType == 2) {
                signEvent.value = false
            }
            return
        }
        viewModel.paymentType = 0
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    /**
     * Shows the success toast, then logs the purchase with the selected method's payType (1 when
     * none) and the order number as transaction id. It then reports success the same way
     * notifyTopUpSuccess does.
     */
    override fun onRequestSuccess(o: Any?) {
        val success = ActivityUtils.getAppContext().getString(R.string.top_up_success)
        val toast = CustomToast(0)
        toast.showMessage(success)
        toast.show()

        Log.d("recharge_purchase", "OrderPurchase_onRequestSuccess")

        val currentPaymentData = viewModel.paymentResultEvent.value
        val currentPaymentMethod = currentPaymentData?.list?.getOrNull(viewModel.paymentIndex)

        // 确定paymentMethod参数
        val paymentMethod = currentPaymentMethod?.payType ?: 1

        // 客户端完成购买时发送请求
        AnalyticsEvents.logCustomPurchase(
            useSubscriptionPricing = false,
            itemId = productId,
            paymentMethod = paymentMethod,
            transactionId = purchaseToken,
            billingDetails = null, price = priceCurrencyCode
        )

        viewModel.purchaseSuccessEvent.call()
        app.content.AppUtils.handlePurchaseSuccess(productId)
        viewModel.purchaseCompletedEvent.value = DisplayTextUtils.isSubscribeLink(productId)
    }
}
