package recommend

import app.video.player.SharedTransitionState
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity

/**
 * The recommendation shown when a series ends in the lite player: built when the player starts,
 * it loads the recommended videos (module_recommend) and keeps the first episode of the first one
 * in SharedTransitionState, where the player reads it when it switches to that video.
 */
class EndRecommendHelper(activity: LiteVideoPlayerActivity) {
    init {
        val vm = LiteVideoPlayerActivity.getViewModelOf(activity)
        vm.recommendContentData.observe(activity) { content ->
            SharedTransitionState.cachedEpisode = content
        }
        vm.loadRecommend()
    }
}
