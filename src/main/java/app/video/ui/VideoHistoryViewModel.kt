/*
 * Backs the video history screen: it pages through the server's watch history, adds videos to and
 * removes them from the shelf, and drives a subscription purchase from gear lookup to a
 * server-checked acknowledgement. fetchHistory loads one page per call and publishes it through
 * historyListLive and the load-status events. When a page holds a VIP-locked row and no gear
 * lookup has started, it calls fetchSubscribeGear, which picks a gear into selectedGear and asks
 * billingSource for its product details. updateSelectedGear then copies store pricing onto that
 * gear, createOrder3 stores a server order id on it, launchBillingFlow starts the purchase with
 * that id, and handlePurchases matches returned purchases to the id before the server check.
 * Dialogs, toasts and login requests are left to the screen, which observes the events.
 */
package app.video.ui

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import analytics.EventLogger
import analytics2.AppConfig
import analytics2.Analytics2
import app.ui.common.SwitchAction
import app.billing2.applySubscriptionPricing
import command.ActionTrigger
import command.ItemClickEvent
import app.callbacks.ActionDispatcher
import app.favorite.CallbackDispatcher
import app.callbacks.MultiCallback
import app.loadmore.LoadMoreStatus
import app.web.layout.ResourceHelper
import app.subscribe.TypedHttpObserver
import util.ClickUtils
import app.util2.JsonUtils2
import app.util2.SpUtils
import app.util2.CustomToast
import billing.logging.BillingProductDetails
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.VipExpiredResult
import com.alrera.kalostv.pojo.video.CollectIndexBean
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.video.VideoHistoryFragment
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import io.reactivex.rxjava3.disposables.Disposable
import com.android.billingclient.api.Purchase

class VideoHistoryViewModel : BaseViewModel() {
    val pageNumberLive = MutableLiveData(0)
    /**
     * Next page to request. fetchHistory bumps it after every successful load, even an empty one,
     * and resetPageIndex or a confirmed subscription sets it back to 1.
     */
    var pageIndex = 1
    val loadSuccessEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val historyListLive = MutableLiveData<AdapterDataEntity<VideoHistoryBean>>()
    val loadStatusEvent = SingleLiveEvent<LoadMoreStatus>()
    val resultLive = MutableLiveData<Any>()
    var selectedItem: VideoHistoryBean? = null
    var refreshing = false
    /**
     * Set by fetchSubscribeGear before its request. While it is true, fetchHistory starts no
     * further gear lookup and non-mandatory lookups return at once.
     */
    var gearRequesting = false
    /**
     * Read only while editModeLive is true, where it decides whether newly loaded rows are marked
     * 2 or 1.
     */
    var editMode = false
    val editModeLive = MutableLiveData(false)
    /**
     * The gear the purchase flow works on. createOrder3 writes its orderId, which
     * launchBillingFlow and handlePurchases later read, so a new gear selection drops the order
     * link.
     */
    val selectedGear = MutableLiveData<SubscribeRechargeGearBean>()
    val loginRequiredEvent = SingleLiveEvent<Void>()
    val orderCreatedEvent = SingleLiveEvent<Void>()
    val billingReadyLive = MutableLiveData<Boolean>()
    val shelfChangedEvent = SingleLiveEvent<Void>()
    val subscribeSuccessEvent = SingleLiveEvent<Void>()
    val vipExpiredEvent = SingleLiveEvent<VipExpiredResult>()
    /**
     * Nullable, and every billing call below goes through ?., so without a data source the SKU
     * query, purchase launch and acknowledgement are silently skipped.
     */
    val billingSource: BillingDataSource? = (AppUtils.getApp() as App).billingDataSource
    /**
     * Replaced on every successful gear response by the string from appendHoldGoodIds.
     */
    val holdGoodIds = MutableLiveData("")
    val firstLoad = SingleLiveEvent<Boolean>()    // 记录是否是第一次加载 true表示第一次加载, false表示不是第一次加载 用于getVideoHistory的第三个参数

