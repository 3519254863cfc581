/*
 * Suspend function object that emits the held LikeIndexBean on the view model's eventFlow when
 * invoked; a null bean means nothing is emitted.
 */
package com.alrera.kalostv

import ads.bridge.CoroutineScope
import com.alrera.kalostv.pojo.video.LikeIndexBean

class LikeEpisodeSuspendLambda(
    likeIndexBean: LikeIndexBean?,
    viewModel: AppViewModel
): suspend (CoroutineScope) -> Unit {
    val likeBean: LikeIndexBean? = likeIndexBean
    val viewModel: AppViewModel = viewModel
    override suspend fun invoke(scope: CoroutineScope) {
        likeBean?.let {  viewModel.eventFlow.emit(it)}
    }
}
