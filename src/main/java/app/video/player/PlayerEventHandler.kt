/*
 * Sends an observed value to a player screen callback picked by the constructor mode. Most
 * branches are static helpers on VideoPlayerActivity that take the activity first. Each branch
 * casts the value to the bean, count or flag it needs. Any mode outside 0 to 13 calls
 * updateEpisodeLock with 0 and a Boolean.
 */
package app.video.player

import com.alrera.kalostv.pojo.RechargeVipExperimentType
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.WebPayGuideBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import kotlin.Unit

/** Observer callbacks of the player screen (episodes, unlock, recharge, dialogs), selected by [mode]. */
class PlayerEventHandler(private val playerActivity: VideoPlayerActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (mode) {
            0 -> playerActivity.isRefreshRequested = true
            1 -> VideoPlayerActivity.onRequestCompleted(playerActivity)
            2 -> VideoPlayerActivity.onEpisodeUnlocked(playerActivity, it as EpisodesContent?)
            3 -> VideoPlayerActivity.onLoadFailed(playerActivity)
            4 -> VideoPlayerActivity.onUnlockRequested(playerActivity)
            5 -> {
                playerActivity.onEpisodeListChanged()
            }
            6 -> VideoPlayerActivity.onVipStateChanged(playerActivity)
            7 -> VideoPlayerActivity.onUnlockEpisodesAd(playerActivity, it as UnlockEpisodesAdBean?)
            8 -> VideoPlayerActivity.onAdStateChanged(playerActivity)
            9 -> VideoPlayerActivity.onRechargeVipExperimentType(playerActivity, it as RechargeVipExperimentType?)
            10 -> VideoPlayerActivity.onUserChanged(playerActivity)
            11 -> VideoPlayerActivity.onUnlockCountChanged(playerActivity, it as Int?)
            // Skipped when rechargePopupWindow is null; otherwise the value must be a non-null
            // WebPayGuideBean.
            12 -> playerActivity.rechargePopupWindow?.onWebPayGuideChanged(it as WebPayGuideBean)
            13 -> {
                // True dismisses the active dialog even after state is saved; false leaves it in
                // place.
                if (it as Boolean) playerActivity.activeDialog?.dismissAllowingStateLoss()
            }
            else -> {
                playerActivity.updateEpisodeLock(0, it as Boolean)
            }
        }
    }
}
