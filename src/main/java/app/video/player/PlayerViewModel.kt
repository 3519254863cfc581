/*
 * Holds the player page state and runs its network calls: episode lists and content, ad, free and
 * coin unlocks, paywall charge gears and subscribe gears, order creation and payment checks,
 * recommendation modules and a staged retention flow. Requests go through ApiServices, mostly with
 * an HttpObserver that hands its disposable to addSubscribe, and results reach the screen through
 * LiveData, SingleLiveEvent and StateFlow fields. Gear ids are sent to queryProductDetails, and
 * onProductDetailsLoaded later fills in the store prices and re-fires the ready events. judgeStage
 * and switchStage walk RechargeVipExperimentType in declaration order, and several methods index
 * viewPagerData by currentPosition, which must be set first.
 */
package app.video.player

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.BatchUnlockDataBean
import com.alrera.kalostv.pojo.ChargeProduct
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.RechargeVipExperimentType
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.pojo.RetentionBean
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UnlockEpisodesBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.UserPaymentResult
import com.alrera.kalostv.pojo.UserSubscribeBean
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.alrera.kalostv.pojo.VipExpiredResult
import com.alrera.kalostv.pojo.WebPayGuideBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.pojo.video.VipRecommendVideo
import com.alrera.kalostv.pojo.welfare.TaskCompletedBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.AppUtils as AppProvider
import com.alrera.kalostv.utils.ToastUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import app.util2.BoundedIntStack
import app.util2.SpUtils2
import common.RequestTrace
import app.util2.SubscribeConsumer2
import app.util2.PaymentResultConsumer
import app.util2.SubscriptionCache
import config.UnlockTypeConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.android.billingclient.api.ProductDetails
import com.alrera.kalostv.utils.AppUtils as AppContext
import app.billing2.applySubscriptionPricing
import analytics.EventLogger
import analytics2.Analytics2
import state.PlayerState
import analytics.PagePathTracker
import androidx.lifecycle.ViewModel
import app.content.AppUtils
import app.web.layout.ActivityUtils
import analytics3.AnalyticsEvents
import app.util2.CustomToast
import com.alrera.kalostv.pojo.video.BuyEpisodeBean
import kotlinx.coroutines.delay

/**
 * ViewModel of the video player page.
 */
class PlayerViewModel : BaseViewModel() {
    var pageFlag = false
    var unlockSource: String? = null
    var isFreeTrialDisplayReported = false
    /**
     * End of the running countdown in epoch seconds; 0 means none has started, and startCountdown
     * only starts one while it is 0.
     */
    var countdownEndTime = 0L
    /**
     * Built by initAutoAddShelf, and only when the configured value is non-zero; otherwise it
     * stays null.
     */
    var autoAddShelfCounter: BoundedIntStack? = null
    var retentionBean: RetentionBean? = null
    var resumeFlag = false
    var activityTitle: String? = null
    var videoId = 0
    var notifyChargeLoaded = false
    var isContentLoaded = false
    /**
     * End of the free window in epoch seconds, refreshed from the current episode's content;
     * showRechargeWall multiplies it by 1000 to compare with the clock.
     */
    var freeEndTimeStamp = 0L
    var optionFlag = false
    /**
     * Episode waiting to be unlocked: freeUnlock unlocks this id, and unlockByAd fires
     * adUnlockEvent only when the ad-unlocked episode equals it.
     */
    var unlockEpisodeId = 0
    var adFlag = false
    var entranceIndex = 0
    var payScene: Int? = null
    /**
     * Null until the first content is seen, so the first content can never count as an expiry;
     * after that it holds the last expire time, with 0 for none.
     */
    var lastVipExpireTime: Long? = null
    var payEntrance = 0
    var notifySubscribeLoaded = false
    var autoAddShelf = 0
    var isTriggered = false
    /**
     * Counts retention stages actually shown; switchStage reports the end of the exit flow once it
     * reaches 2.
     */
    var stageCount = 0
    var vipJustExpired = false
    var isEntered = false
    /**
     * Null before the first content, then whether the discount end had already passed at the last
     * check; updateVipState reacts only to a false-to-true change.
     */
    var discountExpired: Boolean? = null
    /**
     * The content that showRechargeWall checks for bought and ad state before showing the wall.
     */
    var currentContent: EpisodesContent? = null
    var isHandled = false
    var isSubscribeDisplayReported = false
    var markCount = 0
    /**
     * True in the exit flow: judgeStage skips the Ads stage, canShowRecommend applies the daily
     * exit-dialog limit, and switchStage may report the end.
     */
    var isExitStage = false
    /**
     * Null when the user has only the default pay type 1 (see loadUserPaymentType); buildOrder
     * then falls back to pay type 1.
     */
    var userPaymentResult: UserPaymentResult? = null
    var unlockFlag = false
    var orderType = 0
    var countdownDisposable: Disposable? = null
    var pageIndex = 0
    var vipExpiredResult: VipExpiredResult? = null
    var isShown = false
    var passwordAttributionId = 0
    var isAdUnlocking = false
    /**
     * Retention subscribe gear, priced by onProductDetailsLoaded and announced through
     * retentionSubscribeReady.
     */
    var selectedSubscribeGear: SubscribeRechargeGearBean? = null
    /**
     * Compared with recommendThreshold by canShowRecommend outside the exit flow.
     */
    var watchCount = 0
    /**
     * Stays -1 until a page is chosen; unlockByAd, judgeStage and showRechargeWall index
     * viewPagerData with it directly, so it must point inside the list before they run.
     */
    var currentPosition = -1
    var isNewVideo = true
    var entranceSource = ""

    /**
     * The list object is edited in place (clear, add, addAll) and never reassigned, so the
     * StateFlow value keeps the same identity and those edits emit nothing to collectors.
     */
    val chargeProducts = MutableStateFlow<MutableList<ChargeProductBean>>(ArrayList())
    val subscribeGearFlow = MutableStateFlow<MutableList<SubscribeRechargeGearBean>>(ArrayList())
    /**
     * Read-only view over the same mutable list held by subscribeGearFlow.
     */
    val subscribeGears: StateFlow<List<SubscribeRechargeGearBean>>
        get() = subscribeGearFlow

    val selectedChargeProduct: MutableLiveData<ChargeProductBean> = MutableLiveData()
    val selectedSubscribe: MutableLiveData<SubscribeRechargeGearBean> = MutableLiveData()
    val autoUnlockNext: MutableLiveData<Boolean> = MutableLiveData()
    val loginRequiredEvent = SingleLiveEvent<Void>()
    val isSubscribePayEvent = SingleLiveEvent<Boolean>()
    val taskCompletedEvent = SingleLiveEvent<TaskCompletedBean>()
    val webPayGuideEvent = SingleLiveEvent<WebPayGuideBean>()
    val videoInfo = MutableLiveData<VideoInfoBean>()
    /** The series info as the more sheet reads it (its batch-unlock row). */
    val autoLockData: MutableLiveData<VideoInfoBean>
        get() = videoInfo
    val reloadEvent = SingleLiveEvent<Void>()
    val switchState = MutableLiveData(false)
    val subscribeListLoaded = SingleLiveEvent<Void>()
    val episodeList = MutableLiveData<List<EpisodeInfoBean>>()
    val episodeGroupList = MutableLiveData<List<EpisodeInfoBean>>()
    val recommendEpisodeList = MutableLiveData<List<EpisodeInfoBean>>()
    val updatedEpisodeList = MutableLiveData<List<EpisodeInfoBean>>()
    val currentEpisodeContent = MutableLiveData<EpisodesContent?>()
    val autoPlayContent = MutableLiveData<EpisodesContent?>()
    val preloadContent = MutableLiveData<EpisodesContent?>()
    val endRecommendContent = MutableLiveData<EpisodesContent?>()
    val rechargeWallContent = MutableLiveData<EpisodesContent?>()
    val contentErrorEvent = MutableLiveData<Void?>()
    val unlockPromptEvent = MutableLiveData<Void?>()
    val fastRequestEvent = MutableLiveData<Void?>()
    val adUnlockEvent = SingleLiveEvent<UnlockEpisodesAdBean>()
    val adIconEvent = MutableLiveData<Void?>()
    val adUsedUpGood = SingleLiveEvent<RetentionGood>()
    val adUsedUpGoodReady = SingleLiveEvent<RetentionGood>()
    val retentionEvent = MutableLiveData<Void?>()
    val exitRecommendList: MutableLiveData<List<DiscoverBean>?> = MutableLiveData()
    val moduleRecommendList: MutableLiveData<List<DiscoverBean>?> = MutableLiveData()
    /**
     * Number of watched episodes needed before canShowRecommend allows the recommend stage outside
     * the exit flow.
     */
    var recommendThreshold = 2
    val batchUnlockData: MutableLiveData<BatchUnlockDataBean?> = MutableLiveData()
    val chargeProductsReady = SingleLiveEvent<Boolean>()
    val subscribeGearsReady = SingleLiveEvent<Boolean>()
    val stageEvent = SingleLiveEvent<RechargeVipExperimentType>()
    val viewPagerData = ArrayList<EpisodesContent>()
    val dismissEvent = SingleLiveEvent<Void>()
    val progressEvent = SingleLiveEvent<Float>()
    val stagesFinishedEvent = SingleLiveEvent<Void>()
    val freeUnlockEvent = SingleLiveEvent<UnlockEpisodesAdBean>()
    val retentionSubscribeReady = SingleLiveEvent<SubscribeRechargeGearBean>()
    val firstRechargeGoodReady = SingleLiveEvent<Void>()
    val endRecommendList: MutableLiveData<List<DiscoverBean>?> = MutableLiveData()
    val userSubscribeInfo = SingleLiveEvent<UserSubscribeInfoBean>()

