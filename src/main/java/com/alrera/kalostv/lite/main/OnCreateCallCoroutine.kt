/*
 * Suspends while collecting AdStateLiveData.likeIndexFlow for LiteMainActivity and hands each
 * emission to VipStateCollector, which reloads the cold ad config.
 */
package com.alrera.kalostv.lite.main

import app.ads.AdStateLiveData
import com.alrera.kalostv.AppViewModel
import kotlinx.coroutines.flow.FlowCollector

class OnCreateCallCoroutine internal constructor(
    private val activity: LiteMainActivity
) {
    suspend fun collectVipState() {
        val vipState = AdStateLiveData.likeIndexFlow
        vipState.collect(VipStateCollector(activity))
    }

    class VipStateCollector(
        private val activity: LiteMainActivity
    ) : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored, so both true and false trigger a reload; if the view model
         * is null, the reload is skipped.
         */
        override suspend fun emit(value: Boolean) {
            val appViewModel = activity.getApplicationScopeViewModel(AppViewModel::class.java)
            appViewModel?.loadColdAdConfig()
        }
    }
}
