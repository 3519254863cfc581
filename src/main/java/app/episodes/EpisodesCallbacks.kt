/*
 * Dispatches episode results to the player activity, with kind choosing both the handler and the
 * cast: 0 shows an unlock ad, 1 refreshes the list as the initial load, 2 passes a possibly null
 * loaded episode, 3 applies a finished unlock, and any other kind finishes the activity when given
 * true.
 */
package app.episodes

import app.video.player.SharedTransitionState
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent

class EpisodesCallbacks(
    private val activity: LiteVideoPlayerActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                LiteVideoPlayerActivity.handleUnlockAd(activity, input as UnlockEpisodesAdBean)
            }
            1 -> {
                // A null list is ignored, so the list is refreshed only when data arrived.
                val list = input as MutableList<EpisodesContent>?
                list?.let {
                    activity.refreshEpisodeList(it, EpisodesGetReason.InitList)
                }
                Unit
            }
            2 -> {
                val episode = input as EpisodesContent?
                LiteVideoPlayerActivity.onEpisodeLoaded(activity, episode)
            }
            3 -> {
                val episode = input as EpisodesContent
                SharedTransitionState.cachedEpisode = episode
                // Sync the user's balance with what the unlock left over
                UserManager.user.apply {
                    coins = episode.residueCoin
                    bonus = episode.residueBonus
                    UserManager.change(this)
                }
                // The shared cache's first entry is read as the current video's info, and its
                // first list item as the episode to update; if the cache or either first entry is
                // absent, the update and replay are skipped.
                val videoInfo = SharedTransitionState.cachedList?.getOrNull(0) as EpisodeInfoBean?
                val selectedEpisode = videoInfo?.lists?.getOrNull(0)
                selectedEpisode?.value = episode
                // Reload is set to 1 here, and WarmCountConsumer sets the current list entry's
                // reload back to 0 once it hides the controls.
                selectedEpisode?.reload = 1
                selectedEpisode?.episodeUrl?.let { url ->
                    activity.playerManager.playUrl(activity, url)
                }
                Unit
            }
            else -> {
                // Any input other than true leaves the activity open.
                val unlocked = input as Boolean
                if (unlocked) {
                    activity.finishWithResult()
                }
                Unit
            }
        }
    }
}