    // States of the end recommend request
    val recommendStateLoading = 1
    val recommendStateSuccess = 2
    val recommendStateFailed = 3
    /**
     * 0 means the end recommendation was never requested; loadEndRecommend starts only from 0 or
     * the failed state.
     */
    var recommendState = 0

    /**
     * Current step of the retention sequence: judgeStage acts on it, and switchStage moves it to
     * the next enum entry by ordinal.
     */
    var experimentStage: RechargeVipExperimentType = RechargeVipExperimentType.VIPEp2
    val discountEndEvent = SingleLiveEvent<Void>()
    val dialogEvent = SingleLiveEvent<Boolean>()
    var enabledFlag = true
    val vipRecommendVideos = ArrayList<VipRecommendVideo>()
    var holdGoodIds: String = ""

    /**
     * Of these entries, only Recommend is read in this class, by canShowRecommend, which needs it
     * to still be false.
     */
    val stageShown: HashMap<RechargeVipExperimentType, Boolean> =
        hashMapOf(RechargeVipExperimentType.VIPEp2 to false,
            RechargeVipExperimentType.FirstRecharge to false,
            RechargeVipExperimentType.Ads to false,
            RechargeVipExperimentType.Recommend to false)

    //剧集视频剩余时间 秒
    val episodeContentEvent = SingleLiveEvent<EpisodesContent>()
    val toggleEvent = SingleLiveEvent<Boolean>()
    /**
     * The cast throws if the application object is not App; when the billing source is null, every
     * queryProductDetails call below is skipped.
     */
    val billingDataSource: BillingDataSource? = (AppProvider.getApp() as App).billingDataSource

    // Updates the vip state from the content and stops the countdown once the discount has ended
    private fun updateVipState(content: EpisodesContent?, notifyDiscountEnd: Boolean) {
        if (content == null) return
        // vipJustExpired is set only when an earlier non-zero expire time was seen and the new
        // content has none. For example, 1700 followed by null gives true, while a first call with
        // null does nothing.
        if (lastVipExpireTime != null) {
            if (content.vipExpireTime == 0L || content.vipExpireTime == null) {
                if (lastVipExpireTime != 0L) {
                    vipJustExpired = true
                }
            }
        }
        // A null expire time counts as 0, so after the first call lastVipExpireTime is non-null,
        // and PlayerState.isVip is true only for a positive time.
        val vipExpireTime = content.vipExpireTime ?: 0L
        lastVipExpireTime = vipExpireTime
        PlayerState.isVip = vipExpireTime > 0L
        // Seconds of discount left, with the end stamp in seconds against the current millis
        // divided by 1000. For example, an end of 1000 and a now of 1200 s gives -200, so the
        // discount has ended.
        val discountLeft = content.discountEndTimeStamp - System.currentTimeMillis() / 1000L
        // Fires only on the change: discountExpired must be false from an earlier call. On the
        // first call it is null, so an already ended discount neither fires the event nor stops
        // the countdown.
        if (discountExpired == false && discountLeft <= 0L) {
            if (notifyDiscountEnd) {
                discountEndEvent.call()
            }
            countdownDisposable?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
        // Stored after the check so that the next call can see whether the state changed.
        discountExpired = discountLeft <= 0L
    }

    fun pay(
        bean: EpisodesContent,
        isSubscribe: Boolean = false,
        toPlay: Boolean = false,
        payScene: Int = 0,
        orderType: Int = 0
    ) {
        val adId = SpUtils2.getInstance().getString("google_adid")
        // Without a usable advertising id a guest has to log in first
        if (TextUtils.isEmpty(adId) || "00000000-0000-0000-0000-000000000000" == adId
            || adId!!.startsWith("EMPTY-AD-")) {
            // Only guests (loginType 0) are sent to log in; logged-in users continue to the order
            // even without an advertising id.
            if (UserManager.user.loginType == 0) {
                loginRequiredEvent.call()
                return
            }
        }
        // payScene 2 forces orderType 4, whatever the caller passed.
        this.orderType = orderType
        if (payScene == 2) {
            this.orderType = 4
        }
        this.payScene = payScene
        // Query map for createOrder; ids of 0 or less are left out instead of being sent.
        val map: MutableMap<String, String?> = LinkedHashMap()
        if (videoId > 0) {
            map["video_id"] = videoId.toString()
        }
        if (bean.episodesId > 0) {
            map["episodes_id"] = bean.episodesId.toString()
        }
        // Subscribe path: with no selected gear, or a gear whose store price is not loaded yet
        // (isGoogleInit is set by onProductDetailsLoaded), a toast is shown and the dialog closes
        // at once.
        if (isSubscribe) {
            val gear = selectedSubscribe.value
            if (gear != null) {
                if (gear.isGoogleInit.get()) {
                    showLoading()
                    // payScene 5 makes buildOrder leave payType unset.
                    val order = buildOrder(bean, true, payScene == 5)
                    ApiServices.getInstance().createOrder(order, map, null)
                        .doAfterTerminate { uc.dismissDialogEvent.call() }
                        .subscribe(CreateSubscribeOrderObserver(this, toPlay, gear))
                    return
                }
                ToastUtils.showToast(AppContext.getApp().getString(R.string.topup_cant_link_to_google))
                uc.dismissDialogEvent.call()
                return
            }
            ToastUtils.showToast(AppContext.getApp().getString(R.string.topup_product_is_null))
            uc.dismissDialogEvent.call()
            return
        }
        // Charge path: the same checks on selectedChargeProduct, except that failures close the
        // dialog after 500 ms through dismissLoadingDelay.
        val product = selectedChargeProduct.value
        if (product != null) {
            if (product.isGoogleInit.get()) {
                showLoading()
                val order = buildOrder(bean, false, payScene == 5)
                // A payScene of 0 is sent as null; CreateOrderObserver later writes the returned
                // order into this same selectedChargeProduct.
                ApiServices.getInstance().createOrder(order, map, if (payScene != 0) payScene else null)
                    .doAfterTerminate { uc.dismissDialogEvent.call() }
                    .subscribe(CreateOrderObserver(this, payScene, toPlay, product))
                return
            }
            ToastUtils.showToast(AppContext.getApp().getString(R.string.topup_cant_link_to_google))
            dismissLoadingDelay(500)
            return
        }
        ToastUtils.showToast(AppContext.getApp().getString(R.string.topup_product_is_null))
        dismissLoadingDelay(500)
    }

    //拉取订阅档位
    fun loadHoldGoodIds() {
        // Only refreshes holdGoodIds; unlike loadSubscribeGears, it neither runs
        // SubscribeConsumer2 nor touches the gear flow.
        ApiServices.getInstance().getSubscribeGear().subscribe(object :
            HttpObserver<SubscribeBean>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(response: SubscribeBean) {
                holdGoodIds = response.appendHoldGoodIds()
            }
        })
    }

