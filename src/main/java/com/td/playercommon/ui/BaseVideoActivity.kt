/*
 * Plays a video from the subclass's MediaSource full screen on a TextureView, counts down a skip
 * label that turns into a close button, and can show a banner that slides away after five seconds.
 * When the video ends, fails or is closed, the player is released and an end card replaces the
 * buttons; the card holds HTML, an image, or is itself clickable. onCreate runs initViews before
 * startPlayer, since the player needs the texture view and content frame. onPause releases the
 * player and keeps its position in startPosition, and onResume builds a new player that seeks back
 * to it. Ending or showing the end card sets released to false, so the lifecycle never restarts
 * playback after that.
 */
package com.td.playercommon.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.td.common.glide.Glide
import com.td.common.glide.request.RequestOptions
import com.td.common.glide.transformation.a
import com.td.common.utils.LogUtil
import com.td.common.view.BeautifulImageView
import com.td.common.view.ClickableWebView
import com.td.common.view.FeedbackDialog
import com.td.common.view.LockOrientationActivity
import com.td.pack.R
import com.td.playercommon.exoplayer2.C
import com.td.playercommon.exoplayer2.ExoPlaybackException
import com.td.playercommon.exoplayer2.ExoPlayerFactory
import com.td.playercommon.exoplayer2.Player
import com.td.playercommon.exoplayer2.SimpleExoPlayer
import com.td.playercommon.exoplayer2.source.MediaSource
import com.td.playercommon.exoplayer2.trackselection.DefaultTrackSelector
import com.td.playercommon.exoplayer2.video.VideoListener
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Subclasses supply the media, skip time, cover, banner and end card content, and receive playback
 * and click events through the listener methods this class calls.
 */
abstract class BaseVideoActivity: LockOrientationActivity(), VideoAdListener {

    /**
     * Set to null together with contentFrame once the player is released for good, so a later
     * player would get no surface.
     */
    private var videoView: TextureView? = null
    private lateinit var skipTextView: TextView
    private lateinit var closeBtn: ImageView
    private lateinit var muteButton: ImageView
    private lateinit var feedbackButton: ImageView
    private lateinit var containerView : ViewGroup
    private lateinit var buttonsContainer: ViewGroup
    private lateinit var bannerView: ViewGroup
    private var contentFrame: AspectRatioFrameLayout? = null
    private lateinit var bannerPlayButton: View
    private val handler = Handler(Looper.getMainLooper())
    private var player: SimpleExoPlayer? = null
    /**
     * Saved playback position. C.TIME_UNSET means start from the beginning, and Long.MIN_VALUE
     * means the video finished, which makes startPlayer a no-op.
     */
    private var startPosition = C.TIME_UNSET
    /**
     * True while onPause and onResume may release and rebuild the player. It starts true and
     * becomes false after the end, the end card or onDestroy.
     */
    private var released = true
    /**
     * Kept apart from the player so a player built later still gets the chosen volume.
     */
    private var muted = false
    /**
     * Stops updateSkipCountdown from swapping the skip label for the close button more than once.
     */
    private var closeShown = false
    private var endCardWebView : WebView? = null
    private val progressIntervalMs = 1000L
    private val bannerDelayMs = 5000L
    /**
     * Decides whether a new player reports an impression (first build) or a resume (every rebuild
     * after a pause).
     */
    private var isFirstLoad = true

