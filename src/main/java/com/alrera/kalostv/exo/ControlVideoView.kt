package com.alrera.kalostv.exo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import databinding.LayoutControllerUiBinding
import app.playback.TimeFormatter
import com.alrera.kalostv.R

/**
 * The page view of the series player (item_tik_tok, id videoView): the episode's PlayVideoView
 * under the control layer of layout_controller_ui (progress, speed, loading and error states).
 */
@SuppressLint("ClickableViewAccessibility")
class ControlVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0), SeekBar.OnSeekBarChangeListener {

    val binding: LayoutControllerUiBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_controller_ui, this, true, null
    )
    val idExoPlayerVIew: PlayVideoView? = findViewById(R.id.idExoPlayerVIew)
    val playerView: PlayVideoView?
        get() = idExoPlayerVIew
    var uiLayout: ViewGroup? = binding.clUIHolder
    private var duration = 0
    private var tracking = false

    /** Layout params of the progress row; the speed row takes them when the VIP tip is off. */
    val progressParams: ViewGroup.LayoutParams
        get() = binding.layoutProgress.layoutParams

    init {
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    /** Shows the loading or the error layer, or the controls when neither applies. */
    fun updateState(state: Int, showLoading: Boolean, showError: Boolean) {
        binding.loadingLayout.visibility = if (showLoading) View.VISIBLE else View.GONE
        binding.errorGroup.visibility = if (showError) View.VISIBLE else View.GONE
        binding.controlLayout.visibility = if (showLoading || showError) View.GONE else View.VISIBLE
        binding.playButton.isEnabled = !showLoading
        binding.seekBar.isEnabled = !showLoading
    }

    fun updateProgress(duration: Int, currentPosition: Int, bufferedPercentage: Int) {
        this.duration = duration
        val seekBar = binding.seekBar
        if (tracking) return
        if (duration > 0) {
            seekBar.isEnabled = true
            seekBar.progress = (currentPosition * 1.0 / duration * seekBar.max).toInt()
        } else {
            seekBar.progress = 0
            seekBar.isEnabled = false
        }
        seekBar.secondaryProgress = bufferedPercentage * seekBar.max / 100
        binding.tvTime.text = TimeFormatter.formatTime(currentPosition)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && duration > 0) {
            binding.tvTime.text = TimeFormatter.formatTime((progress.toLong() * duration / seekBar.max).toInt())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        tracking = false
        if (duration > 0) {
            playerView?.player?.seekTo(seekBar.progress.toLong() * duration / seekBar.max)
        }
    }
}
