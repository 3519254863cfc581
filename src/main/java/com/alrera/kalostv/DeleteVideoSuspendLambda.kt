/*
 * Suspend function object that emits the held CollectIndexBean on the view model's eventFlow when
 * invoked; with a null bean it returns without emitting.
 */
package com.alrera.kalostv

import ads.bridge.CoroutineScope
import com.alrera.kalostv.pojo.video.CollectIndexBean

class DeleteVideoSuspendLambda(
    viewModel: AppViewModel,
    collectIndexBean: CollectIndexBean?
): suspend (CoroutineScope) -> Unit {

    val collectBean: CollectIndexBean? = collectIndexBean
    val viewModel: AppViewModel = viewModel
    override suspend fun invoke(scope: CoroutineScope) {
       collectBean?.let { viewModel.eventFlow.emit(it) }
    }
}
