package liteplayer

import android.widget.PopupWindow
import androidx.viewpager2.widget.ViewPager2
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import io.reactivex.rxjava3.functions.Consumer

/*
 * Observers and callbacks of the lite player screen (LiteVideoPlayerActivity), one class per
 * kind of value, each hand-off picked by the kind the activity registers it with.
 */

/** Unlock and content results: 0 ad-unlocked episode, 1 batch unlock, 2 playable content, 3 ad unlock done, 4 pause request. */
class ResultObserver(private val activity: LiteVideoPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as UnlockEpisodesAdBean?)?.let { activity.onAdEpisodeUnlocked(it) }
            1 -> activity.onBatchUnlocked(value as List<EpisodeInfoBean>?)
            2 -> (value as EpisodesContent?)?.let { activity.onEpisodeContentLoaded(it) }
            3 -> activity.onAdUnlocked()
            else -> activity.onPauseRequested(value as Boolean? ?: false)
        }
    }
}

/** Request states: 0 unlocked with coins, 1 unlock refused, 2 episode list, 3 connection error. */
class StateObserver(private val activity: LiteVideoPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // bought with coins: the page loads the episode again, now playable
                activity.onUnlockedAndCollected()
                activity.playAt(LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex)
            }
            1 -> activity.hideLoading()
            2 -> activity.updateEpisodes(value as List<EpisodeInfoBean>?, EpisodesGetReason.InitList)
            else -> activity.showConnectionError()
        }
    }
}

/** Single values: 0 episode to jump to, 1 playback speed, 2 shelf state, 3 headset change, 4 locked content. */
class ValueObserver(private val activity: LiteVideoPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as Int?)?.let { activity.jumpToEpisode(it) }
            1 -> activity.applyPlaybackSpeed()
            2 -> activity.updateCollectState(value as Boolean? ?: false)
            3 -> activity.onPauseRequested(true)
            else -> activity.onLockedEpisodeContent(value as EpisodesContent?)
        }
    }
}

/** Events: 0 refresh and 1 payment result reload the current page, 2 week VIP bought, 3 like changed. */
class EventObserver(private val activity: LiteVideoPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val vm = LiteVideoPlayerActivity.getViewModelOf(activity)
        when (kind) {
            0, 1 -> activity.playAt(vm.currentIndex)
            2 -> activity.onWeekVipUnlocked()
            else -> activity.videoAdapter.notifyItemChanged(vm.currentIndex)
        }
    }
}

/** Data: 0 app event, 1 user info (VIP expiry check), 2 next page content, 3 loading state. */
class DataObserver(private val activity: LiteVideoPlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {}
            1 -> activity.checkVipExpired()
            2 -> (value as EpisodesContent?)?.let { activity.onNextEpisodeContent(it) }
            else -> if (value == true) activity.showLoading() else activity.hideLoading()
        }
    }
}

class PageChangeCallback(private val activity: LiteVideoPlayerActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.onPageChanged(position)
    }
}

class SpeedPopupDismissListener(private val activity: LiteVideoPlayerActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.scheduleHideControls(2000L)
    }
}

/** Dismissal of 0 the watch tip, 1 the VIP-expired dialog. */
class DialogDismissCallback(private val activity: LiteVideoPlayerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.onWatchTipDismissed()
            else -> activity.vipExpiredDialog = null
        }
    }
}

/**
 * Ticks of the audit mark shown on the episode at index [start]: the confirm button is enabled
 * after three seconds; a page change ends the countdown.
 */
class AuditCountdownConsumer(
    private val start: Int,
    private val activity: LiteVideoPlayerActivity,
    private val resume: Boolean
) : Consumer<Long> {
    override fun accept(seconds: Long) {
        if (LiteVideoPlayerActivity.getViewModelOf(activity).currentIndex != start) {
            activity.auditCountdownDisposable?.dispose()
            return
        }
        if (seconds >= 3) {
            activity.controlView?.binding?.auditConfirm?.isEnabled = true
            activity.auditCountdownDisposable?.dispose()
            if (resume) activity.resumePlay()
        }
    }
}

object CountdownErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}

object TimerErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
