/*
 * Subscribes a LikeUpdateCollector to the activity's app view model event flow; invoke stays
 * suspended for as long as that collection runs.
 */
package com.alrera.kalostv.lite.video

import com.alrera.kalostv.pojo.video.LikeIndexBean
import kotlinx.coroutines.CoroutineScope

class LikeUpdateCollectionLambda(private val activity: LiteVideoPlayerActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = LikeUpdateCollector<LikeIndexBean>(activity)
        activity.appViewModel.eventFlow.collect(collector)
    }
}
