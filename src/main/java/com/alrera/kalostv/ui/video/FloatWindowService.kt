package com.alrera.kalostv.ui.video

import account.viewmodel.SwitchingClickListener
import app.callbacks.ClickDispatcher2
import app.dialog.ClickHandler
import app.playback.VideoPlayerManager
import app.ui.RoundedOutlineProvider
import app.util2.ScreenUtils
import app.util2.DimenUtils
import app.util2.SubscriptionCache
import analytics2.AppConfig
import app.video.player.PlayerViewModel
import floatwindow.FloatWindowActionListener
import app.video.ui.FloatWindowClickListener
import app.video.ui.FloatWindowTouchListener
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.widget.SubtitleTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Floating overlay that plays video with subtitles over other apps. Adding the window needs the
 * overlay permission. Binding returns a LocalBinder with no members.
 */
class FloatWindowService : Service() {
    private val binder = LocalBinder()
    inner class LocalBinder : Binder() {
        fun getService(): FloatWindowService = this@FloatWindowService
    }

    @JvmField
    val playerHelper = VideoPlayerManager(1,  true)
    var playerView: PlayVideoView? = null
    lateinit var windowManager: WindowManager
    lateinit var wmParams: WindowManager.LayoutParams
    var rootView: View? = null
    private var subtitleView: SubtitleTextView? = null
    val tag = "floatService"
    var isReady = true
    var videoId: Int = 0
    var episodeId: Int = 0
    private var hideSettingsJob: Job? = null
    private var subtitleSyncJob: Job? = null
    /**
     * With START gravity, x counts from the left edge. Screen width minus 193 dp places the window
     * near the right edge.
     */
    val xOffset = ScreenUtils.getWidth() - DimenUtils.dipToPx(193f) // 距离左边位置
    val yOffset = 100  // 垂直方向的偏移
    var isUnlock = false
    @JvmField
    var playEndCallback: VideoPlayerActivity.PlayEndCallback? = null
    @JvmField
    var progress: Long = 0L
    companion object {
        const val DEFAULT = 0
    }
    override fun onBind(intent: Intent?) = binder

    override fun onCreate() {
        super.onCreate()
        Log.d(tag, "onCreate$this")
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val inflater = LayoutInflater.from(this)
        rootView = inflater.inflate(R.layout.service_float_window, null)
        playerView = rootView?.findViewById(R.id.idExoPlayerVIew)

        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is only for
        // older releases.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        wmParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,  // 不可获取焦点
            PixelFormat.TRANSLUCENT
        ).apply {
            // With CENTER_VERTICAL, y = 100 moves the window 100 px down from the vertical centre.
            gravity = Gravity.START or Gravity.CENTER_VERTICAL   // 左边、垂直居中
            x =  xOffset  // 距离左边位置
            y = yOffset  // 垂直方向的偏移
            format = PixelFormat.RGBA_8888
        }
        rootView?.findViewById<FrameLayout>(R.id.player_container)?.setOnTouchListener(FloatWindowTouchListener(this))
        subtitleView = rootView?.findViewById(R.id.subtitleTextView)
        rootView?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(FloatWindowClickListener(this,DEFAULT))
        rootView?.findViewById<ImageView>(R.id.iv_close2)?.setOnClickListener(FloatWindowActionListener(this,DEFAULT))
        rootView?.findViewById<TextView>(R.id.tv_unlock)?.setOnClickListener(ClickHandler(this, 8))
        rootView?.findViewById<ImageView>(R.id.iv_magnify)?.setOnClickListener(SwitchingClickListener(this, 9))
        rootView?.findViewById<ImageView>(R.id.iv_play)?.setOnClickListener(ClickDispatcher2(this, 8))
        rootView?.findViewById<ImageView>(R.id.iv_backward)?.setOnClickListener(FloatWindowClickListener(this,1))
        rootView?.findViewById<ImageView>(R.id.iv_forward)?.setOnClickListener(FloatWindowActionListener(this,1))

