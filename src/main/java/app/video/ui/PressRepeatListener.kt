/*
 * Forwards touches on an item view to the adapter's viewClickListener, so the adapter can tell
 * when a press starts and ends. A press in the holder's videoView is only reported when
 * pressLocked is false, but a release is always reported.
 */
package app.video.ui

import android.view.MotionEvent
import android.view.View

class PressRepeatListener(
    val pressCallback: ForYouAdapter.ViewHolder,
    val host: ForYouAdapter
) : View.OnTouchListener {
    // Reports press start (100) and release or cancel (200) to the adapter's listener.
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!pressCallback.videoView.pressLocked) {
                    host.viewClickListener?.invoke(view!!, 100)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                host.viewClickListener?.invoke(view!!, 200)
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-press
        // handling still runs.
        return false
    }
}
