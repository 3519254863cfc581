package app.video.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A tap on a for-you page's description folds or unfolds it like its fold label does. */
class DescribeTouchListener(
    val holder: ForYouAdapter.ViewHolder,
    val adapter: ForYouAdapter
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            holder.describeFold.performClick()
        }
        return true
    }
}
