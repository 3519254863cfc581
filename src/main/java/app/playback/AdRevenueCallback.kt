package app.playback

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.alrera.kalostv.exo.ForYouControlView

/**
 * Touch listener of a for-you page's progress bar (kind 0): a press starts the seek layout and a
 * release seeks the player; the bar still handles the drag itself.
 */
class AdRevenueCallback(val target: Any?, val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = target as ForYouControlView
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.startSeekTouch()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.stopSeekTouch(v as? SeekBar)
        }
        return false
    }
}
