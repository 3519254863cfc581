package welfare

import app.ui.common.ViewModelHttpObserver
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import io.reactivex.rxjava3.functions.Consumer

class CountdownConsumer(private val target: Any, private val kind: Int) : Consumer<Long> {

    override fun accept(it: Long) {
        if (kind == 0) {
            val vm2 = target as LoginViewModel
            // 60 second countdown driven by the interval tick
            val remaining = 60 - it.toInt()
            vm2.countdownSeconds?.value = remaining
            // Tick 0 shows 60 and tick 60 reaches 0, which sets timer state 2 and stops counting.
            if (remaining <= 0) {
                vm2.timerState.value = 2
                vm2.isCounting = false
            }
        } else {
            // Any kind other than 0 expects a LiteVideoPlayerActivity.
            val activity = target as LiteVideoPlayerActivity
            val exo = activity.currentPlayer
            if (exo != null && exo.isPlaying) {
                // played time advances by the current playback speed
                activity.watchSeconds += (activity.currentPlayer?.playbackParameters?.speed ?: 1f)
                // Reports only while accumulated play time is between 10 and 15; zeroing the link id
                // keeps later ticks in that window from reporting again.
                if (activity.watchSeconds in 10.0..15.0) {
                    val vm = LiteVideoPlayerActivity.getViewModelOf(activity)
                    if (vm.passwordAttrLinkId != 0 && vm.videoId != 0) {
                        ApiServices.getInstance()
                            .uploadPasswordAttrView(vm.videoId, vm.passwordAttrLinkId)
                            .subscribe(ViewModelHttpObserver(vm, 7))
                        vm.passwordAttrLinkId = 0
                    }
                }
            }
        }
    }
}
