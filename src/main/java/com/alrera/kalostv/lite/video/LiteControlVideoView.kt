/*
 * Player controls laid over a PlayVideoView. Callers push duration, position and buffer into
 * updateProgress, which moves a seek bar on a 0..1000 scale unless the user is dragging it. While
 * a drag is in progress, tracking blocks those updates, and releasing the bar seeks the player.
 * startThumbnailCapture runs a loop every 33 ms on the main thread that feeds a BlurView a scaled
 * thumbnail, and stopThumbnailCapture ends it. The play and pause icons and the player calls go
 * through showPausedState and setResumeView.
 */
package com.alrera.kalostv.lite.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.LiteLayoutControllerUiBindingBase
import app.playback.TimeFormatter
import app.util2.SubscriptionCache
import app.util2.NoOpClickListener
import com.alrera.kalostv.R
import com.alrera.kalostv.exo.PlayVideoView
import com.alrera.kalostv.widget.BlurView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class LiteControlVideoView :
    FrameLayout,
    SeekBar.OnSeekBarChangeListener {
    val TAG = "TikTokVideoView"
    var idExoPlayerVIew: PlayVideoView? = null
    val binding: LiteLayoutControllerUiBindingBase
    private val blurView: BlurView?
    private var duration = 0

    /**
     * Holds the running capture loop; when it is non-null and not disposed, a loop is active.
     */
    private var progressSubscription: Disposable? = null
    var uiLayout: ViewGroup? = null
    var layoutError: ConstraintLayout? = null
    var mPlayBtn: LinearLayout? = null
    var thumb: ConstraintLayout? = null
    /**
     * Set from onStartTrackingTouch until onStopTrackingTouch, so pushed progress does not pull
     * the thumb away from the finger.
     */
    private var tracking = false
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, 0) {
        // Attaching to this frame lets the fields below be taken from the binding straight away.
        binding =  DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.lite_layout_controller_ui, this, true, null
        )
        blurView = binding.blurBackground
        layoutError = binding.clLike
        idExoPlayerVIew = binding.playerView
        uiLayout = binding.clBonusRoot
        mPlayBtn = binding.layoutTags
        thumb = findViewById(R.id.ivThumb)
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Acts on the view passed in, not on this one; a null argument throws.
     */
    fun pausePlayback(videoView: LiteControlVideoView?) {
            // 暂停视频播放
        videoView!!.showPausedState()
    }

    //显示进度条时间
    private fun setProgressShow(currentPosition: Int) {
        // Both time labels get the same formatted position.
        val result = TimeFormatter.formatTime(currentPosition)
        binding.tvCountDown.text = result
        binding.tvDescribe.text = result
    }

    //显示进度条（点赞图标隐藏）
    fun showSeekBar() {
        binding.animateLike.visibility = View.INVISIBLE
        binding.seekBar.visibility = View.VISIBLE
    }

    //更新进度
    fun updateProgress(duration: Int, currentPosition: Int, bufferedPercentage: Int): Unit{
        // Duration is stored before the tracking check so that drag callbacks use the latest value
        // even mid-drag.
        this.duration = duration
        val seekBar = binding.seekBar

        if (tracking) return
        //设置当前进度和时间
        if (duration > 0) {
            seekBar.isEnabled = true
            // Position as a share of max, e.g. 30000 of 120000 ms with max 1000 gives 250.
            var pos = (currentPosition * 1.0 / duration * seekBar.max).toInt()
            val logInfo = StringBuilder("position-").append(currentPosition)
                .append("--duration-").append(duration)
                .append("--pos-").append(pos).toString()
            SubscriptionCache.logDebug(TAG, logInfo)
            // Near the end the bar snaps to full, e.g. 995 becomes max; the threshold assumes max
            // 1000.
            if (pos > 990) {
                pos = seekBar.max
            }
            seekBar.progress = pos
        } else {
            // With no known duration (0 or less, as reset passes), the bar is cleared and disabled
            // so it cannot be dragged.
            seekBar.progress = 0
            seekBar.isEnabled = false
        }
        //修改进度条缓存长度
        if (bufferedPercentage >= 98) {
            // From 98% buffered the buffer fills the bar; below that, percent × 10 maps onto the
            // 1000 scale, e.g. 45 gives 450.
            seekBar.secondaryProgress = seekBar.max
        } else {
            seekBar.secondaryProgress = bufferedPercentage * 10
        }
        val tagStr = TimeFormatter.formatTime(duration)
        binding.tagFlow.text= tagStr
        //设置当前时间
        setProgressShow(currentPosition)
    }

    fun startThumbnailCapture() {
        // If a loop is already running, the call returns; a disposed one is released and replaced.
        if (progressSubscription != null && !progressSubscription!!.isDisposed)
            return
        if (progressSubscription != null) {
            progressSubscription!!.dispose()
        }
        // Setting a click listener makes the blur view clickable, so taps on it stop there.
        if (blurView != null) blurView!!.setOnClickListener(NoOpClickListener())
        if (blurView != null) blurView!!.visibility = View.VISIBLE
        if (blurView != null) {
            blurView!!.blurRadius = 20
            blurView!!.source = idExoPlayerVIew
            blurView!!.needsRedraw = true
        }

        // 创建一个简单的 Observable，每隔一段时间发射一个事件
        val disposable = Observable.interval(0, 33, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The try catches and logs every failure of one tick, so one bad frame does not
                // end the loop through its error path.
                try {
                if (binding.clUI.visibility == View.VISIBLE) {
                    // A thumbnail is built only once while clUI is visible: ivThumb must hold an
                    // image and the blur view must not yet have one.
                    if ((binding.ivThumb.drawable != null) && blurView != null && blurView!!.getThumbBitmap() == null) {
                        val bitmap = if (blurView != null) {
                            val drawable = binding.ivThumb.drawable
                            // Target size is the thumb size divided by the blur scale factor, e.g.
                            // 720x1280 with factor 4 gives 180x320. Before layout the size is 0,
                            // bitmap creation throws, and the next tick retries.
                            val width = binding.ivThumb.width / blurView!!.scaleFactor
                            val height = binding.ivThumb.height / blurView!!.scaleFactor

                            val bitmap: Bitmap
                            if (drawable is BitmapDrawable) {
                                (drawable.bitmap?: throw  IllegalArgumentException("bitmap is null")).let {bmp->
                                    bitmap = when ((width == bmp.width) && (height == bmp.height)) {
                                        // A bitmap already at the target size is used as is.
                                        true -> bmp
                                        false -> Bitmap.createScaledBitmap(bmp, width, height, true)
                                    }
                                }
                            } else {
                                // Other drawables are drawn into a new bitmap; their bounds are
                                // saved and restored because ivThumb still draws with them.
                                val bounds = drawable.bounds
                                val left = bounds.left
                                val top = bounds.top
                                val right = bounds.right
                                val bottom = bounds.bottom
                                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                                drawable.setBounds(0, 0, width, height)
                                val canvas = Canvas(bitmap)
                                drawable.draw(canvas)
                                drawable.setBounds(left, top, right, bottom)
                            }

                            // Once stored, the bitmap stops later ticks from building another.
                            blurView!!.setThumbBitmap(bitmap)
                            bitmap
                        } else {
                            null
                        }
                        bitmap
                    }
                } else {
                    // While clUI is hidden, the blur view captures again from frame 0, and any old
                    // thumbnail is recycled and cleared so the next visible period builds a fresh
                    // one.
                    if (blurView != null) {
                        blurView!!.capturing = true
                        blurView!!.frameIndex = 0

                        val oldBitmap = blurView!!.getThumbBitmap()
                        if (oldBitmap != null) {
                            oldBitmap.recycle()
                            blurView!!.setThumbBitmap(null)
                        }
                    }
                    if (blurView != null) {
                        // Runs on every tick while clUI is hidden.
                        blurView!!.requestLayout()
                    }
                }
                } catch (e: Exception) {
                    Log.e(TAG, "blur capture error: " + e.message)
                }
                Unit
            }, BlurErrorConsumer)

        progressSubscription = disposable
    }

    /**
     * Receives only errors that escape the try above, such as errors from the interval itself;
     * after one of them, the loop is over.
     */
    object BlurErrorConsumer : Consumer<Throwable>{
        override fun accept(throwable: Throwable) {
            System.err.println("blurDisposable_Error: " + throwable.message)
        }
    }

    fun stopThumbnailCapture() {

        // Acts only on a running loop, so a second call does nothing. It undoes the blur settings
        // made in startThumbnailCapture.
        if (progressSubscription != null && !progressSubscription!!.isDisposed) {
            Log.d("stopMethodCalls", "disposable")
            if (blurView != null) blurView!!.visibility = View.GONE//去掉模糊图
            if (blurView != null) {
                blurView!!.blurRadius = 0
                blurView!!.source = null
                blurView!!.needsRedraw = true
            }
            progressSubscription!!.dispose()
        }
    }

    /** A page that became playable: the blurred frame and the unlock offer of the locked episode go away. */
    fun onUnlocked() {
        binding.lockLayout?.visibility = View.GONE
        stopThumbnailCapture()
    }

    /** Back to a page that has not started: no progress and no buffer shown. */
    fun reset() = updateProgress(0, 0, 0)

    /** Other names of showPausedState (a pause asked for by the user or the page), setResumeView(false) (the player is ready) and a rebind of the controls. */
    fun pauseByUser() = showPausedState()
    fun pause() = showPausedState()
    fun onReady() = setResumeView(false)
    fun refreshVipState() = binding.invalidateAll()

    /**
     * The icons change even when no player view is bound.
     */
    fun showPausedState() {
        binding.ivPlay.setImageResource(R.mipmap.to_play)
        binding.ivEpisode.setImageResource(R.mipmap.ic_episode_play)
        idExoPlayerVIew?.pausePlayback()
    }

    /**
     * Shows clCollect and the pause icons without starting playback.
     */
    fun showLoadingView() {
        binding.clCollect.visibility = View.VISIBLE
        setResumeView(false)
    }

    /**
     * The icons switch in both cases; only startPlay true starts the player.
     */
    fun setResumeView(startPlay: Boolean) {
        binding.ivPlay.setImageResource(R.mipmap.to_pause)
        binding.ivEpisode.setImageResource(R.mipmap.ic_episode_pause)
        if (startPlay) {
            idExoPlayerVIew?.startPlayback()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Fires for user and code changes alike, so the labels follow the bar. The Long keeps the
        // product from overflowing: 3,000,000 ms × 1000 is beyond Int.
        setProgressShow((duration.toLong() * progress / 1000).toInt())
    }

    /**
     * Notification that the user has started a touch gesture. Clients may want to use this
     * to disable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @SuppressLint("SetTextI18n")
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The progress panel shows the total duration for as long as the drag lasts.
        tracking = true
        binding.clProgress.visibility = View.VISIBLE
        binding.tvAction.text = TimeFormatter.formatTime(duration)
    }

    /**
     * Notification that the user has finished a touch gesture. Clients may want to use this
     * to re-enable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seek target in ms: e.g. duration 120000 at progress 250 of 1000 gives 30000. A null
        // seekBar counts as progress 0 over 1000.
        val curPosition = duration.toLong() * (seekBar?.progress ?: 0) / (seekBar?.max ?: 1000)
        idExoPlayerVIew?.getMediaPlayer()?.seekTo(curPosition)
        // Clearing the flag after the seek lets the next updateProgress move the bar again.
        tracking = false
        binding.clProgress.visibility = View.GONE
    }

    companion object {
        private const val DEFAULT_INDEX = 0


    }
}