    fun showFirstRecharge(good: RetentionGood?) {
        // Puts the given good on the recharge retention and clears its first-recharge flag;
        // without a retentionBean, only the stage count and the FirstRecharge event happen.
        retentionBean?.rechargeRetention?.retentionGood = good
        retentionBean?.rechargeRetention?.isFirstRecharge = false
        stageCount++
        stageEvent.value = RechargeVipExperimentType.FirstRecharge
    }

    fun loadAdUsedUpReminder() {
        ApiServices.getInstance().getAdUsedUpReminderData().subscribe(object :
            HttpObserver<List<RetentionGood>>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(response: List<RetentionGood>) {
                // Only the first good of the reply is used, and an empty list changes nothing; its
                // price is queried so that onProductDetailsLoaded can fill it and fire
                // adUsedUpGoodReady.
                val good = response.getOrNull(0)
                if (good != null) {
                    adUsedUpGood.value = good
                    val goodId = good.goodId
                    if (goodId != null) {
                        billingDataSource?.queryProductDetails(mutableListOf(goodId))
                    }
                }
            }
        })
    }

    fun loadSubscribeGears(notifyLoaded: Boolean = false, checkPayResult: Boolean = false) {
        // Remembered so that onProductDetailsLoaded fires subscribeGearsReady again once the
        // prices arrive.
        notifySubscribeLoaded = notifyLoaded
        val single = ApiServices.getInstance().getSubscribeGear()
            .doOnSuccess(SubscribeConsumer2.subscribeHandler)
        single.doAfterTerminate { uc.dismissDialogEvent.call() }.subscribe(object :
            HttpObserver<SubscribeBean>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(response: SubscribeBean) {
                holdGoodIds = response.appendHoldGoodIds()
                if (checkPayResult) {
                    // Payment check after a subscribe purchase: the gear with the selected good id
                    // decides the toast. is_sub false shows "not completed", true shows success
                    // and runs handlePurchaseSuccess, and no matching gear shows nothing.
                    val paidGear = response.recharge_gear?.firstOrNull {
                        it.good_id != null && it.good_id == selectedSubscribe.value?.good_id
                    }
                    if (paidGear != null && !paidGear.is_sub) {
                        val tip = CustomToast(0)
                        tip.setMessage(AppContext.getApp().getString(R.string.payment_not_completed))
                        tip.show()
                    } else if (paidGear != null && paidGear.is_sub) {
                        ToastUtils.showToast(AppContext.getApp().getString(R.string.top_up_success))
                        AppUtils.handlePurchaseSuccess(selectedSubscribe.value?.good_id)
                    }
                }
                val gears = response.recharge_gear
                if (gears != null) {
                    // Cleared in place, so the StateFlow does not emit (see chargeProducts).
                    subscribeGearFlow.value.clear()
                    // Gears above level 3 are the vip gears
                    val vipMode = if (gears.firstOrNull { (it.level ?: 0) > 3 } != null) 1 else 0
                    PlayerState.subscribeMode = vipMode
                    if (vipMode != 0) {
                        subscribeGearFlow.value.addAll(gears.filter { (it.level ?: 0) > 3 })
                        for (gear in subscribeGearFlow.value) {
                            gear.itemType = 2
                        }
                    } else {
                        subscribeGearFlow.value.addAll(gears)
                        for (gear in subscribeGearFlow.value) {
                            gear.itemType = 1
                        }
                    }
                    // Prices are asked for every gear id, including gears left out in vip mode.
                    val goodIds = gears.map { it.good_id }.filterNotNull()
                    billingDataSource?.queryProductDetails(goodIds)
                    if (vipMode != 0) {
                        // In vip mode, the first vip gear becomes the retention gear; in mode 0,
                        // selectedSubscribeGear keeps its earlier value.
                        selectedSubscribeGear = subscribeGearFlow.value.firstOrNull()
                    }
                    // The expiry flag from updateVipState is consumed once: the selected gear is
                    // marked unsubscribed and the vip-expired data is fetched through
                    // UnlockObserver kind 1. With no selected gear, the flag is still cleared but
                    // nothing is fetched.
                    if (vipJustExpired) {
                        vipJustExpired = false
                        val gear = selectedSubscribeGear
                        if (gear != null) {
                            gear.is_sub = false
                            ApiServices.getInstance().getVipExpiredData(0)
                                .subscribe(UnlockObserver(this@PlayerViewModel, 1))
                        }
                    }
                    // Can fire before prices are loaded; onProductDetailsLoaded fires it again
                    // when they are. Neither event fires when recharge_gear is null.
                    if (notifyLoaded) {
                        subscribeGearsReady.value = true
                    }
                    subscribeListLoaded.call()
                }
                Log.d("\u8ba2\u9605\u5217\u8868", "onRequestSuccess: " + Gson().toJson(response))
            }
        })
    }

    fun clearM3u8Cache() {
        // Drops the playlist text cached on every pager entry.
        for (content in viewPagerData) {
            content.m3u8String = null
        }
    }

    fun getUnlockType(): String {
        val info = videoInfo.value
        // Builds the source tag from the video info: isFanQie 1 gives fq_free_unlock or fq_unlock,
        // other series give unlock or free_unlock, chosen by isTimeLimitFree, and isIAAVideo 1
        // appends _iaa. For example, isFanQie 0, isTimeLimitFree 1 and isIAAVideo 1 give
        // unlock_iaa; with no info loaded, the result is free_unlock.
        val type = if (info != null && info.isFanQie == 1) {
            if (info.isTimeLimitFree == 1) "fq_free_unlock" else "fq_unlock"
        } else if (info != null && info.isTimeLimitFree == 1) {
            "unlock"
        } else {
            "free_unlock"
        }
        if (info != null && info.isIAAVideo == 1) {
            return type + "_iaa"
        }
        return type
    }

    fun resetAutoAddShelf() {
        autoAddShelf = 0
    }

    fun loadEpisodesList(isBatch: EpisodesGetReason, videoId: Int) {
        Log.d("time_getEpisodesList", "0")
        // The reason decides, inside EpisodesObserver, which LiveData receives the list.
        ApiServices.getInstance().getEpisodesList(videoId).subscribe(EpisodesObserver(isBatch, this))
    }

    fun uploadPasswordAttribution() {
        // Nothing is sent without an attribution id; unlike uploadPasswordAttrView, this keeps the
        // id afterwards.
        if (passwordAttributionId == 0) return
        ApiServices.getInstance().passwordAttribution(passwordAttributionId).subscribe(object :
            HttpObserver<String?>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(data: String?) {
            }
        })
    }

    fun checkOrderStatus() {
        // The last value of isSubscribePayEvent picks either the subscribe gear or the charge gear
        // as the source of the order number, good id and price.
        val orderNum = if (isSubscribePayEvent.value == true) {
            selectedSubscribe.value?.orderNum
        } else {
            selectedChargeProduct.value?.orderNum
        }
        val goodId = if (isSubscribePayEvent.value == true) {
            selectedSubscribe.value?.good_id
        } else {
            selectedChargeProduct.value?.goodId
        }
        val usPrice = if (isSubscribePayEvent.value == true) {
            selectedSubscribe.value?.good_us_price ?: 0
        } else {
            selectedChargeProduct.value?.goodUsPrice ?: 0
        }
        // The stored price is divided by 100; for example, 499 becomes 4.99, and a missing price
        // becomes 0.0.
        val price = usPrice / 100.0
        // Without an order number, nothing is checked and no dialog is shown.
        if (orderNum != null) {
            // Only pay entrances 1 and 3 open the loading dialog, but doAfterTerminate closes it
            // in every case.
            if (payEntrance == 3 || payEntrance == 1) {
                uc.showDialogEvent.call()
            }
            ApiServices.getInstance().checkThirdOrderStatus(orderNum)
                .doAfterTerminate { uc.dismissDialogEvent.call() }
                .subscribe(UserPaymentObserver(goodId ?: "", this, orderNum, price))
        }
    }

    fun setAutoUnlock(enable: Boolean, updateState: Boolean) {
        ApiServices.getInstance().autoBuyEpisodes(if (enable) 1 else 0).subscribe(object :
            HttpObserver<String?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            // The state and the stored preference change only after the server accepts; on failure
            // both keep their old value. With updateState false, the choice is only persisted and
            // observers are not told.
            override fun onRequestSuccess(data: String?) {
                if (updateState) {
                    autoUnlockNext.value = enable
                }
                SpUtils2.getInstance().putBoolean("auto_lock_next", enable)
                Log.d("autoBuyEpisodes_SETTING_AUTO_LOCK_NEXT", enable.toString())
            }
        })
    }

    fun buildOrder(bean: EpisodesContent, isSubscribe: Boolean, skipPayType: Boolean): RequestOrderBean {
        val order = RequestOrderBean()
        // Both paths copy currency, video, episode, gear and template ids from the selected gear;
        // a missing gear leaves the currency null and the ids 0.
        if (isSubscribe) {
            val gear = selectedSubscribe.value
            order.currency = gear?.currency_code
            order.video_id = videoId
            order.episodes_id = bean.episodesId
            order.rechargeGearId = gear?.recharge_gear_id ?: 0
            order.rechargeTemplateId = gear?.recharge_gear_template_id ?: 0
            // realPrice is set only when the gear's store price is present.
            gear?.goodPrice?.let { order.realPrice = it.toFloat() }
            if (!skipPayType) {
                // The selected pay method from loadUserPaymentType, or 1 when no list is stored or
                // nothing in it is selected.
                order.payType = userPaymentResult?.list?.firstOrNull { it.selected }?.payType ?: 1
                // offerType is filled only for subscribe orders whose pay type is not 1, and those
                // orders return early.
                if (order.payType != 1) {
                    order.offerType = gear?.offer_type ?: 0
                    return order
                }
            }
        } else {
            val product = selectedChargeProduct.value
            order.currency = product?.currency_code
            order.video_id = videoId
            order.episodes_id = bean.episodesId
            if (product != null) {
                order.realPrice = product.goodPrice
            }
            order.rechargeGearId = product?.rechargeGearId ?: 0
            order.rechargeTemplateId = product?.templateId ?: 0
            if (!skipPayType) {
                order.payType = userPaymentResult?.list?.firstOrNull { it.selected }?.payType ?: 1
            }
        }
        return order
    }

    // Fills prices of the loaded store products into the charge, subscribe and retention goods
    fun onProductDetailsLoaded(skuList: List<ProductDetails>) {
        // Products with no matching store details keep their old price and isGoogleInit flag, so
        // pay() keeps refusing them.
        val products = chargeProducts.value
        if (!products.isEmpty()) {
            // map is used only for its side effects; the mapped list is discarded.
            products.map { bean ->
                parsePrice(skuList.firstOrNull { it.productId == bean.goodId })?.let { pair ->
                    bean.currency_code = pair.first
                    bean.goodPrice = pair.second
                    bean.isGoogleInit.set(true)
                }
            }
            // The charge flag is one-shot and is reset after notifying. The subscribe flag below
            // is never reset here, so each call with gears fires subscribeGearsReady again.
            if (notifyChargeLoaded) {
                chargeProductsReady.value = true
                notifyChargeLoaded = false
            }
        }
        val gears = subscribeGearFlow.value
        if (!gears.isEmpty()) {
            gears.map { gear ->
                skuList.firstOrNull { it.productId == gear.good_id }?.let {
                    it.applySubscriptionPricing(gear)
                }
            }
            if (notifySubscribeLoaded) {
                subscribeGearsReady.value = true
            }
        }
        // selectedSubscribeGear can come from the retention good in judgeStage rather than from
        // the gear list, so it is priced on its own; retentionSubscribeReady fires each time its
        // details are in the batch.
        val selectedGear = selectedSubscribeGear
        if (selectedGear != null) {
            val details = skuList.firstOrNull { it.productId == selectedGear.good_id }
            if (details != null) {
                details.applySubscriptionPricing(selectedGear)
                retentionSubscribeReady.value = selectedSubscribeGear
            }
        }
        val retentionGood = retentionBean?.rechargeRetention?.retentionGood
        // isGoogleInit guards against pricing the retention good and firing firstRechargeGoodReady
        // twice.
        if (retentionGood != null && !retentionGood.isGoogleInit.get()) {
            val pair = parsePrice(skuList.firstOrNull { it.productId == retentionGood.goodId })
            if (pair != null) {
                retentionGood.currency_code = pair.first
                retentionGood.goodPrice = pair.second
                retentionGood.isGoogleInit.set(true)
                firstRechargeGoodReady.call()
            }
        }
        val adGood = adUsedUpGood.value
        // An already priced ad good ends the method here, so any step added after this block would
        // be skipped in that case.
        if (adGood?.isGoogleInit?.get() == true) {
            return
        }
        val pair = parsePrice(skuList.firstOrNull { it.productId == adGood?.goodId })
        if (pair != null) {
            adGood?.currency_code = pair.first
            adGood?.goodPrice = pair.second
            adGood?.isGoogleInit?.set(true)
            adUsedUpGoodReady.value = adGood
        }
    }

    fun unlockByAd(unlockEpisodesBean: UnlockEpisodesAdBean, isRetrieve: Int = 0) {
        // Stays true until the unlock request terminates, through doFinally below.
        isAdUnlocking = true
        val videoId = this.videoId
        val episodesId = unlockEpisodesBean.episodesId
        val logger = Analytics2.instance
        // Logging failures are swallowed so that they never stop the unlock.
        try {
            val map = HashMap<String, String>()
            map["code"] = "126"
            map["event"] = "logAdUnlock"
            map["unlockEpisodesBean"] = unlockEpisodesBean.toString()
            map["isRetrieve"] = isRetrieve.toString()
            logger.send(map)
        } catch (e: Exception) {
        }
        // fireflyAd forces the safety_net_adv source; otherwise UnlockTypeConfig chooses between
        // getUnlockType() and unlockSource, which may be null.
        val source = if (unlockEpisodesBean.fireflyAd) {
            "safety_net_adv"
        } else {
            if (UnlockTypeConfig.useVideoUnlockType()) getUnlockType() else unlockSource
        }
        ApiServices.getInstance()
            .getUnlockEpisodes(videoId, episodesId, source, unlockEpisodesBean.site, 3, isRetrieve)
            .doFinally { isAdUnlocking = false }
            .subscribe(object : HttpObserver<UnlockEpisodesBean>() {
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                override fun onRequestSuccess(response: UnlockEpisodesBean) {
                    // Any exception in handling, such as currentPosition lying outside
                    // viewPagerData, is swallowed.
                    try {
                        // The episode counts as unlocked on a retrieve, or when today's ad views
                        // equal the number needed; for example, 3 of 3 unlocks, while 2 of 3 only
                        // updates the counters below. adUnlockEvent fires only if the episode is
                        // still the one waiting in unlockEpisodeId.
                        if (isRetrieve == 1 || response.dayReadAdv == response.adUnlockEpisodesNum) {
                            if (episodesId == unlockEpisodeId) {
                                // A copy is posted, so later changes to the passed bean do not
                                // reach observers.
                                adUnlockEvent.value = unlockEpisodesBean.copy()
                            }
                            EventLogger.trackers.sendFullEvent(videoId, episodesId, "ad", 0, 0,
                                entranceSource, entranceIndex)
                            return
                        }
                        // While the current episode is not bought, its ad counters are raised by
                        // one locally; for example, dayReadAdv goes from 1 to 2.
                        val buy = viewPagerData[currentPosition].isBuy
                        if (buy == null || buy != 1) {
                            // Count the watched ad on the current episode
                            val advConfig = viewPagerData[currentPosition].advConfig
                            if (advConfig != null) {
                                advConfig.allUserRead =
                                    (viewPagerData[currentPosition].advConfig?.allUserRead ?: 0) + 1
                            }
                            val dayAdvConfig = viewPagerData[currentPosition].advConfig
                            if (dayAdvConfig != null) {
                                dayAdvConfig.dayReadAdv =
                                    (viewPagerData[currentPosition].advConfig?.dayReadAdv ?: 0) + 1
                            }
                        }
                        // Emitted for bought episodes too, with unchanged counters.
                        episodeContentEvent.value = viewPagerData[currentPosition]
                    } catch (e: Exception) {
                    }
                }
            })
    }

    fun loadModuleRecommend(moduleType: Int) {
        if (videoId <= 0) return
        ApiServices.getInstance().getModuleRecommend(moduleType, videoId).subscribe(object :
            HttpObserver<List<DiscoverBean>?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: List<DiscoverBean>?) {
                // moduleType 6 fills exitRecommendList, which canShowRecommend reads. 13 tags each
                // item with viewItemType 40 for moduleRecommendList, and any other type is
                // dropped.
                if (moduleType == 6) {
                    exitRecommendList.value = data
                    return
                }
                if (moduleType == 13) {
                    data?.forEach { it.viewItemType = 40 }
                    moduleRecommendList.value = data
                }
            }
        })
    }

    fun uploadEnterPlayer() {
        ApiServices.getInstance().uploadEnterPlayer(PlayerState.enterPlayerData).subscribe(object :
            HttpObserver<String>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(response: String) {
            }
        })
    }

    fun reportSubscribeDisplay(type: Int) {
        ApiServices.getInstance()
            .uploadSubscribeDisplay(PagePathTracker.pageNameOf(VideoPlayerActivity::class.java), type)
            .subscribe(object : HttpObserver<String?>() {
                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(data: String?) {
                }
            })
        // For type 2, each gear of level 4, 5 or 7 is also logged under its own name; gears of
        // other levels are skipped.
        if (type == 2) {
            for (gear in subscribeGearFlow.value) {
                val name = when (gear.level) {
                    4 -> "vip_free_w"
                    5 -> "vip_free_m"
                    7 -> "vip_free_y"
                    else -> null
                }
                if (name != null) {
                    EventLogger.trackers.sendIndexed(0, 0, 1, name, gear.good_id ?: "",
                        PagePathTracker.pageNameOf(VideoPlayerActivity::class.java))
                }
            }
        }
    }

    fun uploadShareInfo() {
        ApiServices.getInstance().uploadShareInfo(videoId, 2).subscribe(object : HttpObserver<String?>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(data: String?) {
            }
        })
    }

    fun buyEpisode(episodeBean: EpisodesContent) {
        val episodesId = episodeBean.episodesId
        val videoId = this.videoId
        // BuyEpisodeObserver receives the episode id as its first argument and the video id as its
        // third.
        ApiServices.getInstance().buyEpisodes(videoId, episodesId)
            .subscribe(BuyEpisodeObserver(episodesId, this, videoId))
    }

    fun markTriggered() {
        isTriggered = true
    }

    fun markEntered() {
        isEntered = true
    }

    fun loadUserPaymentType() {
        val cached = SubscriptionCache.paymentResult
        // A result cached in SubscriptionCache skips the request; otherwise PaymentResultConsumer
        // runs on the fresh result before this observer.
        val single: Single<UserPaymentResult> = if (cached != null) {
            Single.just(cached)
        } else {
            ApiServices.getInstance().getUserPaymentType().doOnSuccess(PaymentResultConsumer)
        }
        single.subscribe(object : HttpObserver<UserPaymentResult?>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(data: UserPaymentResult?) {
                // A single default pay type needs no choice
                if (data != null) {
                    val list = data.list
                    if (list != null && list.size == 1) {
                        val payment = data.list?.getOrNull(0)
                        if (payment != null && payment.payType == 1) {
                            userPaymentResult = null
                            return
                        }
                    }
                }
                // Null data also clears the choice, just like a lone pay type 1.
                userPaymentResult = data
            }
        })
    }

    fun markShown() {
        isShown = true
    }

    fun setCurrentVideo(videoId: Int) {
        this.videoId = videoId
        // Marks the video as new and resets the shared play count.
        isNewVideo = true
        PlayerState.videoPlayCount = 0
    }

    fun loadChargeProducts(notifyLoaded: Boolean = false) {
        // Consumed by onProductDetailsLoaded, which sends chargeProductsReady once more after
        // pricing and then resets it.
        notifyChargeLoaded = notifyLoaded
        ApiServices.getInstance().getPaywallGear(videoId).subscribe(object : HttpObserver<ChargeProduct>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(response: ChargeProduct) {
                activityTitle = response.activityTitle
                chargeProducts.value.clear()
                // The stored value is an end time in seconds; for example, 1000 stored at a now of
                // 900 leaves 100 s, so the first recharge offer goes to index 0, ahead of the
                // server gears.
                val remainTime = SpUtils2.getInstance().prefs.getLong("remain_first_recharge_time1", 0L)
                // Put the first recharge offer in front while it is still valid
                if (remainTime - System.currentTimeMillis() / 1000 > 0L) {
                    val retentionGood = retentionBean?.rechargeRetention?.retentionGood
                    if (retentionGood != null) {
                        val firstBean = retentionGood.getFirstRechargeRetentionBean()
                        firstBean.activityTitle = AppContext.getApp().getString(R.string.first_purchase_offer)
                        firstBean.time = remainTime
                        chargeProducts.value.add(0, firstBean)
                    }
                }
                val gears = response.rechargeGear
                if (gears != null) {
                    chargeProducts.value.addAll(gears)
                    for (bean in gears) {
                        // Activity gears without their own title take the response-wide activity
                        // title.
                        if (bean.isActivityGear == 1) {
                            if (bean.activityTitle.isNullOrEmpty()) {
                                bean.activityTitle = response.activityTitle
                            }
                        }
                    }
                    // Null good ids are dropped before the store query.
                    val goodIds = gears.map { it.goodId }.filterNotNull()
                    billingDataSource?.queryProductDetails(goodIds)
                    // Sent before prices are filled in; the flag makes onProductDetailsLoaded send
                    // it once more after pricing.
                    if (notifyLoaded) {
                        chargeProductsReady.value = true
                    }
                }
            }
        })
    }

    fun judgeStage() {
        // Each stage either emits stageEvent and stops, or calls nextStageAndJudge, which advances
        // experimentStage and judges again, so one call can run through several stages.
        when (experimentStage) {
            RechargeVipExperimentType.VIPEp2 -> {
                val vipRetention = retentionBean?.vipRechargeRetention
                if (vipRetention != null) {
                    // VIPEp2 needs an active vip retention and at least 3 recommended videos from
                    // loadVipRecommendVideos. Its good then becomes the selected subscribe gear in
                    // vip mode, and its price is queried.
                    if (vipRetention.isRetention && vipRecommendVideos.size >= 3) {
                        val good = vipRetention.retentionGood
                        if (good != null) {
                            PlayerState.subscribeMode = 1
                            selectedSubscribeGear = good.getSubGearBean()
                            holdGoodIds = good.holdGoodIds?.joinToString(",") ?: ""
                            billingDataSource?.queryProductDetails(arrayListOf(good.goodId))
                        }
                        // The count and the event happen even when the retention good is null.
                        stageCount++
                        stageEvent.value = RechargeVipExperimentType.VIPEp2
                        return
                    }
                    nextStageAndJudge()
                    return
                }
                nextStageAndJudge()
            }
            RechargeVipExperimentType.FirstRecharge -> {
                if (retentionBean?.rechargeRetention != null) {
                    val rechargeRetention = retentionBean?.rechargeRetention
                    if (rechargeRetention != null && rechargeRetention.isRetention) {
                        val good = retentionBean?.rechargeRetention?.retentionGood
                        if (good != null) {
                            val retention = retentionBean?.rechargeRetention
                            // With isRecharge 0, the good is shown as a first-recharge offer with
                            // the retention's expiry, or 1800 s when none is given. Otherwise it
                            // is flagged isRecharge 1 and shown through showFirstRecharge.
                            if (retention != null && retention.isRecharge == 0) {
                                good.expireSecond = retentionBean?.rechargeRetention?.expireSecond ?: 1800
                                stageCount++
                                stageEvent.value = RechargeVipExperimentType.FirstRecharge
                                return
                            }
                            good.isRecharge = 1
                            showFirstRecharge(good)
                            return
                        }
                        // With no retention good, a charge gear is used instead, and the first
                        // loaded gear is picked when nothing is selected; with no gears at all,
                        // the stage is skipped.
                        if (selectedChargeProduct.value == null && chargeProducts.value.isEmpty()) {
                            nextStageAndJudge()
                            return
                        }
                        if (selectedChargeProduct.value == null) {
                            selectedChargeProduct.value = chargeProducts.value.firstOrNull()
                        }
                        val productGood = selectedChargeProduct.value?.getRetentionGood()
                        if (productGood != null) {
                            // The retention's givingRatio becomes the giving rate of the gear's
                            // good, and without a ratio the stage is skipped. When the gear yields
                            // no good, judging stops here without any event.
                            val givingRatio = retentionBean?.rechargeRetention?.givingRatio
                            if (givingRatio != null) {
                                productGood.givingRate = givingRatio.toDouble()
                                showFirstRecharge(productGood)
                                return
                            }
                            nextStageAndJudge()
                        }
                        return
                    }
                }
                nextStageAndJudge()
            }
            RechargeVipExperimentType.Ads -> {
                // In the exit flow, the Ads stage is skipped. Otherwise Ads is emitted while
                // adCannotUnlock() is false, else AddOrRecommend is emitted when
                // isAdCannotUnlockVideo is false; if both fail, nothing is emitted.
                if (isExitStage) {
                    nextStageAndJudge()
                    return
                }
                if (!viewPagerData[currentPosition].adCannotUnlock()) {
                    stageEvent.value = RechargeVipExperimentType.Ads
                    return
                }
                if (!viewPagerData[currentPosition].isAdCannotUnlockVideo) {
                    stageEvent.value = RechargeVipExperimentType.AddOrRecommend
                    return
                }
            }
            RechargeVipExperimentType.AddOrRecommend -> {
                // Launched in viewModelScope, so the recommend decision lands after this call
                // returns.
                viewModelScope.launch {
                    if (canShowRecommend()) {
                        stageCount++
                        stageEvent.value = RechargeVipExperimentType.Recommend
                    } else {
                        nextStageAndJudge()
                    }
                }
            }
            else -> stagesFinishedEvent.call()
        }
    }

    fun initAutoAddShelf() {
        val config = (AppProvider.getApp() as App).appOpenAdConfig
        var shelf = config?.autoAddShelf ?: 0
        autoAddShelf = shelf
        // autoAddShelf keeps the raw config value, and only the counter gets n + 1 through the
        // pre-increment; for example, 3 builds BoundedIntStack(4). A value of 0 leaves the counter
        // as it was.
        if (shelf != 0) {
            autoAddShelfCounter = BoundedIntStack(++shelf)
        }
    }

    fun loadEndRecommend() {
        val state = recommendState
        // Loading or success blocks new calls, so the request repeats only after a failure.
        if (state != 0 && state != recommendStateFailed) {
            return
        }
        Log.d("RecommendOperaEnd", "\u53d1\u8d77\u8bf7\u6c42: ")
        recommendState = recommendStateLoading
        ApiServices.getInstance().getModuleRecommend(10, videoId).subscribe(object :
            HttpObserver<List<DiscoverBean>?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onError(e: Throwable) {
                recommendState = recommendStateFailed
                super.onError(e)
            }

            override fun onRequestSuccess(data: List<DiscoverBean>?) {
                recommendState = recommendStateSuccess
                endRecommendList.value = data
                // The first recommended video's episode list is fetched at once with the reason
                // ChangeVideoEndRecommend; a missing id or an id of 0 skips it.
                val id = data?.getOrNull(0)?.id
                if (id != null && id != 0) {
                    loadEpisodesList(EpisodesGetReason.ChangeVideoEndRecommend, id)
                }
            }
        })
    }

    fun loadEpisodeContent(
        viewPagerData: List<EpisodesContent>,
        position: Int,
        toPlay: Boolean,
        episodesGetReason: EpisodesGetReason = EpisodesGetReason.None
    ) {
        // Only valid indexes send a request, and an out-of-range position fires contentErrorEvent
        // instead. An entry with videoId 0 is skipped without any event.
        if (position <= viewPagerData.size - 1 && position >= 0) {
            val content = viewPagerData[position]
            // checkBuy is 1 only when playing an entry that is already marked bought.
            val checkBuy = if (toPlay && content.isBuy == 1) 1 else 0
            Log.d("getEpisodesContent", "toPlay\uff1a" + toPlay + "   episodesId:" + content.episodesId)
            if (content.videoId == 0) {
                return
            }
            ApiServices.getInstance().getEpisodesContent(content.videoId, content.episodesId, checkBuy)
                .subscribe(object : HttpObserver<EpisodesContent>() {
                    override fun addDispose(disposable: Disposable?) {
                        addSubscribe(disposable)
                    }

                    override fun fastRequest(data: Any?) {
                        fastRequestEvent.value = null
                    }

                    override fun notExistVideo(data: Any?) {
                        val tip = CustomToast(0)
                        tip.setMessage(AppContext.getApp().getString(R.string.The_drama_has_not))
                        tip.show()
                    }

                    override fun onLogError(e: Exception, response: EpisodesContent) {
                        super.onLogError(e, response)
                        val json = Gson().toJson(response)
                        Analytics2.instance.logRequestErrorUI("\u63a5\u53e3\u62a5\u9519",
                            "player_getUrl", e.message, json, "", e, "player_error")
                    }

                    override fun onRequestSuccess(response: EpisodesContent) {
                        isContentLoaded = true
                        Log.d("getEpisodesContent", response.toString())
                        // Content reaching this callback is marked bought; the not-bought reply is
                        // handled by notBuyVideo below.
                        response.isBuy = 1
                        // End-recommend content goes only to endRecommendContent and leaves the
                        // current and preload state alone.
                        if (episodesGetReason == EpisodesGetReason.ChangeVideoEndRecommend) {
                            endRecommendContent.value = response
                            return
                        }
                        // Matched against currentPosition when the reply arrives, not when it was
                        // sent. With current 4, a reply for 4 updates the vip state and
                        // currentEpisodeContent, a reply for 5 goes to preloadContent, and a reply
                        // for 3 is dropped.
                        if (position == currentPosition) {
                            updateVipState(response, false)
                            if (freeEndTimeStamp != response.freeEndTimeStamp) {
                                freeEndTimeStamp = response.freeEndTimeStamp
                            }
                            currentEpisodeContent.value = response
                        }
                        if (position == currentPosition + 1) {
                            preloadContent.value = response
                        }
                    }

                    override fun notBuyVideo(data: Any?) {
                        Log.d("notBuyVideo_visible", "\u63a5\u53e3")
                        // The payload must be an EpisodesContent. For the current page, it is
                        // copied into the pager entry, may fire discountEndEvent through
                        // updateVipState, and is posted to the recharge wall with ads kept on.
                        val notBought = data as EpisodesContent
                        val current = currentPosition
                        if (position == current) {
                            viewPagerData[current].setValue(notBought)
                            updateVipState(notBought, true)
                            notBought.isContinueShowAd = true
                            rechargeWallContent.postValue(notBought)
                        }
                        if (position == currentPosition + 1) {
                            preloadContent.value = notBought
                        }
                    }

                    override fun showError(s: String?) {
                        super.showError(s)
                        // A shown error also fires contentErrorEvent for the screen.
                        contentErrorEvent.value = null
                        Log.d("layoutError_visible", "content")
                    }
                })
            return
        }
        contentErrorEvent.value = null
    }

    fun showRechargeWall() {
        try {
            val current = currentContent
            if (current != null) {
                val buy = current.isBuy
                // The wall is shown only when the current content is neither bought nor an ad, and
                // it shows the pager entry at currentPosition rather than currentContent; index
                // errors are only printed.
                if ((buy == null || buy != 1) && !current.isAd) {
                    Log.d("notBuyVideo_visible", "showRechargeWall")
                    val content = viewPagerData[currentPosition]
                    // freeEndTimeStamp is in seconds; for example, 1000 against a now of 1001000
                    // ms has passed, so the entry loses its time-limited free flag before it is
                    // shown.
                    if (content.isTimeLimitFree == 1 && freeEndTimeStamp * 1000L < System.currentTimeMillis()) {
                        content.isTimeLimitFree = 0
                    }
                    rechargeWallContent.value = content
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadPasswordAttrView() {
        if (passwordAttributionId != 0 && videoId != 0) {
            ApiServices.getInstance().uploadPasswordAttrView(videoId, passwordAttributionId).subscribe(object :
                HttpObserver<String?>() {
                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(data: String?) {
                }
            })
            // Cleared right after sending, whatever the result, so each id is reported once.
            passwordAttributionId = 0
        }
    }

    fun reportPopupShow(type: Int) {
        ApiServices.getInstance().popupShow(type).subscribe(object : HttpObserver<String?>() {
            override fun addDispose(disposable: Disposable?) {
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(data: String?) {
            }
        })
    }

    fun loadVideoInfo() {
        ApiServices.getInstance().getVideoInfo(videoId).subscribe(object : HttpObserver<VideoInfoBean?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: VideoInfoBean?) {
                PlayerState.iaaVideo = data?.isIAAVideo ?: 0
                // Posted with postValue, so observers see it on a later main-thread pass; the
                // batch-unlock list is loaded only when isBulkUnlock is 1, through UnlockObserver
                // kind 0.
                videoInfo.postValue(data)
                if (data != null && data.isBulkUnlock == 1) {
                    ApiServices.getInstance().getBatchUnlockList(videoId)
                        .subscribe(UnlockObserver(this@PlayerViewModel, 0))
                }
            }
        })
    }

    fun freeUnlock(unlockEpisodesBean: UnlockEpisodesAdBean) {
        val api = ApiServices.getInstance()
        val videoId = this.videoId
        // Unlocks unlockEpisodeId, not the episode in the passed bean; the bean only picks the
        // source and is copied into freeUnlockEvent on success.
        val episodesId = unlockEpisodeId
        val source = if (unlockEpisodesBean.fireflyAd) {
            "safety_net_adv"
        } else {
            if (UnlockTypeConfig.useVideoUnlockType()) getUnlockType() else unlockSource
        }
        val info = videoInfo.value
        api.getFreeUnlockEpisodes(videoId, episodesId, source, 0, 3, info?.isIAAVideo ?: 0)
            .subscribe(object : HttpObserver<String?>() {
                override fun addDispose(disposable: Disposable?) {
                    addSubscribe(disposable)
                }

                override fun onRequestSuccess(data: String?) {
                    freeUnlockEvent.value = unlockEpisodesBean.copy()
                }
            })
    }

    fun loadWebPayGuide() {
        ApiServices.getInstance().webPayGuide().subscribe(object : HttpObserver<WebPayGuideBean?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: WebPayGuideBean?) {
                webPayGuideEvent.value = data
            }
        })
    }

    fun loadVipRecommendVideos() {
        RequestTrace.mark(5000, "request_vip_recommend")
        // The trace mark is set on every call, but the request runs only while the list is empty;
        // a null reply keeps the old list.
        if (vipRecommendVideos.isNotEmpty()) return
        ApiServices.getInstance().getVipRecommendVideo().subscribe(object :
            HttpObserver<List<VipRecommendVideo>?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: List<VipRecommendVideo>?) {
                if (data != null) {
                    vipRecommendVideos.clear()
                    vipRecommendVideos.addAll(data)
                }
            }
        })
    }

    // Reports the subscribe display once per mode
    fun reportSubscribeDisplayOnce() {
        val mode = PlayerState.subscribeMode
        // Mode 1 reports type 2 at most once. Mode 0 reports type 1 at most once, and only when no
        // gear is subscribed, while any other mode reports nothing.
        if (1 == mode && !isFreeTrialDisplayReported) {
            isFreeTrialDisplayReported = true
            reportSubscribeDisplay(2)
            return
        }
        if (mode == 0 && !isSubscribeDisplayReported) {
            var subscribed = false
            for (gear in subscribeGearFlow.value) {
                if (gear.is_sub) {
                    subscribed = true
                }
            }
            if (!subscribed) {
                isSubscribeDisplayReported = true
                reportSubscribeDisplay(1)
            }
        }
    }

    fun startCountdown(freeEndTimeStamp: Long) {
        // A non-zero end time makes further calls no-ops, and nothing in this class resets it to
        // 0.
        if (0L != countdownEndTime) return
        countdownEndTime = freeEndTimeStamp
        countdownDisposable = Observable
            .interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile {
                // Ticks every second on the main thread, the first tick at once, until one second
                // past the end. With an end of 100, a now of 100 gives 0 > -1 and still ticks,
                // while 101 gives -1 and stops.
                countdownEndTime - System.currentTimeMillis() / 1000L > -1L
            }
            .subscribe {
                // Each tick fires episodeContentEvent without any content.
                episodeContentEvent.call()
            }
    }

    fun loadRechargeRetention() {
        ApiServices.getInstance().rechargeRetention()
            .doAfterTerminate { uc.dismissDialogEvent.call() }
            .subscribe(EpisodeActionObserver(this, 1))
    }

    fun loadUserSubscribe(checkPayResult: Boolean = false) {
        ApiServices.getInstance().getUserSubscribe().subscribe(object : HttpObserver<UserSubscribeBean?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: UserSubscribeBean?) {
                val infoList = data?.subscribe_info ?: return
                // A pending vip subscription is one with a level above 3 and status 5.
                val pendingInfo = infoList.firstOrNull { (it.level ?: 0) > 3 && it.status == 5 }
                // Reads the stored info before the assignment below replaces it. If info was
                // pending before and none is pending now, the purchase is treated as done, and the
                // success handling runs for the old good id.
                if (checkPayResult && pendingInfo == null && userSubscribeInfo.value != null) {
                    ToastUtils.showToast(AppContext.getApp().getString(R.string.top_up_success))
                    AppUtils.handlePurchaseSuccess(userSubscribeInfo.value?.good_id)
                }
                userSubscribeInfo.value = pendingInfo
            }
        })
    }

    fun clearHandled() {
        isHandled = false
    }

    fun switchStage(notifyFinish: Boolean, advance: Boolean = true) {
        // Moves to the next enum entry by ordinal, unless the stage is already the last one or
        // advance is false.
        if (experimentStage.ordinal < RechargeVipExperimentType.values().size - 1 && advance) {
            experimentStage = RechargeVipExperimentType.values().first {
                it.ordinal == experimentStage.ordinal + 1
            }
        }
        // Outside the exit flow, any stage declared after Ads is pulled back to Ads.
        if (!isExitStage) {
            if (experimentStage.ordinal > RechargeVipExperimentType.Ads.ordinal) {
                experimentStage = RechargeVipExperimentType.Ads
            }
        }
        // The end is reported only in the exit flow, once two stages have been shown or the stage
        // is past AddOrRecommend.
        if (notifyFinish && isExitStage
            && (stageCount == 2 || experimentStage.ordinal > RechargeVipExperimentType.AddOrRecommend.ordinal)) {
            stagesFinishedEvent.call()
        }
    }

    fun loadTaskCompleted() {
        ApiServices.getInstance().getSpecifiedTaskCompleted().subscribe(object :
            HttpObserver<TaskCompletedBean?>() {
            override fun addDispose(d: Disposable) {
                addSubscribe(d)
            }

            override fun onRequestSuccess(data: TaskCompletedBean?) {
                taskCompletedEvent.value = data
            }
        })
    }

    fun canShowRecommend(): Boolean {
        val list = exitRecommendList.value
        // Needs a non-empty exit list and Recommend not yet shown. In the exit flow, the last exit
        // dialog must be on another day, or fewer than 2 must have been shown today; for example,
        // 2 dialogs today gives false. Outside it, watchCount must reach recommendThreshold.
        return list != null && list.isNotEmpty()
                && stageShown[RechargeVipExperimentType.Recommend] == false
                && (if (isExitStage) (SpUtils2.getInstance().prefs.getInt("last_exit_dialog_date", 0)
                    != Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                    || SpUtils2.getInstance().prefs.getInt("today_exit_dialog_num", 0) < 2)
                else watchCount >= recommendThreshold)
    }

    fun nextStageAndJudge() {
        // Advances without reporting the end, then judges again, which can recurse through further
        // stages.
        switchStage(false, true)
        judgeStage()
    }

    override fun onCleared() {
        super.onCleared()
        // The countdown is never passed to addSubscribe, so it is disposed here.
        countdownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    companion object {
        @JvmStatic
        fun updateLimitState(viewModel: PlayerViewModel, state: Int) {
            viewModel.limitState = state
        }

        @JvmStatic
        fun recordExitDialogShown() {
            val lastDate = SpUtils2.getInstance().prefs.getInt("last_exit_dialog_date", 0)
            val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val todayNum = SpUtils2.getInstance().prefs.getInt("today_exit_dialog_num", 0)
            var num = 1
            // One counter per day of the year: a new day stores the date and restarts at 1, while
            // the same day adds one. For example, stored day 40 with count 1 becomes 2 on day 40,
            // and 1 on day 41.
            if (lastDate != today) {
                SpUtils2.getInstance().putInt("last_exit_dialog_date", today)
            } else {
                num = 1 + todayNum
            }
            SpUtils2.getInstance().putInt("today_exit_dialog_num", num)
        }

        // Currency code and price of a store product
        @JvmStatic
        fun parsePrice(details: ProductDetails?): Pair<String, Float>? {
            if (details != null) {
                try {
                    // Store prices are in micros, so 4990000 becomes 4.99. Details without a
                    // one-time offer give price 0 and an empty currency rather than null.
                    val micros = details.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    val price = micros.toFloat() / 1000000 * 100f / 100f
                    val currency = details.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
                    return Pair(currency, price)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }
    }



    var episodeNum: Int? = null

    var checkState = 0
    /**
     * CreateOrderObserver sets this false when the order reply arrives.
     */
    var isLoading = SingleLiveEvent<Boolean>()

    var sourcePage = ""

    val episodeLiveData = MutableLiveData<MutableList<EpisodeInfoBean>?>()

    val vipExpiredEvent = SingleLiveEvent<Boolean>()

    val otherEpisodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()
    val episodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()
    val recentEpisodesLiveData = SingleLiveEvent<List<EpisodeInfoBean>>()

    var currentEpisodeLiveData = MutableLiveData<EpisodeInfoBean?>(null)

    // the index that video is playing: the pager position the episode content is loaded for
    var currentIndex: Int
        get() = currentPosition
        set(value) {
            currentPosition = value
        }

    /** The page entry playing now; the player screen sets it when a page is selected. */
    var currentEpisode: EpisodesContent? = null
    val episodes: ArrayList<EpisodesContent>
        get() = viewPagerData
    val episodesContent: EpisodesContent?
        get() = currentEpisodeContent.value

    var episodeId = 0

    /** Playback speed picked in the speed popup, applied by the player screen. */
    val speed = MutableLiveData(1.0f)
    val orderCreated = MutableLiveData<Boolean>()
    var isAdShowing = false
    @JvmField var limitReached = false
    /**
     * Written by the companion's updateLimitState.
     */
    var limitState = 0
    var isSubscribed = false
    var pendingCheck = false
    var showControls = true
    var seekEnabled = true
    var popupData: EpisodesContent? = null

    fun showLoading() {
        uc.showDialogEvent.call()
    }

    /** Closes the loading dialog after [delayMillis], so a toast shown with it can be read. */
    fun dismissLoadingDelay(delayMillis: Long) {
        viewModelScope.launch {
            delay(delayMillis)
            uc.dismissDialogEvent.call()
        }
    }

    @JvmName("markLimitReached")
    fun setLimitReached(reached: Boolean) {
        limitReached = reached
    }

    /** Called each second of the 10 to 15 s window: a viewer without a subscription gets the guide check. */
    fun onPlayTick() {
        if (!isSubscribed && !isSubscribeDisplayReported) {
            pendingCheck = true
        }
    }

    fun playEpisode(list: List<EpisodesContent>, index: Int, toPlay: Boolean) {
        // currentPosition must be set before loadEpisodeContent, because its callbacks compare the
        // reply's position with currentPosition.
        currentPosition = index
        currentEpisode = list.getOrNull(index)
        loadEpisodeContent(list, index, toPlay)
    }

    val batchUnlockLiveData = SingleLiveEvent<BatchUnlockDataBean>()

    /** The gear being paid (pay() reads it as selectedChargeProduct; CreateOrderObserver writes the order into it). */
    val productLiveData: MutableLiveData<ChargeProductBean>
        get() = selectedChargeProduct

    fun onCheckCodeDone() {
    }

    fun loadEpisodes(
        contents: List<EpisodesContent>,
        startIndex: Int,
        replace: Boolean,
        reason: EpisodesGetReason
    ) {
    }

    /**
     * Handles a coin purchase of one episode. It shows a success toast, stores the remaining coins
     * and bonus on the user, clears currentEpisodeLiveData when the bought episode is the one at
     * currentIndex, and logs the purchase.
     */
    private class BuyEpisodeObserver(
        val episodeIndex: Int,
        val viewModel: PlayerViewModel,
        val eventType: Int
    ) : HttpObserver<Any>() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        /**
         * After the base error handling, purchaseFailedEvent is fired.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            viewModel.purchaseFailedEvent.call()
            Log.d("recharge_purchase", "error")
        }

        override fun onRequestSuccess(result: Any?) {
            val bean = result as BuyEpisodeBean?
            CustomToast(0).apply {
                showMessage(ActivityUtils.getAppContext().getString(R.string.successfully_unlocked))
                show()
            }
            val user = UserManager.getUser()
            // A null reply sets both balances to 0.
            user.coins = bean?.residueCoin ?: 0
            user.bonus = bean?.residueBonus ?: 0
            UserManager.change(user)
            // getOrNull keeps a currentIndex of -1, or one past the list, from throwing; the
            // comparison is then simply false.
            if (episodeIndex == viewModel.viewPagerData.getOrNull(viewModel.currentIndex)?.episodesId) {
                viewModel.currentEpisodeLiveData.setValue(null)
            }
            EventLogger.trackers.sendFullEvent(
                eventType,
                episodeIndex,
                "default",
                bean?.consumeCoin,
                bean?.consumeVoucher,
                viewModel.sourcePage,
                viewModel.episodeNum,
            )
            Log.d("recharge_purchase", "onRequestSuccess")
        }
    }

    /**
     * Sends a fetched episode list to one of the view model's LiveData fields, chosen by the
     * reason.
     */
    private class EpisodesObserver(
        val reason: EpisodesGetReason,
        val viewModel: PlayerViewModel
    ) :
        HttpObserver<Any>() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        /**
         * A missing video clears episodeLiveData.
         */
        override fun notExistVideo(any: Any?) {
            viewModel.episodeLiveData.value = null
        }

        override fun onRequestSuccess(result: Any?) {
            // Unchecked cast: the reply must be a List<EpisodeInfoBean>.
            val episodes = result as List<EpisodeInfoBean>
            Log.d("time_getEpisodesList", "1")
            // branches on the declaration position of the reason
            when (reason.ordinal) {
                // Ordinals 2 and 5 go to episodesLiveData and 1 goes to recentEpisodesLiveData.
                // Ordinal 3 caches the list in SharedTransitionState and passes the first entry's
                // contents to loadEpisodes, and every other ordinal, including 0, goes to
                // otherEpisodesLiveData. Reordering EpisodesGetReason changes this routing.
                2, 5 -> {
                    viewModel.episodesLiveData.value = episodes
                }

                1 -> {
                    viewModel.recentEpisodesLiveData.value = episodes
                }

                3 -> {
                    SharedTransitionState.cachedList = episodes
                    episodes.getOrNull(0)?.lists?.let {
                        viewModel.loadEpisodes(
                            it, 0, false,
                            EpisodesGetReason.ChangeVideoEndRecommend
                        )
                    }
                }

                else -> {
                    viewModel.otherEpisodesLiveData.value = episodes
                }
            }
        }
    }

    /**
     * Handles the order status check started by checkOrderStatus. On success, it runs the
     * purchase-success handling for productId and logs a purchase with the selected pay type, or 1
     * by default, and the price.
     */
    class UserPaymentObserver(
        val sourcePage: String,
        val viewModel: PlayerViewModel,
        val productId: String,
        val price: Double,
    ) :
        HttpObserver<Any>() {
        override fun addDispose(disposable: Disposable?) {
            viewModel.addSubscribe(disposable)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onRequestSuccess(result: Any?) {
            // A reply that is not a String throws here.
            val data = result as String
            AppUtils.handlePurchaseSuccess(productId)
            val payType =
                viewModel.userPaymentResult?.list?.firstOrNull { it.selected }?.payType
                    ?: 1
            AnalyticsEvents.logCustomPurchase(
                false,
                sourcePage,
                payType,
                productId,
                null,
                price,
                null
            )
        }

        /**
         * Error codes drive checkState. State 3 ends loading; -405 in state 1 waits 5000 ms, moves
         * to state 2 and calls onCheckCodeDone, while -405 in state 2 ends loading. Any other code
         * resets the state to 0.
         */
        override fun onApiError(code: Int, msg: String?, data: Any?) {
            super.onApiError(code, msg, data)
            if (viewModel.checkState == 3) {
                viewModel.loadingEvent.value = false
            }
            if (code == -405) {
                if (viewModel.checkState == 1) {
                    viewModel.viewModelScope.launch {
                        delay(5000)
                        viewModel.checkState = 2
                        viewModel.onCheckCodeDone()
                    }
                } else if (viewModel.checkState == 2) {
                    viewModel.loadingEvent.value = false
                }
            } else {
                viewModel.checkState = 0
            }
        }
    }


    /**
     * Declared last, but as instance properties they are set up during construction, before any
     * nested observer can use them.
     */
    val loadingEvent = SingleLiveEvent<Boolean>()
    val purchaseFailedEvent = SingleLiveEvent<Boolean>()
}
