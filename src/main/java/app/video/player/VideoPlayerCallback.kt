/*
 * Turns one Function1 callback into one of several VideoPlayerActivity actions, picked by a caseId
 * fixed at construction. The argument is cast to the type the chosen case expects, so a wrong type
 * throws ClassCastException. Cases 2, 3, 7 and 10 ignore the argument. Any id not listed,
 * including negative ones, goes to onPayResult.
 */
package app.video.player

import android.content.Intent
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.RetentionGood
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.video.VideoInfoBean
import com.alrera.kalostv.ui.profile.ProfileActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

// 按 caseId 分发 VideoPlayerActivity 的回调
class VideoPlayerCallback(
    private val activity: VideoPlayerActivity,
    private val caseId: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseId) {
            0-> {
                activity.showRecommendEpisodes(
                    p1 as List<Any>,
                    EpisodesGetReason.ChangeVideoEndRecommend
                )
            }
            1-> {
                // A null bean throws only when a dialog exists, because a safe call skips
                // evaluating bean!! when its receiver is null.
                val bean = p1 as SubscribeRechargeGearBean?
                // 将商品数据同步到弹窗
                activity.vipWeekDialog?.bindGearBean(bean!!)
                activity.dialog?.bindGearBean(bean!!)
            }
            2-> {
                activity.startActivity(
                    Intent(activity, ProfileActivity::class.java),
                    ProfileActivity::class.java,
                    null
                )
            }
            3-> {
                VideoPlayerActivity.openLoginPage(activity)
            }
            4 -> VideoPlayerActivity.createRetentionOrder(activity,p1 as RetentionGood)
            5 -> VideoPlayerActivity.applyVideoInfo(activity,p1 as VideoInfoBean)
            6 -> VideoPlayerActivity.setAutoPlay(activity,p1 as Boolean)
            7 -> VideoPlayerActivity.refreshPlayer(activity)
            8 -> VideoPlayerActivity.unlockEpisodes(activity,p1 as UnlockEpisodesAdBean)
            9-> {
                // The dialog is dismissed only on true. Allowing state loss lets the dismiss run
                // even after the activity's state has been saved.
                if(p1 as Boolean) {
                    activity.dialog?.dismissAllowingStateLoss()
                }
            }
            10 -> activity.reloadVideo()
            11 -> {
                // Case 11 always passes 0 as the first argument, along with the boolean flag.
                activity.applyPlaybackState(0, p1 as Boolean)
            }
            else -> {
                VideoPlayerActivity.onPayResult(activity)
            }
        }
    }

}
