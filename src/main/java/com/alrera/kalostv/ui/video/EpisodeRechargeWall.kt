/*
 * Defines the abstract FrameLayout base for recharge walls. Subclasses supply the bound episode, a
 * RechargeCallback listener and whether the wall is showing.
 */
package com.alrera.kalostv.ui.video

import android.content.Context
import android.widget.FrameLayout
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.video.EpisodesContent

abstract class EpisodeRechargeWall(context1: Context) : FrameLayout(context1) {

    abstract var episode: EpisodesContent?
    abstract var callback: RechargeCallback?
    abstract val wallVisible: Boolean

    /**
     * Selection methods carry the current episode with the chosen product or gear, and
     * onPurchaseResult reports a code with coin and bonus counts.
     */
    interface RechargeCallback {
        fun onChargeProductSelected(product: ChargeProductBean, episode: EpisodesContent)
        fun onSubscribeGearSelected(gear: SubscribeRechargeGearBean, episode: EpisodesContent)
        fun onRechargeClicked()
        fun onCancel()
        fun onDismissRequested()
        fun onAmountSelected(coins: Int?)
        fun onPurchaseResult(code: Int, coins: Int, bonus: Int)
        fun onPurchaseRequested(product: ChargeProductBean)
        fun onPurchaseRequested(gear: SubscribeRechargeGearBean)
        fun onPrimaryUnlockRequested()
        fun onAdUnlockRequested()
        fun onRechargeRequested()
        fun onRefreshRequested()
        fun onAdPlayedRequested(videoIds: Set<Int>)
        fun onPayManageRequested()
        fun onRechargeDialogDismissed()
    }
}
