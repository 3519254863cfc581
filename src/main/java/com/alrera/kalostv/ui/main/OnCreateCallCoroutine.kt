/*
 * Collects AdStateLiveData.likeIndexFlow for MainActivity and reloads the cold ad config of the
 * application-scoped AppViewModel on each emission.
 */
package com.alrera.kalostv.ui.main

import app.ads.AdStateLiveData
import com.alrera.kalostv.AppViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class OnCreateCallCoroutine(
    private val activity: MainActivity
) {
    suspend fun invokeSuspend() {
        AdStateLiveData.likeIndexFlow.collect(callCollector(activity))
    }

    private class callCollector(
        private val activity: MainActivity
    ) : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored, so true and false both trigger a reload, and a null view
         * model lookup skips it.
         */
        override suspend fun emit(value: Boolean) {
            activity.getApplicationScopeViewModel(AppViewModel::class.java)?.loadColdAdConfig()
        }
    }
}
