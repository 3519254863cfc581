package com.alrera.kalostv.lite.video

import analytics.EventReporter
import analytics.KinesisReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alrera.kalostv.utils.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.pojo.EpisodesGetReason
import com.alrera.kalostv.pojo.ToVideoAction
import com.alrera.kalostv.pojo.UnlockEpisodesAdBean
import com.alrera.kalostv.pojo.UserManager
import com.alrera.kalostv.pojo.video.EpisodeInfoBean
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.utils.ToastUtils
import analytics2.AppConfig
import analytics2.Analytics2
import analytics2.PopupObserver
import databinding.LiteActivityVideoPlayerBinding
import com.alrera.kalostv.db.entity.VideoRecordEntity
import events.ReloadEvent
import events.PlayerHolder
import app.ui.toIntValue
import util.ClickUtils
import app.util2.DimenUtils
import app.util2.CountUtils
import app.util2.buildShareUrl
import app.util2.SpUtils2
import app.util2.StatusBarUtil
import app.util2.TaskExecutor
import app.util2.CustomToast
import app.util2.GestureBinder
import immersion.ImmersionHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import liteplayer.AuditCountdownConsumer
import liteplayer.CountdownErrorHandler
import liteplayer.DataObserver
import liteplayer.DialogDismissCallback
import liteplayer.EventObserver
import app.episodes.EpisodeViewModel
import com.alrera.kalostv.lite.video.EpisodePopupDialog
import com.alrera.kalostv.lite.video.EpisodeAdapter
import liteplayer.PageChangeCallback
import liteplayer.ResultObserver
import liteplayer.SpeedPopupDismissListener
import liteplayer.SpeedPopupWindow
import liteplayer.StateObserver
import liteplayer.TimerErrorHandler
import liteplayer.ValueObserver
import player.HeadsetReceiver
import app.playback.VideoPlayerManager
import app.ui.common.ActivityEventAdapter
import app.ui.common.MultiListener
import DalsaDex.PushNotifier
import recommend.EndRecommendHelper
import app.video.player.SharedTransitionState
import ad.strategy.FeatureFlags
import app.db.EventReportTask
import app.db.DatabaseService
import app.dialog.VideoTipsDialog
import analytics3.AnalyticsEvents
import app.clickable.LiteExpiredDialog

/**
 * The player screen. It extends BaseActivity with this screen's binding and EpisodeViewModel; vm,
 * binding and mBinding come from that base class.
 */
@UnstableApi
class LiteVideoPlayerActivity : BaseActivity<LiteActivityVideoPlayerBinding, EpisodeViewModel>() {

    /**
     * Static bridges used by helper observers and callbacks outside the class; each one forwards
     * to an instance method or touches the view-model list, so they must run on the main thread
     * like the methods they call.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        @JvmField
        var initialValue = 0

        @JvmStatic
        fun getViewModelOf(activity: LiteVideoPlayerActivity): EpisodeViewModel = activity.vm

        @JvmStatic
        fun getBinding(activity: LiteVideoPlayerActivity): LiteActivityVideoPlayerBinding? = activity.binding

        @JvmStatic
        fun handleEpisodeSelect(activity: LiteVideoPlayerActivity, dialog: EpisodePopupDialog, index: Int?) {
            activity.onEpisodeSelected(dialog, index)
        }

        @JvmStatic
        fun handleUnlockAd(activity: LiteVideoPlayerActivity, bean: UnlockEpisodesAdBean) {
            activity.onAdEpisodeUnlocked(bean)
        }

        @JvmStatic
        fun hideControlsOnPlay(activity: LiteVideoPlayerActivity) {
            // Uses a fixed 2-second delay, shorter than the 5-second delay used after user
            // interaction.
            activity.scheduleHideControls(2000L)
        }

        @JvmStatic
        fun onEpisodeLoaded(activity: LiteVideoPlayerActivity, episode: EpisodesContent?) {
            // A null episode is dropped here, so onEpisodeContentLoaded never receives null.
            if (episode != null) activity.onEpisodeContentLoaded(episode)
        }

        @JvmStatic
        fun onEpisodeLoadFailed(activity: LiteVideoPlayerActivity, episode: EpisodesContent?) {
            // The episode argument is not used; a failed load always ends in the generic
            // connection error.
            activity.showConnectionError()
        }

        @JvmStatic
        fun onListLoaded(activity: LiteVideoPlayerActivity, list: List<EpisodesContent>) {
            // The list is refilled in place rather than replaced because EpisodeAdapter was built
            // over this same vm.videoList object in initListeners; a full notify follows because
            // items may have shifted.
            activity.vm.videoList.clear()
            activity.vm.videoList.addAll(list)
            activity.videoAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun updateLoadingState(activity: LiteVideoPlayerActivity, show: Boolean) {
            if (show) activity.showLoading() else activity.hideLoading()
        }

        @JvmStatic
        fun playVideoView(activity: LiteVideoPlayerActivity) {
            activity.resumePlay()
        }

        @JvmStatic
        fun restorePlaybackSpeed(activity: LiteVideoPlayerActivity) {
            activity.applyPlaybackSpeed()
        }

        @JvmStatic
        fun updateProgress(player: ExoPlayer?, activity: LiteVideoPlayerActivity, position: Long, duration: Long, bufferedPercent: Int) {
            activity.onProgress(player, position, duration, bufferedPercent)
        }
    }

    /**
     * Lottie view played whenever the video is added to the shelf, whether by tap, unlock or
     * auto-add.
     */
    var collectAnimView: LottieAnimationView? = null
    var recyclerView: RecyclerView? = null
    /**
     * Created in initListeners over vm.videoList; any method touching it before then throws for an
     * uninitialised lateinit. Its selectedIndex holds the shelf count shown next to the collect
     * icon, and collected holds whether this video is on the shelf.
     */
    lateinit var videoAdapter: EpisodeAdapter
    /**
     * Control view of the page now on screen; the block posted by onPageChanged swaps it for the
     * new page's view holder view, so until that block runs it still refers to the previous page.
     */
    var controlView: LiteControlVideoView? = null
    var playerListener: PlayerEventListener? = null
    /**
     * Millisecond position taken from the "current_position" extra; onEpisodeContentLoaded seeks
     * to it once, guarded by seekToStartPosition.
     */
    var startPosition: Long = 0
    /**
     * Last playback position in milliseconds, written by onProgress only while the player is
     * playing; reportWatchRecord converts it to whole seconds.
     */
    var currentPosition: Long = 0
    /**
     * Most recent bought, non-ad episode visited; it is what onPageChanged saves as the watch
     * record and what backToPlayer returns to the caller.
     */
    var bundleContent: EpisodesContent? = null
    var vipExpiredDialog: LiteExpiredDialog? = null
    var currentPlayer: ExoPlayer? = null
    /**
     * Seconds counted by the interval timer started in onPageChanged; the timer ticks every second
     * whether or not the video is actually playing, and the count restarts at 0 on each page
     * change.
     */
    var watchSeconds = 0f
    /**
     * Set from vm.canPrefetchNext() on every page change and cleared by onProgress after it calls
     * vm.prefetchNext(), so each page prefetches at most once.
     */
    var prefetchNextPending = false
    var videoId = 0
    lateinit var avm: AppViewModel
    var playVideoView: PlayVideoView? = null
    var speedPopup: SpeedPopupWindow? = null
    var auditCountdownDisposable: Disposable? = null
    /**
     * Once true, autoAddToShelf short-circuits to true for the rest of this activity's life.
     */
    var autoAddedShelf = false
    var headsetReceiver: HeadsetReceiver? = null
    var watchTipDialog: VideoTipsDialog? = null
    var episodeDialog: EpisodePopupDialog? = null
    var watchTimerDisposable: Disposable? = null
    /**
     * Error details built when Retry is tapped; the next STATE_READY callback passes them to
     * logRetrySucceed.
     */
    var retryInfo: HashMap<String, String>? = null
    var networkReceiver: NetworkChangeReceiver? = null
    lateinit var viewPager2: ViewPager2
    /**
     * Matched in onActivityResult so playback resumes when the share chooser returns.
     */
    val shareRequestCode = 123
    /**
     * Makes the "VIP free unlock" toast a one-time message per activity instance.
     */
    var showVipFreeTip = true
    /**
     * Flat list of every episode in episodeGroups order, rebuilt by updateEpisodes; vm.videoList
     * is drawn from it, and it supplies the total shown in the episode counter and the item
     * appended by appendNextEpisode.
     */
    val allEpisodes = ArrayList<EpisodesContent>()
    val episodeGroups = ArrayList<EpisodeInfoBean>()
    val playerManager = VideoPlayerManager(1, true)
    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
    val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
    /**
     * Makes the startPosition seek happen only for the first episode URL played in this activity.
     */
    var seekToStartPosition = true
    val handler = Handler()
    /**
     * -2 means no pending player error; a MediaCodec error stores the failing page index, and
     * Retry builds retryInfo only when the stored value is above 0.
     */
    var errorPosition = -2
    /**
     * Tracks the fade state of the controls; the speed popup opens only while this is true.
     */
    var controlsShown = true
    /**
     * Comes from the "to_video_action" extra; EpisodeList means open the episode dialog once
     * content is loaded and the first-run tips dialog is not showing, after which it is set to
     * None.
     */
    var toVideoAction = ToVideoAction.WatchAll
    /**
     * Current input-lock owner for the pager; 100 means no lock and swiping is enabled, see
     * setViewPagerInputEnabled.
     */
    var viewPagerDisableReason = 100
    /**
     * A single shared runnable, so handler.removeCallbacks in scheduleHideControls and elsewhere
     * can cancel every pending hide before posting a new one.
     */
    val hideControlsRunnable = Runnable {
        // The controls fade out unless the unlock prompt holds them; showControls brings them back.
        if (!vm.isUnlockShowing && controlView?.uiLayout?.visibility == View.VISIBLE) {
            controlsShown = false
            controlView?.uiLayout?.startAnimation(fadeOutAnimation)
            controlView?.uiLayout?.visibility = View.GONE
            binding?.topBar?.startAnimation(fadeOutAnimation)
            binding?.topBar?.visibility = View.GONE
        }
    }

