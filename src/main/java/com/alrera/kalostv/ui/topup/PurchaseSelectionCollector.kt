/*
 * Reacts to each purchase item a flow emits. For a charge product, it moves the selection flag to
 * the item, publishes the item to selectedChargeProduct, starts a recharge order with code 7, and
 * logs click and show events. For a subscription gear not yet subscribed, it does the same with
 * code 6. A pending-VIP dialog or a day-VIP tip can end the handling first. All state lives in the
 * activity's shared view model, and each selection LiveData is written before the order starts and
 * before the analytics read it back.
 */
package com.alrera.kalostv.ui.topup

import analytics.EventLogger
import analytics.PagePathTracker
import androidx.lifecycle.MutableLiveData
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import kotlinx.coroutines.flow.FlowCollector
import app.util2.VipExpiryChecker

/**
 * 购买项点击流：统一处理 charge / subscribe 两种购买项被选中的场景。
 */
class PurchaseSelectionCollector<T>(
    private val activity: TopupActivity,
) : FlowCollector<T> {

    /**
     * Null emissions return at once. Items of any other type match neither branch and do nothing.
     */
    override suspend fun emit(value: T) {
        val item = value ?: return
        if (item is ChargeProductBean) {
            val viewModel = activity.viewModel
            // Clears every selected charge product so only the tapped one stays selected. Nothing
            // is cleared when the list LiveData holds null.
            viewModel.chargeProductList.value?.filter { it.isSelected.get() }?.forEach { it.isSelected.set(false) }
            item.isSelected.set(true)
            (viewModel.selectedChargeProduct as MutableLiveData<ChargeProductBean>).value = item
            topup.TopupViewModel.startRechargeOrder(viewModel, null, 7)

            // Reads back the value just set. Logging runs only if it is non-null.
            viewModel.selectedChargeProduct.value?.let { selected ->
                val paramsMap = HashMap<String, Any>()
                paramsMap["video_id"] = viewModel.videoId
                paramsMap["episode_id"] = viewModel.episodeId
                paramsMap["good_id"] = selected.goodId
                paramsMap["template_id"] = selected.templateId
                paramsMap["gear_id"] = selected.rechargeGearId
                // Uses the payType of the first entry flagged selected, or 1 when there is no list
                // or no selected entry.
                paramsMap["payment_method"] = viewModel.paymentResultEvent.value?.list?.find { it.selected }?.payType ?: 1
                EventLogger.logPurchaseClick(TopupActivity::class.java, paramsMap)
                EventLogger.logEvent("purchase_show", TopupActivity::class.java, paramsMap)
            }
        } else if (item is SubscribeRechargeGearBean) {
            // Gears with is_sub true are ignored: no selection change, no order and no logging.
            if (!item.is_sub) {
                activity.mSubScribeAdapter.data.forEach { it.isSelected.set(false) }
                item.isSelected.set(true)
                val viewModel = activity.viewModel
                (viewModel.selectedSubscribeGear as MutableLiveData<SubscribeRechargeGearBean>).value = item
                val rechargeGoodIds = viewModel.holdGoodIds
                val isSmallFreeItem = rechargeGoodIds.contains(item.good_id ?: "-1")

                // Unlike the charge branch, this picks the entry at paymentIndex. An out-of-range
                // index gives null and falls back to 1.
                val selectedPayType = viewModel.paymentResultEvent.value?.list
                    ?.getOrNull(viewModel.paymentIndex)?.payType ?: 1
                // The selection is already updated here, but this path starts no order and logs no
                // click.
                if (isSmallFreeItem && selectedPayType == 1) {
                    activity.showPendingVipDialog(item.good_id ?: "")
                    return
                }

                // A null level counts as 0. Level 4 maps to vip_free_w, 5 to vip_free_m, and any
                // other level above 3 to vip_free_y.
                if ((item.level ?: 0) > 3) {
                    val vipTipsShowing = VipExpiryChecker.showDayVipTipsIfActive(activity)
                    // When the day-VIP tip is shown, the method returns before any order or
                    // logging.
                    if (vipTipsShowing) return
                    topup.TopupViewModel.startRechargeOrder(viewModel, null, 6)
                    val ssaIds = when (item.level) {
                        4 -> "vip_free_w"
                        5 -> "vip_free_m"
                        else -> "vip_free_y"
                    }
                    EventLogger.trackers.trackTypedEvent(
                        viewModel.videoId,
                        viewModel.episodeId,
                        if (viewModel.videoId > 0) 1 else 0,
                        ssaIds,
                        PagePathTracker.pageNameOf(TopupActivity::class.java),
                        0,
                        item.good_id
                    )

                    // Sent only when isWeekOff() is true. Missing ids are sent as empty strings.
                    if (item.isWeekOff()) {
                        EventLogger.trackers.trackOfferGoodEvent(
                            item.offerId ?: "",
                            item.good_id ?: "",
                            PagePathTracker.pageNameOf(TopupActivity::class.java),
                            null,
                            null
                        )
                    }
                } else {
                    topup.TopupViewModel.startRechargeOrder(viewModel, null, 6)
                }
                val paramsMap = HashMap<String, Any>()
                // These fields are read back from the LiveData set above. "0" and 0 are fallbacks
                // for when it holds null.
                paramsMap["good_id"] = viewModel.selectedSubscribeGear.value?.good_id ?: "0"
                paramsMap["template_id"] = viewModel.selectedSubscribeGear.value?.recharge_gear_template_id ?: 0
                paramsMap["gear_id"] = viewModel.selectedSubscribeGear.value?.recharge_gear_id ?: 0
                paramsMap["video_id"] = viewModel.videoId
                paramsMap["is_paywall"] = if (viewModel.videoId > 0) 1 else 0
                paramsMap["episode_id"] = viewModel.episodeId
                paramsMap["payment_method"] = viewModel.paymentResultEvent.value?.list?.find { it.selected }?.payType ?: 1
                EventLogger.logPurchaseClick(TopupActivity::class.java, paramsMap)
            }
        }
    }
}
