/*
 * Routes the player activity's callbacks through one Function1 class, with the caseIndex fixed at
 * construction selecting the branch. Several cases forward to static helpers on
 * VideoPlayerActivity and return whatever those helpers return. The others act on the activity
 * directly and return Unit. Any index above 11 falls to the else branch, which treats the argument
 * as an episode list.
 */
package app.video.player

import androidx.media3.common.Player
import app.databinding.HomePagerBinding
import app.home.OffExpiredDialog
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class VideoPlayerActionHandler(
    val activity: VideoPlayerActivity,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                VideoPlayerActivity.applyEpisodesList(
                    activity,
                    arg as List<com.alrera.kalostv.pojo.video.EpisodesContent>
                )
            }

            1 -> {
                // retryPlayback runs only when the player exists and is idle. The network layout
                // is hidden in every case.
                val v = arg as Void?
                if (activity.player?.playbackState == Player.STATE_IDLE) {
                    activity.retryPlayback()
                }
                (activity.binding as HomePagerBinding).networkLayout.visibility = android.view.View.GONE
                Unit
            }

            2 -> {
                activity.finish()
            }

            3 -> {
                if (arg as Boolean) {
                    activity.reloadEpisode()
                }
                Unit
            }

            4 -> {
                val v = arg as Void?
                val window = activity.rechargePopupWindow
                window?.refreshData()
                Unit
            }

            5 -> {
                // The stored reward ad for the PlayerEpisodes scene is deleted before
                // onUnlockEpisodesAd receives the bean.
                val bean = arg as com.alrera.kalostv.pojo.UnlockEpisodesAdBean
                android.util.Log.d("video_ad", "observe")
                android.util.Log.d("adLog", "delete playerEpisodes")
                app.db.DatabaseService.SingletonHolder.instance
                    .deleteRewardAd(com.alrera.kalostv.pojo.RewardAdScene.PlayerEpisodes.ordinal)
                activity.onUnlockEpisodesAd(bean)
                Unit
            }

            6 -> {
                VideoPlayerActivity.refreshUserState(activity)
            }

            7 -> {
                VideoPlayerActivity.refreshAdState(activity)
            }

            8 -> {
                val v = arg as Void?
                (activity.offExpiredDialogLazy.value as OffExpiredDialog)
                    .show(activity.supportFragmentManager, "off_expired_dialog")
            }

            9 -> {
                VideoPlayerActivity.applyListUpdate(
                    activity,
                    arg as List<Short>
                )
            }

            10 -> {
                val bValue = arg as Boolean
                if (bValue) {
                    // dismissAllowingStateLoss lets the dialog close even after the activity has
                    // saved its state. A false argument leaves the dialog open.
                    activity.currentDialog?.dismissAllowingStateLoss()
                }
                Unit
            }

            11 -> {
                // The Boolean is cast but never used, so refreshPlayerState runs for either value.
                arg as Boolean
                VideoPlayerActivity.refreshPlayerState(activity)
            }

            else -> {
                val list = arg as List<*>?
                if (list == null) {
                    Unit
                } else {
                    activity.updateEpisodes(
                        list as MutableList<com.alrera.kalostv.pojo.video.EpisodesContent>,
                        EpisodesGetReason.InitList
                    )
                    Unit
                }
            }
        }
    }
}
