/*
 * A full-screen playback overlay that inflates its layout into itself and pairs a video view with
 * a seek bar, a play button and info and side panels. A caller pushes updateProgress with the
 * duration, position and buffer level, which moves the bar and stores the duration that later seek
 * maths relies on. A seek runs as startSeekTouch, then onProgressChanged for each move showing the
 * target time, then stopSeekTouch, which seeks the player and restores the layout. isSeeking, set
 * at the start of a drag, keeps updateProgress from moving the bar under the user's finger.
 * togglePlayback switches between the pause and resume views.
 */
package com.alrera.kalostv.exo

import app.databinding.ForYouVideoBinding
import app.dialog.ClickHandler
import app.favorite.TaskRunnable
import app.playback.AdRevenueCallback
import app.playback.TimeFormatter
import app.ui.common.DeferredAction
import app.util2.DimenUtils
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.media3.ui.AspectRatioFrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.EpisodesContent

@SuppressLint("ClickableViewAccessibility")
class ForYouControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0), SeekBar.OnSeekBarChangeListener {

    // 添加状态变量
    val TAG  =  "TikTokVideoView"
    val binding: ForYouVideoBinding

    var ivCollect: ImageView? = null
    var tvCollect: TextView? = null
    var uiLayout: ViewGroup? = null
    var thumb: ImageView? = null
    var mPlayBtn: LinearLayout? = null
    var idExoPlayerVIew: PlayVideoView? = null
    var series: TextView? = null
    var seriesAnimation: LottieAnimationView? = null
    var animate: LottieAnimationView? = null
    val mVideoProgress: SeekBar
    var layoutError: ConstraintLayout? = null
    var tagsContainer: ConstraintLayout? = null
    var episodesContent: EpisodesContent? = null
    var fastTouchAndRelease: (() -> Unit)? = null
    var startX = 0f
    /**
     * Holds the last totalDuration given to updateProgress; it stays 0 until then, and setProgress
     * does nothing while it is 0.
     */
    private var duration = 0 //to show the time of video progress
    /**
     * True from the start of a drag until stopSeekTouch; while true, updateProgress records the
     * duration but leaves the bar alone.
     */
    var isSeeking = false
    // Remembers that the extra layout was visible before a seek hid it
    private var wasExtraVisible = false

    // Resets the progress bar
    fun resetProgress() {
        mVideoProgress.progress = 0
        mVideoProgress.secondaryProgress = 0
    }

    fun postDelayedUpdate() {
        binding.root.postDelayed(
            DeferredAction(this, 1),
            500L
        )
    }

    val player: PlayVideoView?
        get() = idExoPlayerVIew
    val thumbView: ImageView?
        get() = thumb

    fun showMore() = setMoreText()

    // Shows the "more" label
    fun setMoreText() {
        binding.episodeText.text=context.getString(R.string.more)
        binding.episodeText.post( TaskRunnable(this,1))
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.for_you_controller_ui, this, true, null)
        ivCollect = binding.thumbImageView


