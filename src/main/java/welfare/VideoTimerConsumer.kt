/*
 * Handles an RxJava callback according to kind. Kind 2 fires HomeMoreViewModel's emptyEvent, kind
 * 1 fires MoreModuleViewModel's finishEvent, and kind 0 adds a Disposable to a LoginViewModel. Any
 * other kind treats each call as a playback tick for VideoPlayerActivity. If the main player is
 * playing, a tick adds the playback speed to playProgress. If not, and the activity is floating
 * with the float service's player playing, it adds one. Either way, every tick that ends within 10
 * to 15 notifies the item view.
 */
package welfare

import app.home.HomeMoreViewModel
import app.home.MoreModuleViewModel
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class VideoTimerConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            2 -> (target as HomeMoreViewModel).emptyEvent.call()
            1 -> (target as MoreModuleViewModel).finishEvent.call()
            0 -> (target as LoginViewModel).addSubscribe(it as Disposable)
            else -> {
                val activity = target as VideoPlayerActivity
                val player = activity.player
                if (player != null && player.isPlaying) {
                    // played time advances by the current playback speed
                    val progressBefore = activity.playProgress
                    // A missing player or parameters counts as speed 1, so progress steps 9.0 to
                    // 10.0.
                    activity.playProgress += activity.player?.playbackParameters?.speed ?: 1f
                    if (activity.playProgress in 10.0f..15.0f) {
                        VideoPlayerActivity.getItemView(activity).onPlayTick()
                        // This check runs on the tick where progress first reaches 10; at speed 1.5
                        // progress steps from 9.0 to 10.5.
                        if (progressBefore < 10.0f) {
                            val item = VideoPlayerActivity.getItemView(activity)
                            // The guide shows only if a check is pending, the user is not
                            // subscribed and the subscription info holds a value.
                            if (item.pendingCheck && !item.isSubscribed &&
                                item.userSubscribeInfo.value != null
                            ) {
                                activity.showSubscribeGuide()
                                activity.dismissFloatTip()
                            }
                        }
                    }
                } else if (activity.isFloating) {
                    // while shown in the floating window, count one second per tick
                    val service = activity.floatService
                    val playing = service?.playerHelper?.currentPlayer?.isPlaying == true
                    if (playing) {
                        // Speed is ignored here, so at 1.5x this still steps 9.0 to 10.0.
                        activity.playProgress += 1.0f
                        // The floating path has no first-crossing check, so it never shows the
                        // subscribe guide.
                        if (activity.playProgress in 10.0f..15.0f) {
                            VideoPlayerActivity.getItemView(activity).onPlayTick()
                        }
                    }
                }
            }
        }
    }
}