        playerView?.setProgressListener { currentPosition, _, _, _ -> progress = currentPosition }
        playerHelper.acquirePlayer(0, this)
        playerView?.player = playerHelper.currentPlayer
        // acquirePlayer must leave currentPlayer non-null, or the !! throws.
        playerHelper.currentPlayer?.addListener(PlaybackStateListener(playerHelper.currentPlayer!!))
        playerView?.outlineProvider = RoundedOutlineProvider()
        playerView?.clipToOutline = true
    }

    inner class PlaybackStateListener(private val exoPlayer: ExoPlayer) : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_ENDED -> {
                        // Play the next video when the current video plays to the end, skipping an advertisement
                    SubscriptionCache.logDebug("videoTAG", "处理播放结束状态")
                    playEndCallback?.let {
                        Log.d("videoTAG", "callback ")
                        it.activity.finishPlay = true
                        val viewModel =VideoPlayerActivity.viewModelOf(it.activity) as PlayerViewModel
                        val eps = it.activity.currentEpisodes.firstOrNull()
                        val epId = eps?.episodesId ?: 0
                        // If the activity's first current episode is the one at currentIndex,
                        // playback stops and progress resets to 0 without advancing. With no
                        // current episode, epId is 0.
                        if (epId == viewModel.episodes.getOrNull(viewModel.currentIndex)?.episodesId) {
                            it.activity.floatWindowService?.playerView?.pausePlayback()
                            it.activity.stopCurrentPlayback()
                            it.activity.lastProgress = 0f
                            return
                        }
                            viewModel.currentEpisode?.selected = false
                            it.activity.stopCurrentPlayback()
                            it.activity.playNextEpisode()
                        // currentIndex moves only after playNextEpisode, so that call still sees
                        // the old index.
                        viewModel.currentIndex++
                            Log.d("videoTAG", "${viewModel.currentIndex} ${viewModel.episodes.size}")
                            if (viewModel.currentIndex > viewModel.episodes.size - 1 || viewModel.currentIndex < 0) {
                                Log.d("videoTAG", "超出界限了")
                                return
                            }
                            // Only one ad entry is skipped. If that step runs past the end,
                            // getOrNull below gives null.
                            if (viewModel.episodes[viewModel.currentIndex].isAd()) {
                                viewModel.currentIndex++
                            }
                        viewModel.currentEpisode =viewModel.episodes.getOrNull(viewModel.currentIndex)
                        viewModel.playEpisode(viewModel.episodes, viewModel.currentIndex, false)
                    }
                }
            }
        }
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // onStartCommand runs once per start request, but the view may be added only once. A
        // non-null windowToken means it is already attached, and adding it again would throw.
        if(rootView != null && rootView?.windowToken == null) {
            windowManager.addView(rootView, wmParams)
        }
        val videoUrl = intent?.getStringExtra("url")
        val srtContent = intent?.getStringExtra("srt")
        // getLongExtra returns 0 when the extra is missing, so p is null only when the intent
        // itself is null.
        val p: Long? = intent?.getLongExtra("progress", 0L)
        videoId = intent?.getIntExtra("videoId", 0)?: 0
        episodeId = intent?.getIntExtra("episodeId", 0)?: 0
        isUnlock = intent?.getBooleanExtra("unlock", false)?: false

        playerHelper.prepareMedia(playerHelper.currentPlayer, videoUrl, null, !isUnlock, pos = p)
        tryParseSrt(srtContent?:"")
        if(isUnlock) {
            showUnlockView()
        }else {
            playerView?.let {
                if (it.mediaPlayer != null) {
                    it.keepScreenOn = true
                    it.requestFocus()
                    it.startPlayback()
                }
            }
            scheduleHideSettings()
        }
        Log.d(tag, "onStartCommand$this")
        // After the process is killed, START_STICKY recreates the service with a null intent. The
        // url and srt are then null, the ids are 0 and isUnlock is false.
        return START_STICKY
    }
    fun playVideo(eId: Int, url: String, srtContent:String?){
        playerHelper.prepareMedia(playerHelper.currentPlayer, url, null, true)

        episodeId = eId

        playerView?.let {
            if (it.mediaPlayer != null) {
                it.keepScreenOn = true
                it.requestFocus()
                it.startPlayback()
            }
        }
        // Stays hidden until the sync loop finds a cue at the new position.
        subtitleView?.visibility = View.INVISIBLE
        tryParseSrt(srtContent?:"")
    }
    private fun tryParseSrt(srt: String){
        // 初始化视频字幕
        val subtitleEnabled = AppConfig.subtitleMode
        // Subtitles run only when subtitleState is 0 and the srt text is non-empty.
        if (subtitleEnabled == 0 && srt.isNotEmpty()) {

                subtitleView?.parseSrt(srt)
                // Only one polling loop may update the view, so the previous one stops before a
                // new one starts.
                subtitleSyncJob?.cancel()

                subtitleSyncJob = CoroutineScope(Dispatchers.Main).launch {
                    // delay sits outside the try, so cancellation ends the loop instead of being
                    // swallowed by the catch.
                    while (subtitleSyncJob?.isActive == true) {
                        try {
                            val position = playerView?.currentPosition  // 当前进度毫秒
                            val currentSubtitle = position?.let {
                                subtitleView?.getTheSubList()?.find{
                                    // Both bounds are inclusive, in milliseconds. Where cues
                                    // overlap, the first one in the list wins.
                                    sub -> it in sub.startTime..sub.endTime
                                }?.text
                            }

                            if (currentSubtitle.isNullOrEmpty()) {
                                subtitleView?.visibility = View.INVISIBLE
                            } else {
                                subtitleView?.apply {
                                    visibility = View.VISIBLE
                                    setSubText(currentSubtitle)
                                }
                            }
                        } catch (_: Exception) {

                        }
                        // Subtitle changes can appear up to 300 ms late.
                        delay(300) // 每0.3秒刷新一次字幕
                    }
                }


        }
    }

    // 收回控制面板
    fun scheduleHideSettings(){
        // Each call restarts the 5-second countdown from zero.
        hideSettingsJob?.cancel()
        hideSettingsJob = CoroutineScope(Dispatchers.Main).launch {
            delay(5000) // 5秒后隐藏
            // The panel is hidden only if no newer call cancelled this job during the delay.
            hideSettingsJob?.let {
                // 仍然激活时
                if(it.isActive) {
                    rootView?.findViewById<Group>(R.id.group_setting)?.let {g->
                        if(g.visibility == View.VISIBLE) {
                            g.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
    private fun showUnlockView(){
        // 隐藏面板
        isUnlock = true
        rootView?.findViewById<Group>(R.id.group_setting)?.let {g ->
            g.visibility = View.GONE
        }
        // 显示解锁提示
        rootView?.findViewById<Group>(R.id.group_unlock)?.let {g ->
            g.visibility = View.VISIBLE
        }

        // 暂停播放
        playerView?.pausePlayback()
    }

    override fun onDestroy() {
        val cacheTag = "videoTAG"
        Log.d(cacheTag, "service destroy")
        rootView?.let {
            windowManager.removeView(it)
        }
        playerView?.let {
            if (it.mediaPlayer != null) {
                // The player is released before being detached from the view.
                it.mediaPlayer!!.release()
                it.player = null
                // 清理进度轮询任务
                it.cancelProgressPolling()
            }
        }

        // 释放控制面板隐藏任务
        hideSettingsJob?.cancel()
        // 销毁字幕同步任务
        subtitleSyncJob?.cancel()
        // Tells the rest of the app that nothing is playing once the window is gone.
        AppConfig.isPlaying = false
        super.onDestroy()
    }
    /** Other names FloatWindowService's listeners use for tag and progress. */
    val logTag: String
        get() = tag
    var currentPosition: Long
        get() = progress
        set(value) { progress = value }

    /** Enlarge: back to the player at the window's position, and the window goes away. */
    fun closeWindow() {
        openMainActivity()
        stopSelf()
    }

    fun openMainActivity(){
        val intent = Intent(
            this@FloatWindowService,
            VideoPlayerActivity::class.java
        ).apply {
            // An activity started from a Service needs NEW_TASK. REORDER_TO_FRONT reuses a running
            // instance instead of creating another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra("from_float_window", true)
        }
        startActivity(intent)
        // The last stored progress is handed back after the activity has been started.
        playEndCallback?.onPlayEnd(progress)
    }
}
