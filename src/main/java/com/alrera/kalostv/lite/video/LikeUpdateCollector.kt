/*
 * Receives like updates and, when an update's episode id equals the view model's selected index,
 * copies its like count and flag into the current episode, then refreshes the like icon and share
 * label.
 */
package com.alrera.kalostv.lite.video

import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.pojo.video.LikeIndexBean
import kotlinx.coroutines.flow.FlowCollector

class LikeUpdateCollector<T>(private val activity: LiteVideoPlayerActivity) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast sits outside the try, so a value that is not a LikeIndexBean fails the emit
        // instead of being printed and skipped.
        val bean = value as LikeIndexBean
        try {
            if (LiteVideoPlayerActivity.getViewModelOf(activity).selectedIndex == bean.episodeId) {
                (LiteVideoPlayerActivity.getViewModelOf(activity).episodeList[LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex] as EpisodesContent).starNum =
                    bean.likeNum
                (LiteVideoPlayerActivity.getViewModelOf(activity).episodeList[LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex] as EpisodesContent).star =
                    bean.isLike
                // An isLike of 1 shows the liked drawable; any other value, such as 0, shows the
                // unliked one.
                if (bean.isLike == 1) activity.controlView?.binding?.ivEpisode?.setImageResource(R.drawable.like) else activity.controlView?.binding?.ivEpisode?.setImageResource(
                    R.drawable.unlike
                )
                activity.controlView?.binding?.tvShare?.text = bean.collectNumText
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
