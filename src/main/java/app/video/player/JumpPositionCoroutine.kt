package app.video.player

import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

/**
 * Priority: pending jumpPosition, then episodesId, then the episode with sortId 1.
 */
fun VideoPlayerActivity.jumpPositionCoroutine() {
    if (jumpPosition > 0) {
        jumpToEpisode(jumpPosition)
        // Reset so the pending jump runs once.
        jumpPosition = 0
    } else {
        if (episodesId > 0) {
            jumpToEpisode(episodesId)
        } else {
            // Index of the episode with sortId 1, or -1 when there is none
            val jumpPosition = viewModel.episodes.indexOfFirst { it.sortId == 1 }
            binding.pager.setCurrentItem(jumpPosition, false)
        }
    }
}