    /**
     * Ticks once a second while playing. At 2400 ms of a 10000 ms video it gives skipTime
     * round(2.4) = 2 and progress 24.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            player?.apply {
                val pos = currentPosition.toFloat()
                val duration = duration.toFloat()
                val skipTime = (pos / 1000F).roundToInt()
                val progress = ((pos/duration) * 100).toInt()
                updateSkipCountdown(skipTime)
                onProgressChanged(progress, skipTime)
            }
            // Reposts itself, so the loop runs until stopProgressUpdates or onDestroy removes it.
            handler.postDelayed(this, progressIntervalMs)
        }
    }

    abstract fun hasBanner(): Boolean
    abstract fun getSkipSeconds(): Int
    abstract fun getMediaSource(): MediaSource
    abstract fun getCoverImageUrl(): String
    abstract fun getEndCardHtml(): String?
    abstract fun getEndCardImageUrl(): String?
    abstract fun bindBannerViews(imageView: ImageView, titleText: TextView, descText: TextView)

    /**
     * Builds an unattached end card layout; showEndCard adds it full size over the video
     * container.
     */
    private fun createEndCardView(): View {
        val view = LayoutInflater.from(this).inflate(
            R.layout.td_endcard,
            null,
            false
        ) as FrameLayout
        val closeButton: ImageView = view.findViewById(R.id.td_iv_endcard_close)
        closeButton.setOnClickListener { finish() }
        val endcardContainer: ViewGroup = view.findViewById(R.id.td_endcard_container)
        val endCardContent = createEndCardContent()
        if (endCardContent != null) {
            endcardContainer.addView(endCardContent, MATCH_PARENT, MATCH_PARENT)
        } else {
            // With no HTML or image, the empty container itself takes the click.
            endcardContainer.setOnClickListener { onEndCardClicked() }
        }
        // Keeps the close button drawn above the content just added to the container.
        view.bringChildToFront(closeButton)
        return view
    }

