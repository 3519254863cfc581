/*
 * Handles the reply to a subscription gear list request and writes the result into the view
 * model's live data, flags and shared cache. When fromRecharge is set, the reply also checks
 * whether the gear held in currentGearLive is now subscribed. Gears with level above 3 are treated
 * as VIP: if any exist only they are shown, otherwise every gear is shown. After the list is set,
 * the first gear is selected, each gear is logged, prices are queried through billingSource, and a
 * display upload goes out through TypedHttpObserver type 0, guarded by the isRefreshing and
 * hasLoaded flags. Errors only mark adState as Fail.
 */
package app.subscribe

import app.loadmore.LoadMoreStatus
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.SubscriptionCache
import app.web.layout.ResourceHelper.ActivityUtils
import com.google.gson.Gson
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import io.reactivex.rxjava3.disposables.Disposable
import tracking.EventTracker
import analytics.PagePathTracker
import analytics.EventLogger

class SubscribeListObserver(
    val viewModel: SubscribeViewModel2,
    val fromRecharge: Boolean
) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Only the load state changes on failure, so gear lists from an earlier load stay in
        // place.
        viewModel.adState.postValue(LoadMoreStatus.Fail)
    }

    override fun onRequestSuccess(t: Any) {
        // A reply that is not a SubscribeBean throws here, before any view model state is touched.
        val rtBean = t as SubscribeBean

        viewModel.pageTag = rtBean.appendHoldGoodIds()

        if (fromRecharge) {
            // A match needs a non-null good_id on both sides; if currentGearLive or its good_id is
            // null, nothing matches and neither branch below runs.
            val targetGear = rtBean.recharge_gear?.find {
                it.good_id != null && it.good_id == viewModel.currentGearLive.value?.good_id
            }
            // The gear was found but is still not subscribed, so only the payment_not_completed
            // toast is shown and no paid event fires.
            if (targetGear != null && !targetGear.is_sub) {
                val toast = CustomToast(0)
                toast.setMessage(
                    ActivityUtils.getAppContext()
                        .getString(R.string.payment_not_completed)
                )
                toast.show()
            } else if (targetGear != null && targetGear.is_sub) {
                // 更新状态并触发事件
                val productId = viewModel.currentGearLive.value?.good_id ?: ""
                viewModel.orderPaidEvent.call()
                viewModel.orderRefreshEvent.call()
                // 记录购买成功
                EventLogger.logEvent("subscribe_success", SubscribeActivity::class.java, mapOf("good_id" to productId))
            }
        }

        // This uses value rather than postValue, so the success path has to run on the main
        // thread.
        viewModel.adState.value = LoadMoreStatus.Complete

        rtBean.recharge_gear?.let { gears ->
            val displayGears = arrayListOf<SubscribeRechargeGearBean>()
            val virtualGears = arrayListOf<SubscribeRechargeGearBean>()

            // A null level counts as 0 and never qualifies; for example, levels [1, 4] give true
            // and [2, 3, null] give false.
            val hasValidSubscription = gears.any { (it.level ?: 0) > 3 }
            SubscriptionCache.hasVipGear = hasValidSubscription
            viewModel.successEvent.value = hasValidSubscription

            displayGears.addAll(
                gears.filter { (it.level ?: 0) > 3 }.also { filtered ->
                    filtered.forEach {
                        // filter copies the list but not the gears, so itemType and todayShow also
                        // end up on the same objects later stored in gearListLive.
                        it.itemType = 2
                        it.todayShow = viewModel.shouldShowDialog
                        if (it.is_sub) {
                            // 仅在尚未设置时记录首个已订阅档位的等级
                            if (viewModel.errorCodeEvent.value == null) {
                                viewModel.errorCodeEvent.value = it.level
                            }
                        }
                    }
                }
            )

            // 更新显示数据
            if (hasValidSubscription) {
                // With a VIP gear only the VIP subset is listed; otherwise the full list is shown
                // and also copied into virtualGears, which later drives the type 1 upload.
                viewModel.filteredGears.value = displayGears
                viewModel.subscribedState.value = true
            } else {
                viewModel.filteredGears.value = gears
                virtualGears.addAll(gears)
            }

            // 默认选中逻辑
            viewModel.filteredGears.value?.takeIf { it.isNotEmpty() }?.let {
                // The first gear is preselected only when the shown list is non-empty.
                viewModel.selectedIndex = 0
                viewModel.filteredGears.value?.getOrNull(0)?.isSelected?.set(true)
            }

            // 商品 ID 列表，稍后用于查询价格
            val goodIds = gears.map {
                // Null ids become empty strings, duplicates are dropped, and then anything
                // DisplayTextUtils.isNotEmpty rejects is removed; for example, ["a", null, "a",
                // "b"] gives ["a", "b"].
                it.good_id ?: ""
            }.distinct().filter { DisplayTextUtils.isNotEmpty(it) }.toMutableList()
            // gearListLive always gets every gear, even when filteredGears holds only the VIP
            // subset.
            viewModel.gearListLive.value = gears
            viewModel.gearListLive.value?.forEach { gear ->
                if (gear.is_sub) {
                    // Any subscribed gear sets this to true; nothing here ever sets it back to
                    // false.
                    viewModel.vipActiveEvent.value = true
                }
                // 曝光埋点
                val params = HashMap<String, Any>()
                // Null ids are logged as 0 so every exposure event carries the same keys.
                params["template_id"] = gear.recharge_gear_template_id ?: 0
                params["good_id"] = gear.good_id ?: 0
                params["gear_id"] = gear.recharge_gear_id ?: 0
                params["video_id"] = viewModel.videoId
                params["is_paywall"] = if (viewModel.videoId > 0) 1 else 0 // 视频ID大于0时设为1
                params["episode_id"] = viewModel.episodesId
                EventLogger.logDisplay(SubscribeActivity::class.java, params)
                // isPurchasing is set true further down whenever a VIP gear exists, so while it
                // stays set, later replies skip these action and week-off events.
                if(!viewModel.isPurchasing){
                    val goodId = gear.good_id.orEmpty()
                    val level = gear.level ?: 0
                    if (level > 3) {
                        // Only levels 4, 5 and 7 have an enterSource; level 6 or levels above 7
                        // log no action event here.
                        when (level) {
                            4 -> EventTracker.logActionEvent(
                                type = 0,
                                buttonId = 0,
                                isPaywall = if (viewModel.videoId > 0) 1 else 0,
                                enterSource = "vip_free_w",
                                extraParams = goodId,
                                pageSource = PagePathTracker.pageNameOf(SubscribeActivity::class.java)
                            )

                            5 -> {
                                EventTracker.logActionEvent(
                                    type = 0,
                                    buttonId = 0,
                                    isPaywall = if(viewModel.videoId > 0) 1 else 0,
                                    enterSource = "vip_free_m",
                                    extraParams = goodId,
                                    pageSource = PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                                )

                            }

                            7 -> {
                                EventTracker.logActionEvent(
                                    type = 0,
                                    buttonId = 0,
                                    isPaywall = if (viewModel.videoId > 0) 1 else 0,
                                    enterSource = "vip_free_y",
                                    extraParams = goodId,
                                    pageSource = PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                                )
                            }
                        }

                        // This check runs for every VIP gear, whether or not its level matched a
                        // branch above.
                        if (gear.isWeekOff()) {
                            EventTracker.logTrackEvent(
                                gear.offerId.orEmpty(),
                                gear.good_id.orEmpty(),
                                PagePathTracker.pageNameOf(SubscribeActivity::class.java)
                            )
                        }
                    }
                }
            }

            if(hasValidSubscription){
                viewModel.isPurchasing = true
            }
            // The ids are added to what pendingPurchases already holds, and the whole collection
            // is passed to querySkus with each element cast to String.
            viewModel.pendingPurchases.addAll(goodIds)
            // 加载价格信息
            viewModel.billingSource?.querySkus(viewModel.pendingPurchases.map { it as String })

            // 触发加载状态
            viewModel.orderLoadingEvent.postValue(true)
            // Each upload is sent at most once while its flag stays set: isRefreshing guards the
            // type 2 upload and hasLoaded guards the type 1 upload.
            if (displayGears.isNotEmpty() && !viewModel.isRefreshing) {
                viewModel.isRefreshing = true
                // TypedHttpObserver type 0 only registers the disposable and does nothing with the
                // upload's reply.
                ApiServices.getInstance().uploadSubscribeDisplay(
                    PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                    2
                ).subscribe(
                    TypedHttpObserver(
                        viewModel,
                        0
                    )
                )
            }
            // virtualGears is non-empty only in the non-VIP branch, and only when at least one
            // gear came back.
            if (virtualGears.isNotEmpty() && !viewModel.hasLoaded) {
                viewModel.hasLoaded = true
                ApiServices.getInstance().uploadSubscribeDisplay(
                    PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                    1
                ).subscribe(
                    TypedHttpObserver(
                        viewModel,
                        0
                    )
                )
            }
        }
        // The whole reply is serialized for the debug log on every success, even when
        // recharge_gear is null.
        SubscriptionCache.logDebug("订阅列表", "onRequestSuccess: " + Gson().toJson(rtBean))
    }
}
