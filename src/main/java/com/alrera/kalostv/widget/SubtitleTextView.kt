/*
 * Parses SRT text into timed cues and shows whichever cue covers an ExoPlayer's current position.
 * `parseSrt` replaces the cue list. `startSubtitleSync` launches a lifecycle-bound loop that reads
 * that list every 300 ms and toggles the view's visibility. `hide` clears the `syncing` flag that
 * ends the loop. The list is swapped as a whole, so a running loop picks up a new `parseSrt`
 * result on its next tick.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import app.databinding.TitleBinding
import com.alrera.kalostv.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class SubtitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attach set to true, so the subtitle layout becomes a child of this view.
     */
    private val binding: TitleBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.subtitle_layout, this, true)

    private var textSize = 18f

    private var subtitles: ArrayList<Subtitle>? = null

    private var syncJob: Job? = null

    private var syncing = false

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.SubtitleView)
            textSize = a.getFloat(0, 18f)
            a.recycle()

        }

        binding.titleText.apply {
            textSize = this@SubtitleTextView.textSize
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FF000000"))
            setBackgroundResource(R.drawable.bg_subtitle)
        }

        // Stays hidden until the sync loop finds a cue with non-empty text.
        visibility = INVISIBLE
    }

    fun setSubText(srt: String) {
        binding.titleText.text = srt
    }

    fun hide() {
        // The loop notices this only after its current 300 ms delay ends, and the job is not
        // cancelled here.
        syncing = false
        visibility = INVISIBLE
    }

    fun startSubtitleSync(lifecycleOwner: LifecycleOwner, player: ExoPlayer) {
        syncing = true
        // Cancelling the previous job keeps two loops from writing the same view.
        syncJob?.cancel()
        syncJob = lifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the owner drops below STARTED and rerun when it returns,
            // as long as `syncing` is still true.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Poll the player position and show the subtitle covering it
                while (syncing) {
                    val currentPos = player.currentPosition
                    val matchingSub = subtitles?.find {
                        // Both bounds are inclusive: a cue spanning 1000–2500 ms matches at 1000
                        // and at 2500. Where cues overlap, the earliest in the list wins.
                        !(currentPos > it.endTime || currentPos < it.startTime)
                    }
                    val txt = matchingSub?.text
                    if (!txt.isNullOrEmpty()) {
                        visibility = VISIBLE
                        setSubText(txt)
                    } else {
                        visibility = INVISIBLE
                    }
                    delay(300)
                }
            }
        }

    }

    fun parseSrt(srtContent: String) {

        val list = arrayListOf<Subtitle>()

        // The groups are cue number, start, end and text. The text runs lazily up to a newline
        // followed by a line holding only digits, or up to the end of input. `\s*\n` tolerates a
        // `\r` before line breaks.
        val regex = Pattern.compile("""(\d+)\s*\n(\d{2}:\d{2}:\d{2},\d{3})\s*-->\s*(\d{2}:\d{2}:\d{2},\d{3})\s*\n([\s\S]+?)(?=\n\d+\s*\n|$)""")
        Log.d("srtContent", srtContent)
        val matcher = regex.matcher(srtContent)
        while (matcher.find()) {
            val startTime = parseTimestamp(matcher.group(2) ?: "00:00:00,000")
            val endTime = parseTimestamp(matcher.group(3) ?: "00:00:00,000")
            val text = matcher.group(4)?.trim() ?: ""
            list.add(Subtitle(startTime, endTime, text))
        }
        // Input with no matching cues yields an empty list, so the loop keeps the view hidden.
        subtitles = list
    }

    data class Subtitle(val startTime: Long, val endTime: Long, val text: String)

    // Converts an SRT timestamp (HH:MM:SS,mmm) to milliseconds
    private fun parseTimestamp(timestamp: String): Long {
        /**
         * For "01:02:03,456" the parts are [1, 2, 3, 456], giving 3600000 + 120000 + 3000 + 456 =
         * 3723456.
         */
        val parts = timestamp.split(":", ",")
        val hours = parts[0].toLong()
        val minutes = parts[1].toLong()
        val seconds = parts[2].toLong()
        val milliseconds = parts[3].toLong()

        return (hours * 3600000) + (minutes * 60000) + (seconds * 1000) + milliseconds
    }

    /**
     * Returns the live list, or null before `parseSrt` has run.
     */
    fun getTheSubList(): List<Subtitle>? {
        return subtitles
    }
}