    /**
     * Does nothing once the video finished, or while a player exists. The second case covers the
     * first onResume after onCreate has already built one.
     */
    private fun startPlayer() {
        if (startPosition == Long.MIN_VALUE) {
            return
        }
        val resume = startPosition != C.TIME_UNSET
        if (player == null) {
            val newPlayer = ExoPlayerFactory.newSimpleInstance(
                this,
                DefaultTrackSelector()
            )
            newPlayer.playWhenReady = true
            newPlayer.addVideoListener(object : VideoListener {
                override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                    if (player != null) {
                        // A 1920x1080 video with pixel ratio 1 gives 1.78. A zero side falls back
                        // to 1 to avoid dividing by zero.
                        val aspectRatio = if (height == 0 || width == 0) 1F else width * pixelWidthHeightRatio / height
                        contentFrame?.setVideoAspectRatio(aspectRatio)
                    }
                }

                override fun onRenderedFirstFrame() {
                    // Do nothing.
                }
            })
            newPlayer.addListener(object : Player.a() {
                override fun onPlayerError(error: ExoPlaybackException) {
                    super.onPlayerError(error)
                    LogUtil.d("on play error $error")
                    // On error the ticks stop, the error is reported and the end card replaces the
                    // video, which also releases the player.
                    stopProgressUpdates()
                    onVideoShowedError()
                    showEndCard()
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            stopProgressUpdates()
                            // Long.MIN_VALUE marks the video as finished
                            startPosition = Long.MIN_VALUE
                            // Forces the countdown to the full duration, for example 15300 ms
                            // gives 15, so close appears even if the last tick came before the
                            // skip time.
                            updateSkipCountdown((newPlayer.duration/1000L).toInt())
                            onProgressChanged(100, (newPlayer.duration/1000L).toInt())
                            onVideoEnd()
                            // Releases the player and clears released, so onPause and onResume
                            // leave the finished video alone.
                            setReleased(false)
                        }
                        Player.STATE_READY -> {
                            // Restarting on every ready state is fine because startProgressUpdates
                            // removes any pending tick first.
                            startProgressUpdates()
                        }
                    }
                }
            })
            newPlayer.setVideoTextureView(videoView)
            newPlayer.setVolume(if (muted) 0F else 1F)
            if (resume) {
                newPlayer.seekTo(startPosition)
            }
            // The reset flag is true only on a fresh start, so a resumed player keeps the seek to
            // the saved position.
            newPlayer.prepare(getMediaSource(), !resume, false)
            player = newPlayer
            if (!isFirstLoad) {
                onVideoResumed()
            } else {
                onVideoImpressed()
            }
            isFirstLoad = false
        }
    }

    private fun initViews() {
        contentFrame = findViewById(R.id.td_exo_content_frame)
        containerView = findViewById(R.id.td_container_video)
        buttonsContainer = findViewById(R.id.td_container_video_buttons)

        bannerView = findViewById<ViewGroup>(R.id.td_ll_video_banner).apply {
            setOnClickListener { onBannerClicked() }
        }
        bannerPlayButton = findViewById(R.id.td_btn_video_banner)
        videoView = findViewById<TextureView>(R.id.td_sv_video).apply {
            setOnClickListener { onVideoClicked() }
        }
        skipTextView = findViewById(R.id.td_tv_video_skip)
        feedbackButton = findViewById<ImageView>(R.id.td_btn_video_feedback).apply {
            setOnClickListener {
                showFeedbackDialog()
            }
        }
        muteButton = findViewById<ImageView>(R.id.td_btn_video_mute).apply {
            setOnClickListener{
                toggleMute()
                // The icon is set after toggleMute, so it shows the new state.
                setImageResource(if (muted) R.drawable.td_icon_volume_off else R.drawable.td_icon_volume_on)
            }
        }
        closeBtn = findViewById<ImageView>(R.id.td_btn_video_close).apply {
            setOnClickListener{
                // Passes true when closed before the end, then shows the end card in place of the
                // video.
                onVideoClosed(startPosition != Long.MIN_VALUE)
                showEndCard()
            }
        }
        findViewById<ImageView>(R.id.td_iv_video_background).apply {
            Glide
                .with(this)
                .b(RequestOptions().frame(0L))
                .load(getCoverImageUrl())
                .apply(RequestOptions.bitmapTransform(a(this.context)))
                .into(this)
        }

        if (hasBanner()) {
            bannerView.visibility = View.VISIBLE
            onBannerImpressed()
            bindBannerViews(
                imageView = findViewById(R.id.td_iv_video_banner_icon),
                titleText = findViewById(R.id.td_tv_video_banner_title),
                descText = findViewById(R.id.td_tv_video_banner_desc)
            )
            // Posted so the button has been measured before its size is used as the pivot.
            bannerPlayButton.post {
                animateBannerPlayButton()
            }
            // This hide stays queued until it runs or onDestroy clears the handler.
            handler.postDelayed({
                hideBannerAnimated()
            }, bannerDelayMs)
        } else {
            bannerView.visibility = View.GONE
        }
    }

    private fun hideBannerAnimated() {
        // Slides the banner down by its own height over 300 ms, then hides it and stops the play
        // button's animation.
        val height = bannerView.height.toFloat()
        val animator = ObjectAnimator.ofFloat(bannerView, "translationY", 0f, height)
        animator.duration = 300L
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                bannerPlayButton.clearAnimation()
                bannerView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        animator.start()
    }

    private fun animateBannerPlayButton() {
        val pivotX = bannerPlayButton.width / 2f
        val pivotY = bannerPlayButton.height / 2f
        bannerPlayButton.pivotX = pivotX
        bannerPlayButton.pivotY = pivotY
        // Wobbles the button between -5 and 5 degrees around its center, 500 ms per pass,
        // reversing and repeating forever.
        val rotation = ObjectAnimator.ofFloat(
            bannerPlayButton,
            "rotation",
            0f, -5f, 5f, -5f, 5f, 0f
        )
        val interpolator = rotation.interpolator
        rotation.duration = 500L
        rotation.repeatMode = ObjectAnimator.REVERSE
        rotation.repeatCount = Animation.INFINITE
        rotation.start()
    }

    private fun hideSkipShowClose() {
        skipTextView.visibility = View.GONE
        closeBtn.visibility = View.VISIBLE
    }

    /**
     * With getSkipSeconds() of 5 and progressSeconds 2 the label shows 3. Close appears once, when
     * the second count reaches the skip time.
     */
    fun updateSkipCountdown(progressSeconds: Int) {
        // The label is set only while the value is positive, so it never shows zero or a negative
        // count.
        val skipCountdown = getSkipSeconds() - progressSeconds
        if (progressSeconds < getSkipSeconds()) {
            skipTextView.text = String.format(resources.getString(R.string.td_skip_after_seconds), (skipCountdown))
        }
        if (progressSeconds >= getSkipSeconds() && !closeShown) {
            closeShown = true
            hideSkipShowClose()
        }
    }

    private fun createEndCardContent(): View? {
        // HTML takes priority over an image. The web view is kept in endCardWebView so
        // releaseWebView can tear it down.
        return if (!getEndCardHtml().isNullOrEmpty()) {
            ClickableWebView(this@BaseVideoActivity).apply {
                endCardWebView = this
                setClickCallback {
                    onEndCardClicked()
                }
                loadDataWithBaseURL(null, getEndCardHtml() ?: "", "text/html", "utf-8", null)
            }
        } else if (!getEndCardImageUrl().isNullOrEmpty()) {
            BeautifulImageView(this@BaseVideoActivity).apply {
                this.setOnClickListener { onEndCardClicked() }
                setImageUrl(getEndCardImageUrl() ?: "")
            }
        } else {
            null
        }
    }

    /**
     * Releases the player if one exists, and keeps its position only while unfinished. False also
     * detaches the video views for good.
     */
    private fun setReleased(value: Boolean) {
        released = value
        player?.let {
            // The position is saved only while unfinished. A finished player keeps startPosition
            // at Long.MIN_VALUE.
            if (startPosition != Long.MIN_VALUE) {
                // max keeps the stored value from going below C.TIME_UNSET.
                startPosition = max(C.TIME_UNSET, it.currentPosition)
            }
            it.release()
            player = null
        }
        if (!value) {
            videoView = null
            contentFrame = null
        }
    }

    private fun toggleMute() {
        // The volume comes from the old state before the flag flips: muted gives 1, unmuted gives
        // 0.
        player?.volume = if (muted) 1F else 0F
        muted = !muted
        onMuteStateChanged(muted)
    }

    private fun showEndCard() {
        // Releasing with false also blocks onResume from restarting the video under the card.
        setReleased(false)
        buttonsContainer.visibility = View.GONE
        val endCard = createEndCardView()
        containerView.addView(endCard, MATCH_PARENT, MATCH_PARENT)
        onEndCardImpressed()
    }

    private fun showFeedbackDialog() {
        FeedbackDialog().show(this) { type ->
            Toast.makeText(this, getString(R.string.td_submit_success), Toast.LENGTH_LONG).show()
            onFeedBackSubmit(type)
        }
    }

    private fun startProgressUpdates() {
        // Removing first keeps two tick loops from running at once.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    /**
     * Removes only the progress ticks, so the delayed banner hide posted in initViews still runs.
     */
    private fun stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.td_activity_common_video)
        initViews()
        startPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the progress ticks and any pending banner hide before the player and web view are
        // freed.
        handler.removeCallbacksAndMessages(null)
        setReleased(false)
        clearBannerAnimations()
        releaseWebView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the screen can only be left through the close buttons.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Skips the pause once the video has ended or the end card is up, because the player is
        // already gone.
        if (!released) {
            return
        }
        stopProgressUpdates()
        onVideoPaused()
        // Keeps the position in startPosition and sets released so onResume rebuilds the player.
        setReleased(true)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds only after a pause released the player. startPlayer then seeks to the saved
        // position.
        if (!released) {
            return
        }
        startPlayer()
    }

    private fun clearBannerAnimations() {
        bannerPlayButton.clearAnimation()
        bannerView.clearAnimation()
    }

    private fun releaseWebView() {
        // Blanks the page and detaches the view from its parent before clearing and destroying it,
        // then drops the reference.
        endCardWebView?.loadUrl("about:blank")
        if (endCardWebView?.parent != null) {
            (endCardWebView?.parent as ViewGroup).removeView(endCardWebView)
        }
        endCardWebView?.stopLoading()
        endCardWebView?.settings?.javaScriptEnabled = false
        endCardWebView?.clearHistory()
        endCardWebView?.clearCache(true)
        (endCardWebView as ViewGroup?)?.removeAllViewsInLayout()
        (endCardWebView as ViewGroup?)?.removeAllViews()
        endCardWebView?.destroy()
        endCardWebView = null
    }


}
