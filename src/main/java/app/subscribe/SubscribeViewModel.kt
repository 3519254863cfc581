/*
 * Keeps the subscription screen's state: recharge gears from the server and the user's
 * subscription entries, merged into one list that the UI observes. loadSubscribeGear and
 * loadUserSubscribe run independently, and each one merges when its data arrives, so whichever
 * finishes second copies the gear bonuses into the entries. loadUserSubscribe also caches the
 * level-6 deadline, collects purchased product ids and re-queries billing, whose purchases can
 * then feed updatePurchaseStatus.
 */
package app.subscribe

import analytics2.AppConfig
import analytics2.hasVipLevel
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.Purchase
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UserSubscribeBean
import com.alrera.kalostv.pojo.UserSubscribeInfoBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import command.ActionTrigger
import command.ItemClickEvent
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.SubscriptionCache
import app.util2.DisplayTextUtils

class SubscribeViewModel : BaseViewModel() {

    /**
     * Routes clicks by view id: history opens an activity, the success button dismisses the dialog
     * and the pay button asks for a recreate; any other id does nothing.
     */
    val uiCallback = ActionTrigger<ItemClickEvent> {
        when (it.view?.id) {
            R.id.sub_history -> uc.showActivityEvent.value = R.id.sub_history
            R.id.free_pay_success -> uc.dismissDialogEvent.call()
            R.id.free_to_pay -> uc.recreateEvent.call()
        }
    }
    /**
     * Starts empty, so mergeSubscribeInfos adds no bonuses until loadSubscribeGear succeeds with a
     * non-null gear list.
     */
    var rechargeGears: List<SubscribeRechargeGearBean> = ArrayList()
    val subscribeInfos = SingleLiveEvent<List<UserSubscribeInfoBean>>()
    val emptyLayoutEvent = SingleLiveEvent<Int>()
    /**
     * Holds distinct, non-empty product ids from the user's subscriptions and is cleared at the
     * start of both loads.
     */
    val purchasedProducts = ArrayList<String>()

    init {
        MutableLiveData<Any>()
    }

    val currentSubscribeInfo = SingleLiveEvent<UserSubscribeInfoBean>()
    val booleanEvent = SingleLiveEvent<Boolean>()

    /**
     * The billing re-query in loadUserSubscribe runs only when this is non-null.
     */
    val billingDataSource: BillingDataSource? =
        (AppUtils.app as App).billingDataSource

    fun loadSubscribeGear() {
        purchasedProducts.clear()
        uc.showDialogEvent.call()
        // doAfterTerminate dismisses the progress dialog whether the request succeeds or fails.
        ApiServices.getInstance().getSubscribeGear()
            .doAfterTerminate { uc.dismissDialogEvent.call() }
            .subscribe(object : HttpObserver<Any>() {
                override fun addDispose(d: Disposable) {
                    this@SubscribeViewModel.addSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onRequestSuccess(result: Any) {
                    val subscribeBean = result as SubscribeBean
                    val rechargeGearBeans = subscribeBean.recharge_gear
                    if (rechargeGearBeans != null) {
                        rechargeGears = rechargeGearBeans
                        // If user entries are already loaded, they are merged again so they pick
                        // up the gear bonuses.
                        subscribeInfos.value?.let { mergeSubscribeInfos(it) }
                    }
                }
            })
    }

    fun loadUserSubscribe() {
        purchasedProducts.clear()
        ApiServices.getInstance().getUserSubscribe()
            .subscribe(
                object : HttpObserver<Any>() {
                    override fun addDispose(d: Disposable) {
                        this@SubscribeViewModel.addSubscribe(d)
                    }

                    override fun onRequestSuccess(result: Any?) {
                        // A null result or a null subscribe_info list stops processing without
                        // changing any state.
                        val userSubscribeBean = result as UserSubscribeBean? ?: return
                        val userSubscribeInfoBeans = userSubscribeBean.subscribe_info
                        userSubscribeInfoBeans ?: return
                        if (userSubscribeInfoBeans.isEmpty()) {
                            //给一个空信息
                            emptyLayoutEvent.value = R.layout.topup_empty_data
                            subscribeInfos.value = userSubscribeInfoBeans
                            // An empty list is still published to observers, and the cached
                            // deadline is reset to 0.
                            SubscriptionCache.vipDeadline = 0L
                            return
                        }
                        AppConfig.isSplashShown = userSubscribeInfoBeans.hasVipLevel()
                        // Only the first level-6 entry sets the deadline, multiplied by 1000 (90
                        // becomes 90000); a null timestamp or no such entry stores 0.
                        userSubscribeInfoBeans.find { it.level == 6 }
                            ?.let { SubscriptionCache.vipDeadline = (it.deadline_timestamp ?: 0L) * 1000 }
                            ?: run { SubscriptionCache.vipDeadline = 0L }
                        mergeSubscribeInfos(userSubscribeInfoBeans)

                        purchasedProducts.addAll(
                            userSubscribeInfoBeans.map { it.good_id?.toString().orEmpty() }.distinct()
                                .filter { DisplayTextUtils.isNotEmpty(it) }.toList())
                        billingDataSource?.let { dataSource ->
                            // Re-query the active subscriptions from the billing client
                            val builder = QueryPurchasesParams.newBuilder()
                            builder.setProductType("subs")
                            val purchaseQuery = builder.build()
                            // The purchases are handed to the data source asynchronously, so the
                            // log line below runs when the query starts, not when it finishes.
                            dataSource.billingClient.queryPurchasesAsync(purchaseQuery) { billingResult, purchases ->
                                dataSource.processPurchaseList(billingResult, purchases)
                            }
                            Log.d("TrivialDrive:BillingDataSource", "Refreshing purchases started.")
                        }
                    }
                }
            )
    }

    fun mergeSubscribeInfos(beans: List<UserSubscribeInfoBean>) {
        rechargeGears.takeIf { it.isNotEmpty() }?.let { nonNullRechargeGears ->
            beans.forEach { userSubscribeInfo ->
                val rechargeGear = nonNullRechargeGears.find { item -> item.good_id == userSubscribeInfo.good_id }
                userSubscribeInfo.apply {
                    // Entries with pay_type 1 keep their flag here because updatePurchaseStatus
                    // sets it from the billing purchase; all others count as auto-renewing only
                    // when status is 3.
                    if (pay_type != 1) isAutoRenewing.set(status == 3)
                }
                // Gears are matched by good_id, and an entry with no matching gear keeps its own
                // bonus fields.
                rechargeGear?.also {
                    userSubscribeInfo.apply {
                        daily_bonus = it.daily_bonus
                        coin = it.coin
                        bonus = it.bonus
                        gift = it.gift
                    }
                }
            }
        }
        this.subscribeInfos.value = beans
    }

    fun updatePurchaseStatus(skuList: List<Purchase>) {
        subscribeInfos.value?.forEach { bean ->
            skuList.find { skuDetail ->
                skuDetail.products.firstOrNull().orEmpty() == bean.good_id
            }?.let { purchase ->
                try {
                    if (bean.pay_type == 1) {
                        val jsonObject = org.json.JSONObject(purchase.originalJson)
                        // optBoolean returns false when the field is missing; malformed JSON
                        // throws, the exception is caught below and the flag stays unchanged.
                        bean.isAutoRenewing.set(jsonObject.optBoolean("autoRenewing"))
                    }
                    Log.d("onPropertyChanged", "updateGoogleStatus")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // Assigning the same list again makes observers fire after the flags were changed in
        // place.
        subscribeInfos.value = subscribeInfos.value
    }
}
