/*
 * Holds the Me tab's state for the fragment: the user flow, the selected subscription gear, banner
 * and gear status numbers, reminder flags and one-shot events. Handling the gear logs tracking
 * events once and queries store purchases for a gear that is not subscribed and not yet set up
 * with the store. It also reports the subscription display at most once. Store product details
 * update the selected gear's pricing, then re-post the gear.
 */
package mine

import analytics.EventLogger
import analytics.PagePathTracker.pageNameOf
import billing.logging.BillingProductDetails
import app.billing2.applySubscriptionPricing
import com.alrera.kalostv.App
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow

class MineViewModel : BaseViewModel() {

    val userStateFlow = MutableStateFlow(User())
    private var displayUploaded = false
    val message = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val subscribedFlag = MutableLiveData<Boolean>()
    val gearEvent = SingleLiveEvent<SubscribeRechargeGearBean>()
    val finishEvent = SingleLiveEvent<Void>()
    /**
     * Guards the tracking in handleSubscriptionState, so its action and offer events fire only on
     * the first call.
     */
    private var subscriptionHandled = false
    var gracePeriodEnded = false
        private set
    /**
     * Starts at -1, outside the 1 to 3 values described on subscribeState, until
     * updateSubscribeState is called.
     */
    var countDownState = -1
    private val voucherRemindData = MutableLiveData<Boolean>()
    private val voucherAmountData = MutableLiveData<String?>()
    private val checkinShowData = MutableLiveData<Boolean>()
    private var reminderShown = false
    var gearStatus = 0
        private set

    fun voucherRemind() = voucherRemindData

    fun voucherAmount() = voucherAmountData

    fun checkinShow() = checkinShowData

    fun navigateEvent() = finishEvent

    /** The Me tab's banner state: 1 package list, 2 VIP banner, 3 grace period banner. */
    fun subscribeState() = countDownState

    fun updateSubscribeState(state: Int) {
        countDownState = state
    }

    fun selectedGear() = gearEvent

    fun onGearChanged() = handleSubscriptionState()

    fun userData() = userStateFlow

    fun isReminderShown() = reminderShown

    fun markReminderShown() {
        reminderShown = true
    }

    fun updateGearStatus(status: Int) {
        gearStatus = status
    }


    /**
     * Null when the App has no billing source, in which case the purchase query below is skipped.
     */
    val billingSource: BillingDataSource? = (AppUtils.getApp() as App).billingDataSource

    fun handleSubscriptionState() {
        val tbs = gearEvent
        if (!subscriptionHandled) {
            subscriptionHandled = true
            // Only levels 4, 5 and 7 log an action event, each with its own event name; other
            // levels and a null gear log none.
            if (tbs.value?.level == 4) {
                EventLogger.trackers.trackActionEvent(0, 0, 0, "vip_free_w", tbs.value?.good_id ?: "", pageNameOf(MineFragment::class.java))
            } else if (tbs.value?.level == 5) {
                EventLogger.trackers.trackActionEvent(0, 0, 0, "vip_free_m", tbs.value?.good_id ?: "", pageNameOf(MineFragment::class.java))
            } else if (tbs.value?.level == 7) {
                EventLogger.trackers.trackActionEvent(0, 0, 0, "vip_free_y", tbs.value?.good_id ?: "", pageNameOf(MineFragment::class.java))
            }
            if (tbs.value?.isWeekOff() == true) {
                EventLogger.trackers.trackOfferGoodEvent(tbs.value?.offerId ?: "", tbs.value?.good_id ?: "", pageNameOf(
                    MineFragment::class.java), null, null)
            }
        }
        // 未订阅且 Google 未初始化时，查询该档位商品
        if (tbs.value?.is_sub != true && tbs.value?.isGoogleInit?.get() != true) {
            // The list holds the gear's good_id, which is null when no gear value is set.
            billingSource?.queryPurchases(arrayListOf(tbs.value?.good_id))
        }
        // Runs on every call, but reportSubscribeDisplay sends its request only once.
        reportSubscribeDisplay(2)
    }

    /**
     * 用商品详情更新当前档位的价格信息.
     */
    fun updateGearFromPurchases(purchaseDetails: List<BillingProductDetails>) {
        // Does nothing when the list is empty, when no gear is set, or when no detail's productId
        // matches the gear's good_id.
        purchaseDetails.takeIf { it.isNotEmpty() } ?.let { details ->
            gearEvent.value?.let { it ->
                details.firstOrNull { detail -> it.good_id == detail.productId } ?.let { detail ->
                    detail.applySubscriptionPricing(it)
                    // Reassigning the same gear re-notifies observers, so they see the pricing
                    // just applied.
                    gearEvent.value = gearEvent.value
                }
            }
        }
    }

    fun markGracePeriodEnded() {
        gracePeriodEnded = true
    }

    fun reportSubscribeDisplay(first: Int) {
        if (displayUploaded) return    // 防重复
        // Set before the request is sent, so a failed upload is not retried from this view model.
        displayUploaded = true
        ApiServices.getInstance().uploadSubscribeDisplay(pageNameOf(MineFragment::class.java), first).subscribe(object : HttpObserver<String>() {
            override fun addDispose(disposable: Disposable) {
                // Hands the request's disposable to the base view model's addSubscribe.
                addSubscribe(disposable)
            }

            override fun onRequestSuccess(response: String?) {
            }
        })
    }
}
