/*
 * Routes one function-typed callback to the player activity's handlers, with the constructor's
 * kind choosing both the handler and the type the input is cast to: 0 an unlock ad bean, 1 a Float
 * speed, 2 an episode list, 3 a Boolean loading flag, and any other kind an episode. An input of
 * the wrong type throws ClassCastException.
 */
package app.episodes

import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.video.EpisodesContent

class ActivityCallbacks(
    private val activity: LiteVideoPlayerActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val bean = input as UnlockEpisodesAdBean
                LiteVideoPlayerActivity.hideControlsOnPlay(activity)
            }
            1 -> {
                val speed = input as Float
                // Nothing changes if the player or its parameters are null; otherwise a speed of
                // 1.5f is applied and the alert label reads 1.5x.
                activity.exoPlayer?.playbackParameters?.withSpeed(speed)?.let {
                    activity.exoPlayer?.playbackParameters = it
                    activity.controlView?.binding?.tvAlert?.text = speed.toString() + "x"
                }
                Unit
            }
            2 -> {
                val list = input as List<EpisodesContent>
                LiteVideoPlayerActivity.onListLoaded(activity, list)
            }
            3 -> {
                val show = input as Boolean
                LiteVideoPlayerActivity.updateLoadingState(activity, show)
            }
            else -> {
                val episode = input as EpisodesContent
                LiteVideoPlayerActivity.onEpisodeLoadFailed(activity, episode)
            }
        }
    }
}