    init {
        // Seeded true so that the first history request sends 1 as its third argument.
        firstLoad.value = true
    }

    /**
     * Built with MultiCallback and this view model. The function backCommand() below returns a
     * different object under the same name.
     */
    val backCommand =
        ActionTrigger<ItemClickEvent>(MultiCallback(this, 20))
    val upgradeCommand = ActionTrigger<Void>(
        CallbackDispatcher(
            this,
            21
        )
    )

    /**
     * Loads page pageIndex and on success appends nothing itself: the whole page goes out in
     * historyListLive, tagged with its page number, for the screen to merge.
     */
    fun fetchHistory(isShowLoading: Boolean = true) {
        // Skips the request whenever ClickUtils.throttleCheck(500, "fetchHistoryData") returns
        // true.
        if (ClickUtils.throttleCheck(500, "fetchHistoryData")) return
        loadingEvent.value = true
        // Captured before the request so the result carries the page that was actually asked for,
        // even if pageIndex is reset while the call is in flight.
        val page = pageIndex
        // The Loading status is shown only for the first page and only when the caller asks for
        // it.
        if (page == 1 && isShowLoading) {
            loadStatusEvent.value = LoadMoreStatus.Loading
        }
        // Asks for 12 rows. The third argument is 1 while firstLoad holds TRUE and 2 otherwise,
        // including when its value is null.
        ApiServices.getInstance()
            .getVideoHistory(
                page,
                12,
                if (firstLoad.value != java.lang.Boolean.TRUE) 2 else 1
            )
            .doAfterTerminate(ActionDispatcher(this, 8))
            .subscribe(object : HttpObserver<List<VideoHistoryBean>>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                // A failure only sets Fail. historyListLive is left alone and pageIndex is not
                // bumped, so the next call retries the same page.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadStatusEvent.value = LoadMoreStatus.Fail
                }

                override fun onRequestSuccess(list: List<VideoHistoryBean>) {
                    val result: AdapterDataEntity<VideoHistoryBean> =
                        AdapterDataEntity<VideoHistoryBean>()
                    // New rows follow the current edit state: with editModeLive true and editMode
                    // true every row gets 2, and with editMode false every row gets 1. Outside
                    // edit mode the rows keep their marks.
                    if (editModeLive.value == true) {
                        if (editMode) {
                            for (bean in list) {
                                bean.checked.set(2)
                            }
                        } else {
                            for (bean in list) {
                                bean.checked.set(1)
                            }
                        }
                    }
                    result.data = list
                    result.pageIndex = page
                    historyListLive.value = result
                    loadSuccessEvent.value = true

                    // An empty page ends paging with End. Any rows at all give Complete, even
                    // fewer than 12.
                    if (list.isEmpty()) {
                        loadStatusEvent.value = LoadMoreStatus.End
                    } else {
                        loadStatusEvent.value = LoadMoreStatus.Complete
                    }

                    // Bumped after the list has been published, so for pageIndex 3 the result says
                    // page 3 and the next call asks for page 4.
                    pageIndex++
                    if (gearRequesting) return

                    // 列表中有会员锁定的视频时，请求订阅档位
                    for (item in list) {
                        // One locked row is enough: the loop stops at the first isVipLock of 1 and
                        // requests gears without the mandatory flag.
                        val isVipLock = item.isVipLock
                        if (isVipLock == 1) {
                            fetchSubscribeGear(false)
                            break
                        }
                    }
                }
            })
    }


    /**
     * Adds the video with the "read_log" source. Only on success does it mark the row as shelved
     * and fire shelfChangedEvent.
     */
    fun addToShelf(item: VideoHistoryBean) {
        val videoId = item.videoId
        ApiServices.getInstance()
            .addVideoShelf(videoId, "read_log")
            .subscribe(object : HttpObserver<CollectIndexBean>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: CollectIndexBean) {
                    // Fired after a successful add, and not awaited: the row is marked before the
                    // popup request finishes.
                    ApiServices.getInstance()
                        .addPositivePopup()
                        .subscribe(TypedHttpObserver(this@VideoHistoryViewModel, 4))

                    item.isShelf.set(1)
                    shelfChangedEvent.call()
                }
            })
    }

    /**
     * Stamps the requested videoId onto the result so the dialog knows which row it belongs to. A
     * null result is still posted, so observers receive null.
     */
    fun fetchVipExpiredData(videoId: Int) {
        ApiServices.getInstance()
            .getVipExpiredData(videoId)
            .subscribe(object : HttpObserver<VipExpiredResult?>() {
                override fun onRequestSuccess(data: VipExpiredResult?) {
                    if (data != null) {
                        data.videoId = videoId
                    }
                    vipExpiredEvent.value = data
                }

                override fun addDispose(disposable: Disposable) {
                    addSubscribe(disposable)
                }
            })
    }

    /**
     * With isMandatory false it selects a gear to sell. With isMandatory true it rechecks whether
     * the already selected gear is now subscribed.
     */
    fun fetchSubscribeGear(isMandatory: Boolean) {
        // A mandatory check runs even while another gear request is marked as in progress.
        if (gearRequesting && !isMandatory) return
        gearRequesting = true
        // The dialog event is fired before the request; the terminate action passed to
        // SwitchAction runs once the stream ends, whether it succeeds or fails.
        getUC().showDialogEvent.call()
        ApiServices.getInstance()
            .getSubscribeGear()
            .doAfterTerminate(SwitchAction(this, 10))
            .subscribe(object : HttpObserver<SubscribeBean>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: SubscribeBean) {
                    val gears = data.appendHoldGoodIds()
                    holdGoodIds.value = gears

                    // Matching is by good_id against the current selection. Gears without a
                    // good_id are skipped, and when no gear matches nothing happens at all.
                    if (isMandatory) {
                        var match: SubscribeRechargeGearBean? = null
                        if (data.recharge_gear != null) {
                            for (gear in data.recharge_gear) {
                                if (gear.good_id == null) continue
                                if (gear.good_id == selectedGear.value?.good_id) {
                                    match = gear
                                    break
                                }
                            }
                        }
                        // The gear exists but is not yet subscribed, so the user is told the
                        // payment is not complete.
                        if (match != null && !match.is_sub) {
                            val toast = CustomToast(0)
                            toast.setText(
                                ResourceHelper.getAppContext().getString(R.string.payment_not_completed)
                            )
                            toast.show()
                        } else if (match != null && match.is_sub) {
                            subscribeSuccessEvent.call()
                            pageIndex = 1
                            fetchHistory(true)
                        }
                    } else {
                        if (data.recharge_gear != null) {
                            val gears = ArrayList(data.recharge_gear)
                            var found: SubscribeRechargeGearBean? = null
                            for (gear in gears) {
                                // A null level counts as 0. For levels 2, null, 4 and 5 the gear
                                // with level 4 is chosen.
                                val level = gear.level
                                if ((level ?: 0) > 3) { // 选择第一个等级大于3的档位
                                    found = gear
                                    break
                                }
                            }
                            // Assigned even when nothing qualifies, which clears any earlier
                            // selection.
                            selectedGear.value = found
                            if (selectedGear.value != null) {
                                // AppConfig.pageSize is set to 1 when a gear was chosen and to 0
                                // when none was.
                                AppConfig.pageSize = 1
                                // A gear already marked as initialised needs no new product query.
                                if (selectedGear.value?.isGoogleInit?.get() == true) {
                                    return
                                }
                                // Only the chosen gear's good_id is queried. The answer is applied
                                // later through updateSelectedGear.
                                val skuList = arrayListOf(selectedGear.value?.good_id)
                                billingSource?.querySkuDetails(skuList)
                            } else {
                                AppConfig.pageSize = 0
                            }
                            return
                        }
                    }
                }
            })
    }

    fun removeFromShelf(item: VideoHistoryBean) {
        ApiServices.getInstance().delFanVideo(item.videoId.toString())
            .doFinally { getUC().dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<CollectIndexBean?>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(data: CollectIndexBean?) {
                    item.isShelf.set(0)
                    shelfChangedEvent.call()
                }
            })
    }

    /**
     * Looks up the product whose productId equals the selected good_id and applies its
     * subscription pricing onto the selected gear in place.
     */
    fun updateSelectedGear(skuList: List<BillingProductDetails>) {
        if (selectedGear.value == null) return
        val matchingSkuDetails =
            skuList.firstOrNull { it.productId == selectedGear.value?.good_id }
        if (matchingSkuDetails != null) {
            matchingSkuDetails.applySubscriptionPricing(selectedGear.value!!)
        }
        // Reassigning the same object makes LiveData notify observers of the in-place change. This
        // happens even when no product matched.
        selectedGear.value = selectedGear.value
    }

    /**
     * The store purchase is tagged with the gear's orderId, which handlePurchases later matches
     * against. The good_id falls back to an empty string.
     */
    fun launchBillingFlow(activity: Activity?) {
        getUC().showDialogEvent.call()
        if (billingSource != null) {
            println(
                "launchBillingFlow sku:${
                    selectedGear.value?.good_id ?: ""
                }" + " orderId:${selectedGear.value?.orderId}"
            )
            billingSource.launchBillingFlow(
                activity,
                selectedGear.value?.good_id ?: "",
                selectedGear.value?.orderId,
                selectedGear.value?.offerId
            )
        }
    }

    fun resetPageIndex() {
        pageIndex = 1
    }

    fun createOrder3() {
        val googleId = SpUtils.getInstance("").getString("google_adid")
        // The login check applies only when the stored google_adid is empty, equals the fixed id
        // compared here, or starts with "EMPTY-AD-". A logged-in user, loginType other than 0,
        // passes through.
        if (TextUtils.isEmpty(googleId) || "00000000-0000-0000-0000-000000000000" == googleId || googleId!!.startsWith(
                "EMPTY-AD-"
            )
        ) {
            // 谷歌ID为空或无效时，只有登录才能支付
            if (UserManager.getUser().loginType == 0) {
                loginRequiredEvent.call() // 未登录，执行登录逻辑
                return // 不执行后续支付逻辑
            }
        }
        // Each early return dismisses the dialog and no order request is sent.
        if (selectedGear.value == null) {
            ToastUtils.showMessage(
                ResourceHelper.getAppContext().getString(R.string.topup_product_is_null)
            )
            getUC().dismissDialogEvent.call()
            return
        }
        // The gear must have been initialised before an order is created for it.
        if (!selectedGear.value!!.isGoogleInit.get()) {
            ToastUtils.showMessage(
                ResourceHelper.getAppContext().getString(R.string.topup_cant_link_to_google)
            )
            getUC().dismissDialogEvent.call()
            return
        }

        getUC().showDialogEvent.call()

        // Built from the selected gear. Missing ids become 0, and realPrice is set only when
        // goodPrice is present.
        val order = RequestOrderBean()
        order.currency = selectedGear.value?.currency_code
        order.rechargeGearId = selectedGear.value?.recharge_gear_id ?: 0
        order.rechargeTemplateId = selectedGear.value?.recharge_gear_template_id ?: 0
        selectedGear.value?.goodPrice?.let { order.realPrice = it.toFloat() }

        ApiServices.getInstance().createOrder(
            order, null, null
        )
            .doAfterTerminate { getUC().dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<String>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                // The response is a JSON string parsed into CreateOrderBean for its orderId.
                override fun onRequestSuccess(result: String) {
                    val orderInfo = JsonUtils2.fromJson2(result, CreateOrderBean::class.java)
                    val orderId: String = orderInfo.orderId
                    // Storing the id on the gear links the coming store purchase to this order.
                    selectedGear.value?.orderId = orderId
                    orderCreatedEvent.call()

                    val map: MutableMap<String, Any> = HashMap()
                    // The event records good_id, or 0 when missing, together with the new order
                    // id.
                    map.put("good_id", selectedGear.value?.good_id ?: 0)
                    map.put("order_id", orderId)
                    if (order.video_id > 0) {
                        map.put("is_paywall", 1)
                    }
                    EventLogger.logCreateOrder(VideoHistoryFragment::class.java, map)
                    Analytics2.instance.logAddToCart(
                        order.realPrice, order.currency, orderId,
                        selectedGear.value?.good_id
                    )
                }

                override fun onApiError(errorCode: Int, msg: String?, data: Any?) {
                    super.onApiError(errorCode, msg, data)
                    ToastUtils.showToast(msg)
                }
            })
    }

    // The history list screen (VideoHistorySubFragment) reads these names.
    private val backEvent = SingleLiveEvent<Void>()
    private val editModeClicked = SingleLiveEvent<Void>()
    private val refreshRequested = SingleLiveEvent<Void>()
    val isEditMode: MutableLiveData<Boolean>
        get() = editModeLive
    val syncEnabled = MutableLiveData(true)
    var selectAll = false
    var allChecked = false
    var fromMyList = false
    var showVipSuccess = false

    /**
     * Returns the private backEvent, not the backCommand trigger property above.
     */
    fun backCommand(): SingleLiveEvent<Void> = backEvent
    fun editModeEvent(): SingleLiveEvent<Void> = editModeClicked
    fun refreshEvent(): SingleLiveEvent<Void> = refreshRequested
    fun shelfChangedEvent(): SingleLiveEvent<Void> = shelfChangedEvent
    fun subscribeSuccessEvent(): SingleLiveEvent<Void> = subscribeSuccessEvent

    /** Good ids that still have an order waiting for payment. */
    fun pendingGoodIds(): String = holdGoodIds.value ?: ""

    /** A VIP-locked row was tapped: load how much the user saved, for the expired dialog. */
    fun onVipLockClicked(videoId: Int) = fetchVipExpiredData(videoId)

    /** Asks the server again whether the pending subscription went through. */
    fun checkPendingOrder(activity: Activity?) = fetchSubscribeGear(true)

    /**
     * Delegates straight to createOrder3.
     */
    fun createOrder() = createOrder3()

    /**
     * Purchases of the order made here (its id rides on the purchase as the obfuscated account
     * id) are verified by the server before the subscription is acknowledged.
     */
    fun handlePurchases(list: List<Purchase>) {
        // Without a stored order id, no purchase can be matched, so the call does nothing.
        val orderId = selectedGear.value?.orderId ?: return
        for (purchase in list) {
            // Only purchases whose account identifier equals the stored order id are handled.
            // Purchases made for other orders are left untouched.
            if (purchase.accountIdentifiers?.obfuscatedAccountId != orderId) continue
            // Only the first product of each purchase is sent for checking.
            val productId = purchase.products[0]
            getUC().showDialogEvent.call()
            // Each matching purchase gets its own check request with the product, token, order id
            // and store order id, each with its own dialog show and dismiss.
            ApiServices.getInstance()
                .checkBillSubs(productId, purchase.purchaseToken, orderId, purchase.orderId)
                .doAfterTerminate { getUC().dismissDialogEvent.call() }
                .subscribe(object : HttpObserver<String>() {
                    override fun addDispose(d: Disposable) {
                        addSubscribe(d)
                    }

                    // The subscription is acknowledged only after the server check succeeds.
                    override fun onRequestSuccess(data: String) {
                        billingSource?.acknowledgeSubscription(purchase)
                        subscribeSuccessEvent.call()
                    }
                })
        }
    }

    companion object {
        /**
         * Reloads whatever page pageIndex holds without resetting it to 1, and remains subject to
         * the throttle check in fetchHistory.
         */
        @JvmStatic
        fun refreshHistory(vm: VideoHistoryViewModel) {
            vm.fetchHistory(true)
        }
    }
}