        tvCollect = binding.retryText
        uiLayout = binding.bottomBar
        thumb = binding.collectIcon
        mPlayBtn = binding.actionRow
        idExoPlayerVIew = binding.videoView
        layoutError = binding.errorLayer
        series = binding.speedText
        seriesAnimation = binding.likeBurstAnimation
        animate = binding.likeAnimation
        mVideoProgress = binding.progressBar
        tagsContainer=binding.tagsContainer
        // The player's own controller is switched off; this view's seek bar and play button drive
        // playback instead.
        idExoPlayerVIew?.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        idExoPlayerVIew?.setUseController(false)
        mPlayBtn?.setOnClickListener(ClickHandler(this,2))
        mVideoProgress.setOnSeekBarChangeListener(this)
        mVideoProgress.setOnTouchListener(AdRevenueCallback(this,0))
    }

    fun updateProgress(totalDuration: Int, position: Int, bufferPercent: Int) {
        duration = totalDuration
        // The duration is stored before this early return, so a seek that ends mid-drag still
        // converts with the newest length.
        if (isSeeking) return
        val bar = mVideoProgress

        if (totalDuration > 0) {
            bar.isEnabled = true
            // Scales the position onto the bar, e.g. position 30000 of 60000 with max 1000 gives
            // pos 500.
            val pos = (position * 1.0 / totalDuration * bar.max).toInt()
            Log.d(TAG, "position-$position--duration-$totalDuration" + "--pos-$pos")
            // With a max of 1000, any pos above 990 snaps the bar fully to the end.
            if(pos>990){//播放完毕了
                bar.progress  = bar.max
            }else{
                bar.progress  = pos
            }
        } else {
            // With no known length, the bar is zeroed and disabled so it cannot be dragged.
            bar.progress = 0
            bar.isEnabled = false
        }
        // bufferPercent is scaled by 10 onto a 0–1000 range, e.g. 50 gives 500; 98 or more fills
        // the bar.
        if (bufferPercent >= 98) {
            bar.secondaryProgress = bar.max
        } else {
            bar.secondaryProgress = bufferPercent * 10
        }
        TimeFormatter.formatDuration(position)
        TimeFormatter.formatDuration(totalDuration)

    }

    fun stopSeekTouch(seekBar: SeekBar?) {
        Log.d("seekbar_Touch","onStopTouch")
        // Converts the bar back to a player position through a Long so the product cannot overflow
        // Int, e.g. progress 250, duration 120000, max 1000 gives 30000.
        val newPosition = (seekBar?.progress ?: 0).toLong() * duration / (seekBar?.max ?: 1000)
        idExoPlayerVIew?.mediaPlayer?.let { player ->
            player.seekTo(newPosition)
        }
        isSeeking = false
        binding.seekTimeLayout.visibility = View.GONE
        val layoutParams = mVideoProgress.layoutParams
        // Shrinks the bar back from the 23 dp that startSeekTouch gave it.
        layoutParams.height = DimenUtils.dpToPx(15.0f)
        mVideoProgress.layoutParams = layoutParams
        binding.infoLayout.visibility = View.VISIBLE
        binding.sideLayout.visibility = View.VISIBLE
        // Only re-shows the extra layout if startSeekTouch hid it, so a layout already hidden
        // stays hidden.
        if (wasExtraVisible) {
            binding.extraLayout.visibility = View.VISIBLE
            wasExtraVisible = false
        }
        // Tells the listener the seek has ended; startSeekTouch sends true with the same callback.
        controlCallback?.invoke(false)
    }

    fun startSeekTouch() {
        Log.d("seekbar_Touch","onStartTrackingTouch")
        isSeeking = true
        binding.seekTimeLayout.visibility = View.VISIBLE
        binding.totalTimeText.text = TimeFormatter.formatDuration(duration)
        val layoutParams = mVideoProgress.layoutParams
        layoutParams.height = DimenUtils.dpToPx(23.0f)
        mVideoProgress.layoutParams = layoutParams
        binding.infoLayout.visibility = View.INVISIBLE
        binding.sideLayout.visibility = View.INVISIBLE
        // Records whether the extra layout was shown so the matching stopSeekTouch can restore it.
        if (binding.extraLayout.visibility == View.VISIBLE) {
            wasExtraVisible = true
            binding.extraLayout.visibility = View.INVISIBLE
        }
        controlCallback?.invoke(true)
    }

    fun togglePlayback() {
        if (idExoPlayerVIew?.isPlaying()==true) {
            setPauseView(true)
        } else {
            setResumeView(true)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Assumes a bar max of 1000, e.g. progress 500 with duration 60000 shows 30000; the Long
        // math keeps long videos from overflowing.
        val newPosition = (duration.toLong() * progress / 1000).toInt()
        binding.authorText.text = TimeFormatter.formatDuration(newPosition)
    }

    /**
     * Only sets the flag; the layout changes happen in startSeekTouch.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // 按住进度条时调用
        isSeeking = true
    }
    /**
     * isSeeking is not cleared here; stopSeekTouch clears it and performs the seek.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // 松开进度条时调用
        Log.d("seekbar_Touch","onStopTrackingTouch")
    }
    fun setPauseView(isStopPlay: Boolean) {
        //set paused
        mPlayBtn?.visibility = View.VISIBLE
        // The play button is shown either way; the player is paused only when asked, so callers
        // can update the view for a pause made elsewhere.
        if (isStopPlay) {
            idExoPlayerVIew?.pausePlayback()
        }
    }

    //此处更新UI
    fun setProgress(i: Int) {
        // Ignores the value until updateProgress has stored a positive duration.
        if (duration > 0) {
            val seekBar = mVideoProgress
            seekBar.isEnabled = true
            seekBar.progress = i
            Log.d("tabLayout?.setOnTouch","mVideoProgress.progress:$i")
        }
    }

    fun setResumeView(isResumePlay: Boolean) {
        //remove paused view and resume playback
        mPlayBtn?.visibility=View.GONE
        if (isResumePlay) {
            idExoPlayerVIew?.startPlayback()
        }
    }
    /**
     * Receives true when a seek drag starts and false when it ends.
     */
    var controlCallback: ((Boolean) -> Unit)? = null
    private var fold=true

    fun setFold(fold: Boolean) {
        this.fold = fold
    }
}