    /**
     * Runs after an ad unlocks the current episode. It leaves the unlock state, marks the item
     * bought, and sets isReload so showAuditMarkInfo will show the notice again. It then rewinds,
     * zeroes the progress bar and replays through playAt. The later 2-second scheduleHideControls
     * replaces the 5-second one, because each call removes the pending runnable first.
     */
    fun onAdUnlocked() {
        try {
            if (vm.isUnlockShowing) {
                vm.isUnlockShowing = false
                scheduleHideControls(5000L)
            }
            vm.videoList[vm.currentIndex].isBuy = 1
            vm.videoList[vm.currentIndex].isReload = 1
            currentPlayer?.seekTo(0L)
            controlView?.updateProgress(0, 0, 0)
            playAt(vm.currentIndex)
            scheduleHideControls(2000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the first-run tips dialog closes. While that dialog was showing, showLoading,
     * hideLoading, resumePlay and showAuditMarkInfo did nothing, so this re-runs the deferred
     * work: it brings back the loading view, opens a postponed episode dialog, shows the audit
     * notice and resumes playback.
     */
    fun onWatchTipDismissed() {
        try {
            binding.guideBg.visibility = View.GONE
            mBinding?.loadingView?.visibility = View.VISIBLE
            controlView?.thumb?.visibility = View.GONE
            Log.d("video_thumb", "tipDialog?.setOnDismissListener {_GONE")
            if (ToVideoAction.EpisodeList == toVideoAction) {
                toVideoAction = ToVideoAction.None
                showEpisodeDialog()
            }
            showAuditMarkInfo()
            resumePlay()
            scheduleHideControls(2000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles content for an episode the user may watch. It shows the VIP toast once, syncs the
     * coin balance, logs any automatic VIP unlock spend and clears the unlock prompt. It then
     * copies the content into the current list item, refreshes the header and shelf state, and
     * starts the episode URL only if the player is not already holding it. Afterwards it appends
     * the following episode to the pager and opens a postponed episode dialog. Any exception is
     * reported with both the view-model index and the pager index.
     */
    fun onEpisodeContentLoaded(content: EpisodesContent) {
        val manager = playerManager
        try {
            if (content.isVip == 1 && AppConfig.isVip && showVipFreeTip && FeatureFlags.isVipTipEnabled()) {
                showVipFreeTip = false
                val toast = CustomToast(0)
                toast.setMessage(getString(R.string.you_are_vip_free_unlock))
                toast.show()
            }
            val user = UserManager.getUser()
            // The response carries the remaining balances, and these overwrite the cached user
            // before UserManager.change publishes the new values.
            user.coins = content.residueCoin
            user.bonus = content.residueBonus
            UserManager.change(user)
            // A VIP episode whose response reports coin or bonus consumption counts as an
            // automatic unlock. If both are positive, only the coin amount goes to
            // logSpendVirtualCurrency, while logConsume receives both.
            if (content.isVip == 1 && (content.consumeCoin > 0 || content.consumeBonus > 0)) {
                val map = HashMap<String, Any>()
                map["video_id"] = content.videoId
                map["episode_id"] = content.episodesId
                EventReporter.logVipUnlock(LiteVideoPlayerActivity::class.java, map)
                EventReporter.logUnlock(arrayOf<Any>(), content.videoId, content.episodesId, 3)
                if (content.consumeCoin > 0) {
                    AnalyticsEvents.logSpendVirtualCurrency(content.consumeCoin, "coins")
                } else if (content.consumeBonus > 0) {
                    AnalyticsEvents.logSpendVirtualCurrency(content.consumeBonus, "bonus")
                }
                EventReporter.logConsume(
                    content.videoId, content.episodesId, "auto", content.consumeCoin,
                    content.consumeBonus, vm.recommendType, vm.recommendId
                )
            }
            // Stays 0, so playback starts from the beginning, unless the player already holds the
            // same episode under a different URL.
            var position = 0L
            if (vm.isUnlockShowing) {
                vm.isUnlockShowing = false
                scheduleHideControls(5000L)
                currentPlayer?.seekTo(0L)
            }
            // Clears the lock overlay and resets the controls before the new content is shown, so
            // nothing left from a locked or previous state stays visible.
            controlView?.onUnlocked()
            controlView?.reset()
            val current = vm.videoList[vm.currentIndex]
            current.setValue(content)
            current.isView = 1
            binding?.tvVideoName?.text = content.videoName
            // shelfNum is stored in the adapter's selectedIndex, which updateCollectState then
            // shows as the shelf count.
            videoAdapter.selectedIndex = content.shelfNum
            updateCollectState(content.isShelf == 1)
            controlView?.binding?.tvLike?.text = CountUtils.formatCount(content.starNum)
            videoAdapter.notifyItemChanged(vm.currentIndex)
            val player = manager.curPlayer
            val localConfiguration = player?.currentMediaItem?.localConfiguration
            // Subtitle text is pushed to the control view only when AppConfig.subtitleMode is 0; a
            // null srt is passed as an empty string.
            if (AppConfig.subtitleMode == 0) {
                controlView?.binding?.subtitleView?.setSubText(current.srt ?: "")
            }
            // The URI of the player's current media item is compared with the episode URL as
            // strings; when they match, the player is left alone so playback is not restarted.
            if (current.episodeUrl != localConfiguration?.uri?.toString()) {
                // The cast below throws when there is no current media item or its tag is not an
                // EpisodesContent; the catch leaves position at 0 in that case.
                try {
                    // keep the position when the same episode is already loaded
                    if ((localConfiguration?.tag as EpisodesContent).episodesId == current.episodesId) {
                        position = player!!.currentPosition
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // isReload = 1 lets showAuditMarkInfo show the audit notice for this fresh load,
                // and errorPosition = -2 clears any pending player error.
                current.isReload = 1
                Log.d("play_where", "position:" + vm.currentIndex)
                errorPosition = -2
                Log.d(
                    "layoutError_visible_newstart",
                    player?.currentMediaItem?.localConfiguration?.uri.toString()
                )
                manager.play(player, current.episodeUrl, current.srt, false, content, position)
                episodeDialog?.setCurrentEpisode(content.episodesId)
                // Runs only on the first load; after that seekToStartPosition is false, and later
                // episodes start at the carried position or at 0.
                if (seekToStartPosition) {
                    player?.seekTo(startPosition)
                    seekToStartPosition = false
                }
            }
            appendNextEpisode()
            // If the tips dialog is up, the action stays pending and onWatchTipDismissed opens the
            // episode dialog instead.
            if (ToVideoAction.EpisodeList == toVideoAction) {
                if (watchTipDialog?.isShowing() != true) {
                    toVideoAction = ToVideoAction.None
                    showEpisodeDialog()
                }
            }
        } catch (e: Exception) {
            Analytics2.instance.logGetUrlException(content, vm.currentIndex, viewPager2.currentItem, e, false)
        }
    }

    /**
     * Marks the current episode bought and adds the video to the shelf. The player is rewound only
     * when it is ready and the unlock prompt is showing. The shelf count in selectedIndex goes up
     * by one; for example 12 becomes 13, which is written to tvCollect as plain text rather than
     * through formatCount.
     */
    fun onUnlockedAndCollected() {
        val player = currentPlayer
        if (player != null && player.playbackState == Player.STATE_READY && vm.isUnlockShowing) {
            vm.videoList[vm.currentIndex].isReload = 1
            currentPlayer?.seekTo(0L)
            controlView?.updateProgress(0, 0, 0)
        }
        if (vm.isUnlockShowing) {
            vm.isUnlockShowing = false
            scheduleHideControls(5000L)
        }
        vm.videoList[vm.currentIndex].isBuy = 1
        collectAnimView?.visibility = View.VISIBLE
        collectAnimView?.playAnimation()
        controlView?.binding?.ivCollect?.setImageResource(R.drawable.vc_collected)
        videoAdapter.selectedIndex = videoAdapter.selectedIndex + 1
        controlView?.binding?.tvCollect?.text = videoAdapter.selectedIndex.toString()
        avm.addToShelf(vm.videoId, AppConfig.pageSource)
    }

    /**
     * Moves the pager, without animation, to the page holding episodeId. Test users match any
     * episode, other users only bought ones. With no match, for example the record id 0 that
     * updateEpisodes passes when no watch record exists, the pager goes to the page before the
     * last: in a list of 5 that is index 3.
     */
    fun jumpToEpisode(episodeId: Int) {
        val index = vm.videoList.indexOfFirst {
            if (UserManager.getUser().isTest == 1) {
                it.episodesId == episodeId
            } else {
                it.episodesId == episodeId && it.isBuy == 1
            }
        }
        if (index == -1) {
            binding.viewPager.setCurrentItem(vm.videoList.size - 2, false)
            return
        }
        binding.viewPager.setCurrentItem(index, false)
    }

    /**
     * Handles content for a locked episode. It sets isUnlockShowing and removes the hide runnable,
     * so scheduleHideControls stays a no-op and the controls stay on screen. It fills the current
     * list item and header, closes the episode dialog and shows the lock layout. It plays the
     * episode URL only if the player is not already holding it. A null content throws at the !!
     * and is swallowed by the catch.
     */
    fun onLockedEpisodeContent(content: EpisodesContent?) {
        try {
            Log.d("noBuyEpisodesContent", "noBuyEpisodesContent")
            val manager = playerManager
            controlView?.updateProgress(0, 0, 0)
            mBinding.loadingView.visibility = View.GONE
            vm.isUnlockShowing = true
            handler.removeCallbacks(hideControlsRunnable)
            val current = vm.videoList[vm.currentIndex]
            current.setValue(content!!)
            controlView?.layoutError?.visibility = View.GONE
            binding.topBar.visibility = View.VISIBLE
            binding.tvVideoName.text = content.videoName
            videoAdapter.selectedIndex = content.shelfNum
            updateCollectState(content.isShelf == 1)
            videoAdapter.notifyItemChanged(vm.currentIndex)
            UserManager.getUser()
            val dialog = episodeDialog
            if (dialog != null && dialog.isShowing()) {
                episodeDialog?.dismiss()
            }
            // The locked page offers the coin unlock (buy_episodes); onUnlocked hides it again.
            controlView?.binding?.lockLayout?.visibility = View.VISIBLE
            controlView?.binding?.lockLayout?.setOnClickListener { requestUnlock() }
            val player = manager.curPlayer
            if (current.episodeUrl != player?.currentMediaItem?.localConfiguration?.uri?.toString()) {
                playerManager.play(player, current.episodeUrl, current.srt, false, content)
            } else {
                if (manager.curPlayer?.playbackState == Player.STATE_READY) {
                    controlView?.thumb?.visibility = View.GONE
                    Log.d("video_thumb", "playerManager.curPlayer?.playbackState == STATE_READY) {_GONE")
                }
            }
            // resumePlay and showControls still run on a locked page, so the player and the unlock
            // UI stay visible together.
            resumePlay()
            checkVipExpired()
            showControls()
            val videoInfo = vm.videoInfo.value
            // Shows the "limited-time free has ended" toast when the video was flagged free and
            // this episode is not; the flag is then copied into videoInfo, so the next locked
            // episode does not toast again.
            if (videoInfo != null && videoInfo.isTimeLimitFree == 1 && content.isTimeLimitFree == 0) {
                val toast = CustomToast(0)
                toast.setMessage(getString(R.string.free_for_a_limited_time_has_ended))
                toast.show()
            }
            vm.videoInfo.value?.isTimeLimitFree = content.isTimeLimitFree
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reselecting the episode that is already current does nothing. A null id, or an id not
     * present in vm.videoList (for non-test users, episodes past the first locked one), shows a
     * toast 50 dp up and keeps the dialog open; a found id moves the pager without animation and
     * closes the dialog.
     */
    fun onEpisodeSelected(dialog: EpisodePopupDialog, episodeId: Int?) {
        if (episodeId == null || episodeId != vm.episodeId) {
            val index = vm.videoList.indexOfFirst { episodeId != null && it.episodesId == episodeId }
            if (index != -1 && vm.videoList.size >= index + 1) {
                binding.viewPager.setCurrentItem(index, false)
                dialog.dismiss()
            } else {
                val toast = CustomToast(0)
                toast.showWithBackground(-1291845632, dialog.getString(R.string.the_stories_in))
                toast.setVerticalOffset(DimenUtils.dpToPx(50.0f))
                toast.show()
            }
        }
    }

    /**
     * Rebuilds the list with the batch-unlock result, marks the item at the current index as
     * selected and replays it.
     */
    fun onBatchUnlocked(list: List<EpisodeInfoBean>?) {
        updateEpisodes(list, EpisodesGetReason.BatchUnlock)
        vm.currentContent = vm.videoList.getOrNull(vm.currentIndex)
        vm.currentContent?.selected = true
        playAt(vm.currentIndex)
    }

    fun requestUnlock() {
        vm.requestUnlock()
    }

    /**
     * Binds the manager's player for page index and starts the episode load. The header reads
     * "sortId/last sortId", for example "3/60", or the trailer string when sortId is 10000. The
     * old listener comes off before switchTo, and a new PlayerEventListener is attached to the new
     * player. The saved speed is reapplied and the view, progress listener and gestures are bound.
     * The episode load always runs, and its result arrives through the view-model observers
     * registered in initListeners.
     */
    fun playAt(index: Int) {
        try {
            val content = vm.currentContent
            val textView = binding.tvEpisodeNum
            // allEpisodes.last() throws when the list is empty; the empty catch then leaves the
            // header text unchanged.
            val text = if (content != null && content.sortId == 10000) {
                getString(R.string.trailer)
            } else {
                "${content?.sortId}/${allEpisodes.last().sortId}"
            }
            textView.text = text
            controlView?.binding?.root?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        // Detaching before switching stops the previous player from driving this activity's UI
        // with stale state callbacks.
        playerListener?.let { currentPlayer?.removeListener(it) }
        showLoading()
        val manager = playerManager
        manager.switchTo(index, this)
        val player = manager.curPlayer
        currentPlayer = player
        if (player != null) {
            // The listener stores vm.currentIndex as it is now; later its callbacks compare that
            // value with the current index to tell whether they belong to the page on screen.
            val listener = PlayerEventListener(player, vm.currentIndex)
            playerListener = listener
            player.addListener(listener)
        }
        // Without a stored speed, 1.0 is used; the "x" label changes only when the player exists.
        val speed = vm.speed.value ?: 1.0f
        val parameters = currentPlayer?.playbackParameters?.withSpeed(speed)
        if (parameters != null) {
            currentPlayer?.playbackParameters = parameters
            controlView?.binding?.speedText?.text = speed.toString() + "x"
        }
        val boundPlayer = currentPlayer
        playVideoView?.setPlayer(boundPlayer)
        playVideoView?.setProgressListener(MultiListener(12, boundPlayer, this))
        GestureBinder.attachGestures(playVideoView, ActivityEventAdapter(this))
        val checkedPlayer = currentPlayer
        try {
            vm.currentContent?.isBuy
            val localConfiguration = checkedPlayer?.currentMediaItem?.localConfiguration
            // the page already holds this episode: resume instead of reloading
            if (checkedPlayer != null && localConfiguration?.uri != null
                && (localConfiguration.tag as EpisodesContent).episodesId == vm.episodeId
                && vm.currentIndex == index
            ) {
                // A locked episode is rewound and the unlock flow starts through vm.requestUnlock;
                // a bought one hides the lock layout, refreshes the like count and resumes.
                if (vm.videoList[vm.currentIndex].isBuy != 1) {
                    currentPlayer?.seekTo(0L)
                    vm.requestUnlock()
                } else {
                    showAuditMarkInfo()
                    Log.d("video_thumb", "  } else if (localConfiguration.tag as Int == vm.videoId) {_GONE")
                    controlView?.binding?.lockLayout?.visibility = View.GONE
                    controlView?.binding?.tvLike?.text =
                        CountUtils.formatCount(vm.currentContent?.starNum ?: 0)
                    resumePlay()
                    Log.d("play_where", "pre_next_video")
                }
                Log.d("play_where", "resumePlayNoRequest" + vm.currentIndex + "|" + index)
            } else {
                // Any other case shows the page thumbnail and a zeroed progress bar until the
                // episode load result starts playback.
                controlView?.thumb?.visibility = View.VISIBLE
                Log.d("video_thumb", "if (exoPlayer != null && localConfiguration?.uri != null_VISIBLE")
                controlView?.updateProgress(0, 0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm.loadEpisode(vm.videoList, index, true)
        if (AppConfig.subtitleMode == 0) {
            val subtitlePlayer = currentPlayer
            if (subtitlePlayer != null) {
                controlView?.binding?.subtitleView?.startSubtitleSync(this, subtitlePlayer)
            }
        }
    }

    fun onAdEpisodeUnlocked(bean: UnlockEpisodesAdBean) {
        // The toast appears only when AppConfig.showUnlockToast is set; the unlocked episode's
        // sort number is formatted with Locale.US, so digits do not change with the device locale.
        if (AppConfig.showUnlockToast) {
            val text = String.format(Locale.US, getString(R.string.episode_has_been_unlocked), bean.episodesSortId)
            val toastUtils = ToastUtils.make()
            toastUtils.setGravity()
            toastUtils.applyStyle()
            Toast(AppUtils.getApp())
            toastUtils.show(CustomToast.createDarkToast(text))
        }
        playAt(vm.currentIndex)
    }

    /**
     * Only a true value pauses, and only for a loaded non-ad page; false does nothing here.
     */
    fun onPauseRequested(paused: Boolean) {
        if (paused) {
            val content = vm.currentContent
            if (content != null && !content.isAd) {
                controlView?.pauseByUser()
            }
        }
    }

    /**
     * Disposes any running countdown first, so only one runs at a time. Observable.interval(0, 1,
     * SECONDS) emits at once and then every second on the main thread into AuditCountdownConsumer.
     * showAuditMarkInfo passes vm.currentIndex as start, and onPostResume passes resume = true
     * with start 0.
     */
    fun startAuditCountdown(start: Int = 0, resume: Boolean = false) {
        auditCountdownDisposable?.dispose()
        auditCountdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AuditCountdownConsumer(start, this, resume), CountdownErrorHandler)
    }

    /**
     * Reapplies the stored speed, or 1.0, and also hides the page cover and releases the pager
     * lock of reason 3. With no player nothing changes, including the cover.
     */
    fun applyPlaybackSpeed() {
        val parameters = currentPlayer?.playbackParameters?.withSpeed(vm.speed.value ?: 1.0f)
        if (parameters != null) {
            try {
                currentPlayer?.playbackParameters = parameters
                mBinding?.pageCover?.visibility = View.GONE
                setViewPagerInputEnabled(3, true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showVideoInfo() {
        // -1 stands for no current page; any other index must be inside vm.videoList or the lookup
        // throws.
        if (vm.currentIndex != -1) {
            DoMoreBottomSheet.DoMoreBottomSheetFactory.newInstance(vm.videoList[vm.currentIndex])
                .show(supportFragmentManager, "VideoInfoDialog")
        }
    }

    /**
     * Handles a weekly VIP purchase. updateEpisodes(null, WeekVip) marks every episode bought and
     * rebuilds the lists. The open episode dialog gets a copy of episodeGroups, so later list
     * changes do not alter its data. The VIP-expired dialog is dismissed and the current page
     * replays.
     */
    fun onWeekVipUnlocked() {
        try {
            if (vm.isUnlockShowing) {
                vm.isUnlockShowing = false
                scheduleHideControls(5000L)
            }
            updateEpisodes(null, EpisodesGetReason.WeekVip)
            val dialog = episodeDialog
            if (dialog != null) {
                val newData = ArrayList(episodeGroups)
                synchronized(dialog) {
                    try {
                        dialog.data = newData
                        dialog.adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            val vipDialog = vipExpiredDialog
            if (vipDialog?.isShowing() == true || vipDialog?.isAdded == true) {
                vipExpiredDialog?.dismissAllowingStateLoss()
            }
            playAt(vm.currentIndex)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the stored watch record for a video on the IO dispatcher and returns to the caller's
     * context; the result is null when the repository has none.
     */
    private suspend fun queryVideoRecord(videoId: Int): VideoRecordEntity? {
        val repository = DatabaseService.SingletonHolder.instance
        return withContext(Dispatchers.IO) {
            repository.queryRecord(videoId)
        }
    }

    /**
     * Click router for controls inside each pager page; the adapter's click listener passes every
     * click here.
     */
    fun onControlClick(view: View) {
        when (view.id) {
            // Toggles the shelf state optimistically. Adding raises the shelf count and plays the
            // animation, removing lowers it, and updateCollectState then stores and draws the
            // opposite of the previous collected flag.
            R.id.ivCollect -> {
                if (!videoAdapter.collected) {
                    videoAdapter.selectedIndex = videoAdapter.selectedIndex + 1
                    collectAnimView?.visibility = View.VISIBLE
                    collectAnimView?.playAnimation()
                    avm.addToShelf(vm.videoId, AppConfig.pageSource)
                } else {
                    videoAdapter.selectedIndex = videoAdapter.selectedIndex - 1
                    avm.removeFromShelf(vm.videoId)
                }
                updateCollectState(!videoAdapter.collected)
            }

            R.id.ivEpisode -> showEpisodeDialog()

            // Likes or unlikes optimistically and only for an episode with a URL. isStar is the
            // state before the tap, and avm.like receives it. The shown count is the list item's
            // starNum plus or minus one and never goes below 0; for example, unliking at 0 gives
            // -1, which is shown as 0.
            R.id.ivLike -> {
                val episodeUrl = vm.currentContent?.episodeUrl
                if (!episodeUrl.isNullOrEmpty()) {
                    val starNum = vm.videoList[vm.currentIndex].starNum
                    val isStar = if (vm.videoList[vm.currentIndex].isStar == 1) 1 else 0
                    val newStarNum: Int
                    if (isStar != 0) {
                        controlView?.binding?.ivLike?.setImageResource(R.drawable.unlike)
                        newStarNum = starNum - 1
                    } else {
                        controlView?.binding?.ivLike?.setImageResource(R.drawable.bg_trans)
                        val likeAnim = controlView?.binding?.animateLike
                        likeAnim?.visibility = View.VISIBLE
                        likeAnim?.playAnimation()
                        newStarNum = starNum + 1
                    }
                    avm.like(vm.videoId, vm.episodeId, isStar)
                    controlView?.binding?.tvLike?.text =
                        CountUtils.formatCount(if (newStarNum > 0) newStarNum else 0)
                }
            }

            // Pausing also shows the controls; resuming goes through resumePlay, so the gates
            // there still apply.
            R.id.ivPlay -> {
                if (currentPlayer?.isPlaying == true) {
                    showControls()
                    controlView?.pauseByUser()
                } else {
                    resumePlay()
                }
            }

            // Sends a plain-text share built from the video id and name through a chooser started
            // for result. The hide timer is cancelled and playback paused, and onActivityResult
            // resumes when shareRequestCode comes back.
            R.id.share -> {
                val map = HashMap<String, Any>()
                map["video_id"] = vm.videoId
                map["episode_id"] = vm.episodeId
                EventReporter.logShare(LiteVideoPlayerActivity::class.java, map)
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                val shareVideoId = vm.videoId
                val videoName = vm.episodeContent.value?.videoName ?: ""
                intent.putExtra("android.intent.extra.TEXT", buildShareUrl(shareVideoId, videoName))
                intent.type = "text/plain"
                startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.share_a_story)),
                    shareRequestCode
                )
                handler.removeCallbacks(hideControlsRunnable)
                controlView?.pauseByUser()
                AnalyticsEvents.logShare(vm.videoId.toString())
                vm.reportShare()
            }

            // Toggles the speed popup, which opens only while the controls are shown. The offset
            // from the bottom is (speedParent.height − speedLayout.top) + (parent.height −
            // bottomBar.bottom); for example 300 − 120 + (2000 − 1900) = 280 px. Without a speed
            // layout, the previous vm.speedPopupOffset is reused.
            R.id.speed_text -> {
                val popup = speedPopup
                if (popup != null && popup.isShowing) {
                    speedPopup?.dismiss()
                } else if (controlsShown) {
                    val parent = binding.bottomBar.parent as ConstraintLayout
                    val bottomOffset = parent.height - binding.bottomBar.bottom
                    val speedLayout = controlView?.binding?.speedLayout
                    if (speedLayout != null) {
                        val speedParent = speedLayout.parent as ConstraintLayout
                        vm.speedPopupOffset = speedParent.height - speedLayout.top + bottomOffset
                    }
                    val newPopup = SpeedPopupWindow(this)
                    speedPopup = newPopup
                    newPopup.showAtLocation(
                        controlView?.binding?.clRoot, Gravity.BOTTOM, 0, vm.speedPopupOffset
                    )
                    speedPopup?.setOnDismissListener(SpeedPopupDismissListener(this))
                }
            }

            // Builds error details for logging when a positive error index is pending, hides the
            // error layout and replays the current page.
            R.id.tvRetry -> {
                val position = errorPosition
                if (position > 0) {
                    val uri = playerManager.curPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()
                    retryInfo = Analytics2.buildErrorMap(position, uri) as HashMap<String, String>
                }
                controlView?.layoutError?.visibility = View.GONE
                playAt(vm.currentIndex)
            }

            else -> {}
        }
    }

    /**
     * Stores content fetched ahead for the next episode. It syncs balances, fills the next list
     * item and marks it for reload, then asks the manager to preload its URL. When the current
     * page is the last in the list, only the balance sync happens.
     */
    fun onNextEpisodeContent(content: EpisodesContent) {
        val user = UserManager.getUser()
        user.coins = content.residueCoin
        user.bonus = content.residueBonus
        UserManager.change(user)
        if (vm.currentIndex + 1 < vm.videoList.size) {
            val next = vm.videoList[vm.currentIndex + 1]
            next.setValue(content)
            next.isReload = 1
            val episodeUrl = next.episodeUrl
            if (episodeUrl != null) {
                playerManager.preload(this, episodeUrl)
            }
        }
    }

    /**
     * Progress tick from the player view's listener. While playing, it saves the position, clears
     * the guide, error and audit overlays, hides the loading view and updates the bar.
     * Buffer-driven preloading of the next episode's content happens even when the player is not
     * playing.
     */
    fun onProgress(player: ExoPlayer?, position: Long, duration: Long, bufferedPercent: Int) {
        if (player != null && player.isPlaying) {
            currentPosition = position
            mBinding?.guideBg?.visibility = View.GONE
            val view = controlView
            if (view != null) {
                view.onReady()
                view.layoutError?.visibility = View.GONE
                view.binding.auditLayout.visibility = View.GONE
                view.binding.auditMask.visibility = View.GONE
            }
            Log.d("video_thumb", "if (exoPlayer?.isPlaying == true) {_GONE")
            avm.videoDuration = duration
            hideLoading()
            controlView?.updateProgress(duration.toInt(), position.toInt(), bufferedPercent)
            val millis = 1000L
            // request the next episode once 10 seconds or less remain
            if ((duration - position) / millis <= 10L && prefetchNextPending) {
                if (vm.videoList[vm.currentIndex].isBuy == 1) {
                    vm.prefetchNext()
                    prefetchNextPending = false
                }
            }
            val seconds = position / millis
        }
        // needPreloadNext is set on every page change and cleared here, so the next item loads
        // once per page, as soon as more than 10% is buffered and a next item exists.
        if (bufferedPercent > 10 && vm.needPreloadNext && vm.currentIndex + 1 <= vm.videoList.size - 1) {
            vm.needPreloadNext = false
            vm.loadEpisode(vm.videoList, vm.currentIndex + 1, false)
        }
    }

    /**
     * Opens the episode picker only after the current episode loaded, bought or locked, and only
     * when groups exist. The dialog gets a copy of the groups plus the playing state read before
     * it opens, and its selection listener leads to onEpisodeSelected.
     */
    fun showEpisodeDialog() {
        val isPlaying = playVideoView?.isPlaying() == true
        val value = vm.episodeContent.value
        if ((value ?: vm.lockedEpisodeContent.value) != null) {
            val groups = episodeGroups
            if (groups.size != 0) {
                val dialog = EpisodePopupDialog.newInstance(ArrayList(groups), vm.episodeId)
                episodeDialog = dialog
                val videoInfo = vm.videoInfo.value
                dialog.isPlaying = isPlaying
                dialog.videoInfo = videoInfo
                val current = episodeDialog
                if (current != null) {
                    current.episodeSelectListener = { episodeId -> onEpisodeSelected(current, episodeId) }
                }
                current?.show(supportFragmentManager, "episodePopup")
                val map = HashMap<String, Any>()
                map["video_id"] = vm.videoId
                EventReporter.logDialogShow(
                    LiteVideoPlayerActivity::class.java, EpisodePopupDialog::class.java, map
                )
            }
        }
    }

    /**
     * Grows the pager by one page when the current page is the last one, taking the episode after
     * the current one in allEpisodes. For example, with 4 pages and the current episode at
     * allEpisodes index 3, item 4 is added; nothing is added when the current episode is the final
     * one.
     */
    fun appendNextEpisode() {
        if (vm.currentIndex + 1 == vm.videoList.size) {
            var index = allEpisodes.indexOfFirst { it.episodesId == vm.episodeId }
            index++
            if (allEpisodes.size - 1 >= index) {
                val content = allEpisodes[index]
                vm.videoList.add(content)
                videoAdapter.notifyItemInserted(vm.currentIndex + 1)
            }
        }
    }

    /**
     * Input lock with priorities: a lower type wins, and 100 means unlocked. A call acts only when
     * its type is ≤ the current reason. For example, type 3 disabling sets the reason to 3, type 1
     * disabling sets it to 1, a later type 3 enable is ignored because 3 > 1, and a type 1 enable
     * restores 100 and swiping.
     */
    fun setViewPagerInputEnabled(type: Int, isEnable: Boolean) {
        if (type <= viewPagerDisableReason) {
            viewPagerDisableReason = if (isEnable) 100 else type
            viewPager2.isUserInputEnabled = isEnable
        }
        val reason = viewPagerDisableReason
        Log.d(
            "isUserInputEnabled",
            "isEnable:$isEnable  type:$type  viewpagerDisableReason:$reason  type <= viewpagerDisableReason:${type <= reason}"
        )
    }

    /**
     * Adds the video to the shelf automatically after enough distinct pages. When
     * vm.autoShelfCount is non-zero, each page with a non-zero sortId is pushed into
     * vm.playerState. Once its size equals autoShelfCount + 1 (4 for a count of 3) and the video
     * is not collected, the shelf is updated, a toast shows and the state is cleared. It returns
     * whether an auto-add has happened; exceptions give false.
     */
    fun autoAddToShelf(): Boolean {
        try {
            if (autoAddedShelf) {
                return true
            }
            if (vm.autoShelfCount != 0) {
                if (vm.videoList[vm.currentIndex].sortId != 0) {
                    vm.playerState?.push(vm.videoList[vm.currentIndex].sortId)
                    val counter = vm.playerState
                    if (counter != null && vm.autoShelfCount + 1 == counter.size() && !videoAdapter.collected) {
                        videoAdapter.selectedIndex = videoAdapter.selectedIndex + 1
                        collectAnimView?.visibility = View.VISIBLE
                        collectAnimView?.playAnimation()
                        autoAddedShelf = true
                        avm.addToShelf(vm.videoId, AppConfig.pageSource)
                        updateCollectState(!videoAdapter.collected)
                        val toast = CustomToast(0)
                        toast.setMessage(getString(R.string.auto_add_shelf))
                        toast.show()
                        vm.playerState?.clear()
                        vm.reportAutoAddShelf()
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Shows the content notice for the current page only when it has text, the tips dialog is
     * closed and the item is marked isReload. With showInFirst == 1, the player pauses and the
     * full audit layout appears with its confirm button disabled; otherwise only the small mark is
     * shown. The countdown then starts with the current index.
     */
    fun showAuditMarkInfo() {
        try {
            val content = vm.videoList[vm.currentIndex]
            val auditMarkInfo = content.novelAuditMarkInfo
            if (auditMarkInfo != null && auditMarkInfo.length > 0) {
                if (watchTipDialog?.isShowing() != true) {
                    if (vm.videoList[vm.currentIndex].isReload == 1) {
                        if (content.showInFirst == 1) {
                            currentPlayer?.pause()
                            binding?.loadingView?.visibility = View.GONE
                            controlView?.binding?.auditLayout?.visibility = View.VISIBLE
                            controlView?.binding?.auditMask?.visibility = View.GONE
                            Log.d("video_thumb", "if (item.showInFirst == 1) {_GONE")
                            controlView?.binding?.lockLayout?.visibility = View.GONE
                            controlView?.binding?.tvAuditTitle?.text = content.novelAuditMarkInfoTitle
                            controlView?.binding?.tvAuditContent?.text = content.novelAuditMarkInfo
                            controlView?.binding?.auditConfirm?.isEnabled = false
                        } else {
                            controlView?.binding?.tvAuditMark?.text = content.novelAuditMarkInfo
                            controlView?.binding?.auditMarkGroup?.visibility = View.VISIBLE
                        }
                        startAuditCountdown(vm.currentIndex)
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only at STARTED or later. The needCheckVipExpired flag is consumed on the first such
     * call after a page change. The dialog is created at most once, because vipExpiredDialog is
     * never set back to null in this class.
     */
    fun checkVipExpired() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            controlView?.refreshVipState()
            if (vm.needCheckVipExpired) {
                vm.needCheckVipExpired = false
                if (vipExpiredDialog == null) {
                    val dialog = LiteExpiredDialog()
                    vipExpiredDialog = dialog
                    dialog.show(supportFragmentManager, "vip_expired_dialog")
                    vipExpiredDialog?.setOnDismissCallback(DialogDismissCallback(this, 1))
                }
            }
        }
    }

    /**
     * Does nothing while the tips dialog or the audit layout is showing, so neither gets covered;
     * otherwise it hides the spinner and shows the play button, the opposite of showLoading.
     */
    fun hideLoading() {
        if (watchTipDialog?.isShowing() == true) {
            return
        }
        if (controlView?.binding?.auditLayout?.visibility == View.VISIBLE) {
            return
        }
        mBinding?.loadingView?.visibility = View.GONE
        controlView?.mPlayBtn?.visibility = View.VISIBLE
    }

    /**
     * Stores the collected flag in the adapter, swaps the icon and shows the shelf count held in
     * selectedIndex.
     */
    fun updateCollectState(isShelf: Boolean) {
        videoAdapter.collected = isShelf
        if (isShelf) {
            controlView?.binding?.ivCollect?.setImageResource(R.drawable.vc_collected)
        } else {
            controlView?.binding?.ivCollect?.setImageResource(R.drawable.frame_324)
        }
        controlView?.binding?.tvCollect?.text = CountUtils.formatCountOrAddLabel(videoAdapter.selectedIndex)
    }

    override fun detectiveLightMode(): Boolean = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.lite_activity_video_player, 87)
    }

    /**
     * Moves all per-page state to page index. The leaving page's record is reported first, while
     * vm.episodeId still names it. prefetchNextPending is read after currentContent moves but
     * before currentIndex does. The old player is then unbound and paused, the watch timer
     * restarts, and the new page's views are bound in a posted block. Exceptions in the state part
     * are swallowed, so the teardown after the try always runs.
     */
    fun onPageChanged(index: Int) {
        vm.needPreloadNext = true
        try {
            vm.needCheckVipExpired = true
            val content = vm.currentContent
            if (content != null && content.isBuy == 1) {
                reportWatchRecord()
            }
            vm.currentContent?.selected = false
            vm.currentContent = vm.videoList.getOrNull(index)
            vm.currentContent?.selected = true
            val current = vm.currentContent
            if (current != null) {
                if (!current.isAd && current.isBuy == 1) {
                    bundleContent = current
                }
                // A page change counts as a play only when it is not within 600 ms of the previous
                // one, so quick flicks through pages are not counted.
                if (!ClickUtils.isFastClick(600, "")) {
                    vm.playCount = vm.playCount + 1
                }
            }
            // Episodes with id 0 or none are never treated as last; otherwise the page is last
            // when its id matches the final entry of allEpisodes, which throws on an empty list
            // and is caught.
            if ((vm.currentContent?.episodesId ?: 0) > 0) {
                val selected = vm.currentContent
                vm.isLastEpisode = selected != null && selected.episodesId == allEpisodes.last().episodesId
            } else {
                vm.isLastEpisode = false
            }
            prefetchNextPending = vm.canPrefetchNext()
            vm.currentIndex = index
            vm.episodeId = vm.videoList[index].episodesId
            val videoInfo = vm.videoInfo.value
            if (videoInfo != null) {
                // Refreshes the shared push defaults with the current video and episode, so later
                // notifications point here.
                val params = PushNotifier.pushDefaults
                params["title"] = videoInfo.videoName ?: ""
                params["cover_url"] = videoInfo.img ?: ""
                params["video_id"] = vm.videoId.toString()
                params["episodes_id"] = vm.episodeId.toString()
            }
            vm.currentContent?.let {
                PushNotifier.pushDefaults["body"] = it.episodesName()
            }
            // Saves the watch record on a background task for bundleContent, which is the new page
            // if it is bought and otherwise the last bought page. autoAddToShelf is evaluated
            // here, so its outcome travels with the record.
            val saved = bundleContent
            if (saved != null) {
                val recordVideoId = saved.videoId
                val episodesId = saved.episodesId
                val userId = UserManager.getUser().id
                val addedToShelf = autoAddToShelf()
                val repository = DatabaseService.SingletonHolder.instance
                TaskExecutor.instance.addTask(
                    EventReportTask(recordVideoId, episodesId, userId, addedToShelf, repository),
                    "saveVideoRecord"
                )
            }
            vm.isUnlockShowing = false
            auditCountdownDisposable?.dispose()
        } catch (e: Exception) {
        }
        // The timer restarts on each page; watchSeconds is reset right after subscribing, which is
        // safe because the first tick comes one second later.
        watchTimerDisposable?.dispose()
        watchTimerDisposable = Observable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ watchSeconds += 1f }, TimerErrorHandler)
        watchSeconds = 0f
        binding.pageCover.visibility = View.INVISIBLE
        controlView?.thumb?.visibility = View.VISIBLE
        Log.d("video_thumb", "logicOfChangePage_VISIBLE")
        vm.speed.postValue(vm.speed.value ?: 1.0f)
        playVideoView?.setPlayer(null)
        playerManager.curPlayer?.pause()
        controlView?.binding?.subtitleView?.hide()
        playVideoView?.cancelProgressPolling()
        controlView?.reset()
        // Posting lets the pager lay out the new page before its view holder is looked up; if the
        // holder is not found, the previous controlView and playVideoView stay in use.
        viewPager2.post {
            // As the first version's PlayIndexRunnable (app/dialog/ViewUpdateTask, kind 2) did: later calls act on this page's views.
            (recyclerView?.findViewHolderForAdapterPosition(index) as? EpisodeAdapter.EpisodeViewHolder)?.let {
                controlView = it.videoView
                playVideoView = it.playVideoView
            }
            playAt(index)
        }
        // Swiping is blocked with reason 1 for one second after each change, so a fast fling
        // cannot skip pages before playAt runs.
        setViewPagerInputEnabled(1, false)
        viewPager2.postDelayed({ setViewPagerInputEnabled(1, true) }, 1000L)
    }

    /**
     * Saves watch history with counted seconds and the last position in whole seconds, for example
     * 95400 ms as 95. It runs on page changes for bought pages and again in onDestroy.
     */
    fun reportWatchRecord() {
        avm.saveWatchHistory(
            watchSeconds.toLong(), vm.videoId, vm.episodeId, AppConfig.pageSource,
            vm.recommendId, vm.recommendType, (currentPosition / 1000).toInt(), 0
        )
        EventReporter.logWatchDuration(videoId, vm.episodeId, watchSeconds.toInt(), vm.recommendType, vm.recommendId)
    }

    /**
     * Ad pages and controls already visible are left alone. On API levels above 28, the navigation
     * bar is hidden again each time the controls fade in.
     */
    fun showControls() {
        val content = vm.currentContent
        if (content != null && !content.isAd) {
            if (controlView?.uiLayout?.visibility == View.VISIBLE) {
                return
            }
            controlsShown = true
            val animation = fadeInAnimation
            controlView?.uiLayout?.startAnimation(animation)
            controlView?.uiLayout?.visibility = View.VISIBLE
            binding?.topBar?.startAnimation(animation)
            binding?.topBar?.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT > 28) {
                ImmersionHelper.getInstance().hideNavigation(this)
            }
        }
    }

    /**
     * The text size is converted from 12 sp to pixels so it follows the user's font scale.
     */
    fun showConnectionError() {
        controlView?.layoutError?.visibility = View.VISIBLE
        controlView?.binding?.ivError?.visibility = View.VISIBLE
        controlView?.binding?.tvError?.text = getString(R.string.connection_error)
        controlView?.binding?.tvError?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.spToPx(12.0f))
    }

    /**
     * Mirror of hideLoading with the same guards: it does nothing while the tips dialog or the
     * audit layout is showing.
     */
    fun showLoading() {
        if (watchTipDialog?.isShowing() == true) {
            return
        }
        if (controlView?.binding?.auditLayout?.visibility == View.VISIBLE) {
            return
        }
        mBinding?.loadingView?.visibility = View.VISIBLE
        controlView?.mPlayBtn?.visibility = View.GONE
    }

    /**
     * Does not call play itself. It requires at least STARTED, a closed tips dialog, a loaded
     * media URI and a hidden audit layout, and then hands over to setResumeView(true). The
     * thumbnail is hidden only if the player is already playing.
     */
    fun resumePlay() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (watchTipDialog?.isShowing() != true) {
                if (currentPlayer?.currentMediaItem?.localConfiguration?.uri != null) {
                    if (controlView?.binding?.auditLayout?.visibility == View.VISIBLE) {
                        return
                    }
                    controlView?.setResumeView(true)
                    if (currentPlayer?.isPlaying == true) {
                        controlView?.thumb?.visibility = View.GONE
                        Log.d("video_thumb", "setResumeView(controlPlayer: Boolean) {_GONE")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds episode data and vm.videoList, then acts on the reason. WeekVip marks every stored
     * episode bought and rewinds. A non-null list replaces the groups, and a null list keeps them.
     * allEpisodes is flattened from the groups in order. Test users see every episode. Other users
     * see episodes up to and including the first unbought one; for example, with 5 bought and the
     * 6th locked, 6 pages appear and the last is the lock page.
     */
    fun updateEpisodes(list: List<EpisodeInfoBean>?, reason: EpisodesGetReason) {
        val groups = episodeGroups
        if (reason == EpisodesGetReason.WeekVip) {
            for (group in groups) {
                group.lists?.forEach { it.isBuy = 1 }
            }
            currentPlayer?.seekTo(0L)
        } else if (list != null) {
            groups.clear()
            groups.addAll(list)
        }
        val episodes = allEpisodes
        episodes.clear()
        val flatList = ArrayList<EpisodesContent>()
        for (group in groups) {
            flatList.addAll(group.lists ?: emptyList())
        }
        episodes.addAll(flatList)
        val prevSize = vm.videoList.size
        vm.videoList.clear()
        val maxFreeIndex = episodes.indexOfLast { it.isVip == 0 }
        if (maxFreeIndex != -1) {
            Log.d("maxFreeIndex", maxFreeIndex.toString())
        }
        val firstLockedIndex = episodes.indexOfFirst { it.isBuy == 0 }
        // test users see every episode, others only up to the first locked one
        if (UserManager.getUser().isTest == 1) {
            vm.videoList.addAll(episodes)
        } else if (firstLockedIndex >= 0) {
            vm.videoList.addAll(episodes.take(firstLockedIndex + 1))
        } else if (firstLockedIndex == -1) {
            vm.videoList.addAll(episodes)
        }
        // After switching to a recommended video, everything restarts at page 0. If the pager is
        // already on page 0, setCurrentItem would not fire a page change, so onPageChanged is
        // called directly. The title comes from SharedTransitionState's cached episode, and that
        // cache is cleared afterwards.
        if (reason == EpisodesGetReason.ChangeVideoEndRecommend) {
            vm.resetPlayState()
            videoAdapter.notifyDataSetChanged()
            val bean = vm.recommendList.value?.getOrNull(0)
            if (bean != null) {
                KinesisReporter.trackRecommend(bean.recommendId, "module")
            }
            vm.episodeId = vm.videoList.getOrNull(0)?.episodesId ?: 0
            if (vm.currentIndex == 0) {
                onPageChanged(0)
            } else {
                binding.viewPager.setCurrentItem(0, false)
            }
            binding?.tvVideoName?.text = SharedTransitionState.cachedEpisode?.videoName
            binding?.tvVideoName?.requestLayout()
            SharedTransitionState.clearCachedList()
            SharedTransitionState.clearCachedEpisode()
            return
        }
        // On first load, the pager jumps to the episode of the stored watch record, read on the IO
        // dispatcher; with no record, jumpToEpisode receives 0.
        if (reason == EpisodesGetReason.InitList) {
            videoAdapter.notifyDataSetChanged()
            lifecycleScope.launch {
                val record = queryVideoRecord(vm.videoId)
                jumpToEpisode(record?.episodeId ?: 0)
            }
            return
        }
        // After an account change, the pager jumps to the stored record unless the launch extra's
        // episode is already current, in which case the current page is simply re-entered.
        if (reason == EpisodesGetReason.ChangeAccount) {
            val episodesId = intent.extras?.get("episodes_id").toIntValue()
            if (vm.episodeId != episodesId) {
                lifecycleScope.launch {
                    val record = queryVideoRecord(vm.videoId)
                    jumpToEpisode(record?.episodeId ?: 0)
                }
                return
            }
            onPageChanged(vm.currentIndex)
            return
        }
        // Reasons not handled above, other than these three, return here, with the lists rebuilt
        // but no adapter notification.
        if (reason != EpisodesGetReason.BatchUnlock && reason != EpisodesGetReason.WeekVip
            && reason != EpisodesGetReason.ChangeAfterAttribution
        ) {
            return
        }
        // Notifies only what changed in size; for example, going from 6 to 20 pages marks items
        // 0–5 changed and inserts items 6–19, and shrinking removes the tail instead.
        val newSize = vm.videoList.size
        videoAdapter.notifyItemRangeChanged(0, minOf(prevSize, newSize))
        if (newSize > prevSize) {
            videoAdapter.notifyItemRangeInserted(prevSize, newSize - prevSize)
        } else if (newSize < prevSize) {
            videoAdapter.notifyItemRangeRemoved(newSize, prevSize - newSize)
        }
        onPageChanged(vm.currentIndex)
    }

    /**
     * Only the latest call counts, because it cancels any pending hide first; while the unlock
     * prompt is showing it only cancels, so the controls stay.
     */
    fun scheduleHideControls(delay: Long) {
        handler.removeCallbacks(hideControlsRunnable)
        if (!vm.isUnlockShowing) {
            handler.postDelayed(hideControlsRunnable, delay)
        }
    }

    /**
     * Returns the current position in milliseconds (0 without a player) and the last bought
     * episode to the caller; if building the result fails, the activity still finishes.
     */
    fun backToPlayer() {
        try {
            val data = Intent()
            data.putExtra("seekPosition", currentPlayer?.currentPosition ?: 0L)
            data.putExtra("bundle_episodes_content", bundleContent)
            setResult(RESULT_OK, data)
            finish()
        } catch (e: Exception) {
            Log.d("backToPLayer", "error " + e.message)
            finish()
        }
    }

    /**
     * Skipped while no episode is set, since episodeId is 0 before the first page change.
     */
    fun reportPlayEvent() {
        if (vm.episodeId != 0) {
            val map = HashMap<String, Any>()
            map["video_id"] = vm.videoId
            map["episode_id"] = vm.episodeId
            EventReporter.logPlay(LiteVideoPlayerActivity::class.java, map)
        }
    }

    /**
     * Wires everything in order: view-model init, app-scope model, observers, then intent extras.
     * A non-zero "source_id" overrides the recommend id and type, and type "web" takes the id from
     * "activity_id". current_position must be a Long; any other type throws, and the catch also
     * skips reading to_video_action. The pager, adapter and receivers are set up afterwards, and
     * the first episode list request uses InitList.
     */
    override fun initListeners() {
        vm.initialize()
        EndRecommendHelper(this)
        avm = getApplicationScopeViewModel(AppViewModel::class.java)
        ReloadEvent.reloadEvent.observe(this, Observer(EventObserver(this, 1)))
        ReloadEvent.paymentChangedEvent.observe(this, Observer(DataObserver(this, 0)))
        vm.adUnlockResult.observe(this, Observer(ResultObserver(this, 0)))
        UserManager.getUserInfo().observe(this, Observer(DataObserver(this, 1)))
        vm.unlockFailEvent.observe(this, Observer(StateObserver(this, 1)))
        vm.speed.observe(this, Observer(ValueObserver(this, 1)))
        vm.batchUnlockResult.observe(this, Observer(ResultObserver(this, 1)))
        vm.nextEpisodeContent.observe(this, Observer(DataObserver(this, 2)))
        vm.episodeListResult.observe(this, Observer(StateObserver(this, 2)))
        vm.collectResult.observe(this, Observer(ValueObserver(this, 2)))
        vm.episodeContent.observe(this, Observer(ResultObserver(this, 2)))
        vm.weekVipResult.observe(this, Observer(EventObserver(this, 2)))
        vm.unlockAdResult.observe(this, Observer(ResultObserver(this, 3)))
        vm.loadingState.observe(this, Observer(DataObserver(this, 3)))
        vm.errorState.observe(this, Observer(StateObserver(this, 3)))
        vm.lockedEpisodeContent.observe(this, Observer(ValueObserver(this, 4)))
        vm.likeResult.observe(this, Observer(EventObserver(this, 3)))
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
        vm.playState.observe(this, Observer(ResultObserver(this, 4)))
        try {
            videoId = intent.extras?.get("video_id").toIntValue()
            vm.passwordAttrLinkId = intent.extras?.get("password_attr_link_id").toIntValue()
            vm.recommendId = intent.extras?.get("recommend_id").toIntValue()
            vm.recommendType = intent.extras?.get("recommend_type").toString()
            if (vm.recommendType == "web") {
                vm.recommendId = intent.extras?.get("activity_id").toIntValue()
            }
            val sourceId = intent.extras?.get("source_id")
            if (sourceId != null && sourceId.toIntValue() != 0) {
                vm.recommendId = sourceId.toIntValue()
                vm.recommendType = intent.extras?.get("source_type").toString()
            }
            KinesisReporter.trackRecommend(vm.recommendId, vm.recommendType)
            startPosition = (intent.extras?.get("current_position") ?: 0L) as Long
            intent.extras?.getString("to_video_action")?.let {
                toVideoAction = ToVideoAction.valueOf(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        vm.videoId = videoId
        viewPager2 = binding.viewPager
        videoAdapter = EpisodeAdapter(vm.videoList)
        // One page kept on each side, so the neighbouring view holders stay bound for the
        // view-holder lookup in onPageChanged.
        viewPager2.offscreenPageLimit = 1
        viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
        viewPager2.adapter = videoAdapter
        viewPager2.registerOnPageChangeCallback(PageChangeCallback(this))
        videoAdapter.setClickListener { view, _ -> onControlClick(view) }
        val pagerRecyclerView = viewPager2.getChildAt(0) as RecyclerView
        recyclerView = pagerRecyclerView
        // Without item animations, notifyItemChanged on the current page rebinds it without a
        // cross-fade.
        pagerRecyclerView.itemAnimator = null
        vm.initData()
        vm.resetPlayState()
        avm.refreshUserInfo(4, false, false)
        mBinding.loadingView.visibility = View.VISIBLE
        vm.requestEpisodes(EpisodesGetReason.InitList, vm.videoId)
        val receiver = HeadsetReceiver()
        headsetReceiver = receiver
        receiver.onChanged = ValueObserver(this, 3)
        val filter = IntentFilter()
        filter.addAction("android.intent.action.HEADSET_PLUG")
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF")
        filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON")
        // Headset and Bluetooth changes go to a HeadsetReceiver that reports back through a
        // ValueObserver; it is registered as not exported, and onDestroy unregisters it.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        binding.ivBack.setOnClickListener { backToPlayer() }
        binding.ivMore.setOnClickListener { showVideoInfo() }
        vm.coinUnlockResult.observe(this, Observer(StateObserver(this, 0)))
        vm.jumpEpisodeEvent.observe(this, Observer(ValueObserver(this, 0)))
        vm.refreshEvent.observe(this, Observer(EventObserver(this, 0)))
        // BLUETOOTH_CONNECT is a runtime permission from API 31; onRequestPermissionsResult only
        // forwards the answer to super.
        if (Build.VERSION.SDK_INT >= 31) {
            requestPermissions(arrayOf("android.permission.BLUETOOTH_CONNECT"), 10000)
        }
    }

    override fun initViews() {
        super.initViews()
        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        scheduleHideControls(5000L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == shareRequestCode) {
            resumePlay()
        }
    }

    /**
     * After a rotation or size change, the pager is put back on the current page without
     * animation; failures are ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            viewPager2.setCurrentItem(vm.currentIndex, false)
        } catch (e: Exception) {
        }
    }

    /**
     * The watch record is reported first, while vm still holds the current episode. Then
     * callbacks, observers, timers, receivers and the player manager are released. A
     * positive-popup request is made on the way out with a PopupObserver on the app-scope model.
     */
    override fun onDestroy() {
        reportWatchRecord()
        handler.removeCallbacks(hideControlsRunnable)
        ReloadEvent.paymentChangedEvent.removeObservers(this)
        ReloadEvent.reloadEvent.removeObservers(this)
        UserManager.getUserInfo().removeObservers(this)
        mBinding?.adContainer?.removeAllViews()
        episodeDialog = null
        controlView?.reset()
        watchTimerDisposable?.dispose()
        PlayerHolder.current = null
        playVideoView?.stopPlayback()
        unregisterReceiver(headsetReceiver)
        playerManager.release()
        unregisterReceiver(networkReceiver)
        auditCountdownDisposable?.dispose()
        val model = avm
        ApiServices.getInstance().addPositivePopup().subscribe(PopupObserver(model, 0))
        playerListener?.let {
            currentPlayer?.removeListener(it)
        }
        super.onDestroy()
    }

    /**
     * Only logs a "navigate" event for a preview launch; setIntent is not called, so intent still
     * returns the original launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val isPreview = intent?.extras?.getString("isPreview")
        if (isPreview == "true") {
            val map = HashMap<String, Any>()
            map["video_id"] = vm.videoId
            map["episode_id"] = vm.episodeId
            map["is_background_active"] = 1
            EventReporter.logEvent("navigate", params = map)
        }
    }

    /**
     * While the first-run tips dialog is open, the player is not paused here.
     */
    override fun onPause() {
        super.onPause()
        if (watchTipDialog?.isShowing() != true) {
            controlView?.pause()
        }
    }

    /**
     * Restarts playback if allowed. A visible audit layout gets its countdown restarted with
     * resume = true, because the countdown subscription does not pause with the lifecycle.
     */
    override fun onPostResume() {
        super.onPostResume()
        resumePlay()
        if (currentPlayer?.isPlaying == true) {
            controlView?.thumb?.visibility = View.GONE
            Log.d("video_thumb", "if (curPlayer?.isPlaying == true) {_GONE")
        }
        if (controlView?.binding?.auditLayout?.visibility == View.VISIBLE) {
            startAuditCountdown(resume = true)
        }
        StatusBarUtil.setLightStatusBar(window, false)
        reportPlayEvent()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Any touch re-arms the 5-second hide unless the unlock prompt holds the controls.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (!vm.isUnlockShowing) {
            scheduleHideControls(5000L)
        }
    }

    /**
     * Records the decor view height, and keeps the largest top cutout inset seen so far, so
     * AppConfig.cutoutTop only grows.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            AppConfig.screenHeight = window.decorView.height
            val safeInsetTop = if (Build.VERSION.SDK_INT >= 28) {
                window.decorView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
            } else {
                0
            }
            if (safeInsetTop > AppConfig.cutoutTop) {
                AppConfig.cutoutTop = safeInsetTop
            }
        }
    }

    /**
     * On first launch only, the "first_watch_video" preference is cleared and the tips dialog is
     * shown with the controls up and the spinner hidden; the flag is cleared even if the activity
     * is already finishing. Fade animations are set to 300 ms, and a connectivity receiver is
     * registered.
     */
    override fun processLogic() {
        if (SpUtils2.getInstance().prefs.getBoolean("first_watch_video", true)) {
            SpUtils2.getInstance().putBoolean("first_watch_video", false)
            if (!isFinishing && !isDestroyed && mBinding != null) {
                handler.removeCallbacks(hideControlsRunnable)
                showControls()
                controlView?.mPlayBtn?.visibility = View.GONE
                mBinding?.loadingView?.visibility = View.GONE
                val dialog = VideoTipsDialog()
                watchTipDialog = dialog
                dialog.setOnDismissCallback(DialogDismissCallback(this, 0))
                watchTipDialog?.show(supportFragmentManager, "watchTipDialog")
            }
        }
        pageTracker
        fadeInAnimation.duration = 300L
        fadeOutAnimation.duration = 300L
        val receiver = NetworkChangeReceiver()
        networkReceiver = receiver
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Listens to one player for the page index that was current when playAt attached it. Callbacks
     * from a page that is no longer current are ignored, except that a ready player there is
     * paused.
     */
    inner class PlayerEventListener(
        val exoPlayer: ExoPlayer,
        val index: Int
    ) : Player.Listener {
        /**
         * Tracks play-when-ready transitions; it is only used for logging.
         */
        var started = false

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady && !started) {
                Log.d("MyPlayerEventListener", "播放开始")
                started = true
                return
            }
            if (!playWhenReady && started) {
                Log.d("MyPlayerEventListener", "暂停")
                started = false
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_IDLE) {
                Log.d("MyPlayerEventListener", "处理播放空闲状态")
                return
            }
            // The page's loading view appears only if buffering lasts 500 ms, avoiding a flash on
            // short stalls; the activity spinner and speed are updated at once.
            if (playbackState == Player.STATE_BUFFERING) {
                if (vm.currentIndex == index) {
                    Log.d("MyPlayerEventListener", "处理缓冲状态")
                    val view = controlView
                    if (view != null) {
                        view.binding.root.postDelayed({ view.showLoadingView() }, 500L)
                    }
                    showLoading()
                    applyPlaybackSpeed()
                }
                return
            }
            // On ready, a retry success is logged each time, with retryInfo possibly null. The
            // current page, with the activity resumed and the tips dialog closed, shows its
            // notice, hides loading, resumes and moves the episode dialog's highlight to the
            // playing episode by refreshing the old and new rows. Any other ready player is
            // paused.
            if (playbackState == Player.STATE_READY) {
                Log.d("MyPlayerEventListener", "处理准备就绪状态")
                if (vm.currentIndex == index) {
                    controlView?.onReady()
                }
                Analytics2.instance.logRetrySucceed(
                    retryInfo, vm.currentIndex,
                    exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()
                )
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    if (index == vm.currentIndex) {
                        if (watchTipDialog?.isShowing() != true) {
                            Log.d("video_thumb", "if (lifecycle.currentState == Lifecycle.State.RESUMED) {_GONE")
                            showAuditMarkInfo()
                            hideLoading()
                            resumePlay()
                            val dialog = episodeDialog
                            if (dialog != null) {
                                val playingEpisodeId = vm.episodeId
                                try {
                                    if (dialog.binding != null) {
                                        val position = dialog.adapter.data.indexOfFirst {
                                            it.episodesId == playingEpisodeId
                                        }
                                        if (position >= 0) {
                                            dialog.isPlaying = true
                                            if (dialog.binding != null) {
                                                dialog.adapter.notifyItemChanged(dialog.selectedPosition)
                                                dialog.adapter.notifyItemChanged(position)
                                            }
                                            dialog.selectedPosition = position
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            controlView?.thumb?.visibility = View.GONE
                        } else {
                            exoPlayer.pause()
                        }
                    } else {
                        exoPlayer.pause()
                    }
                    reportPlayEvent()
                    return
                }
                playerManager.curPlayer?.pause()
                return
            }
            // At the end of a non-final episode, a resumed, unlocked screen advances to the next
            // page without animation. The ended player is rewound to 0 in every such case. On the
            // final episode, only the controls are paused.
            if (playbackState == Player.STATE_ENDED) {
                Log.d("MyPlayerEventListener", "处理播放结束状态")
                if (vm.currentIndex == index) {
                    if (!vm.isLastEpisode) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (lifecycle.currentState == Lifecycle.State.RESUMED && currentTimeMillis > 5000L) {
                            // move on to the next episode unless the current one is locked
                            if (!vm.isLock) {
                                exoPlayer.pause()
                                viewPager2.setCurrentItem(vm.currentIndex + 1, false)
                            }
                        }
                        exoPlayer.seekTo(0L)
                        return
                    }
                    controlView?.pause()
                }
            }
        }

        /**
         * Handles errors from the current page only. A locked page just shows the thumbnail. A
         * MediaCodec message shows the device-resources text, stores the failing index and a
         * persistent flag, and rebuilds the player through releaseAndBuild. Other errors show the
         * connection error. Every case is logged with ids, index and the stored flag.
         */
        override fun onPlayerError(error: PlaybackException) {
            if (index == vm.currentIndex) {
                applyPlaybackSpeed()
                Log.d("MyPlayerEventListener", "error")
                error.printStackTrace()
                if (vm.isLock) {
                    controlView?.thumb?.visibility = View.VISIBLE
                    Log.d("video_thumb", " if (vm.isLock) {_VISIBLE")
                } else {
                    val message = error.message
                    if (message != null && message.contains("MediaCodec", false)) {
                        controlView?.layoutError?.visibility = View.VISIBLE
                        controlView?.binding?.ivError?.visibility = View.GONE
                        controlView?.binding?.tvError?.text =
                            getString(R.string.insufficient_device_resources_please_try_closing)
                        controlView?.binding?.tvError?.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DimenUtils.spToPx(15.0f)
                        )
                    } else {
                        showConnectionError()
                    }
                }
                val message = error.message
                if (message != null && message.contains("MediaCodec", false)) {
                    SpUtils2.getInstance().putBoolean("mediacodec_video_renderer_error", true)
                    errorPosition = vm.currentIndex
                    playerManager.releaseAndBuild(vm.currentIndex, this@LiteVideoPlayerActivity)
                    Log.d("MyPlayerEventListener", "releaseAndBuild")
                }
                val cause = error.cause?.toString()
                val errorMessage = error.message
                val rendererError = SpUtils2.getInstance().prefs.getBoolean("mediacodec_video_renderer_error", false)
                val info = "videoId: " + vm.videoId + " episodeId: " + vm.episodeId + " position:" +
                    vm.currentIndex + " __ " + rendererError
                Analytics2.instance.logRequestErrorUI(
                    cause,
                    "player_onPlayerError",
                    errorMessage,
                    info,
                    exoPlayer.currentMediaItem?.localConfiguration?.uri.toString(),
                    error,
                    "player_error"
                )
            }
        }
    }

    /**
     * Registered in processLogic for connectivity broadcasts; when the network is connected again,
     * it retries playback through resumePlay, whose gates still apply.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AppUtils.isNetworkConnected()) {
                resumePlay()
            }
        }
    }
}
