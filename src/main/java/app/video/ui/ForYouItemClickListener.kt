/*
 * Forwards a click to ForYouAdapter's viewClickListener with the view and episodeCallback. When
 * viewId is 0 it first applies a 500 throttle keyed "ivCollect"; other values forward directly.
 */
package app.video.ui

import android.view.View
import app.util2.Throttle

class ForYouItemClickListener(
    private val adapter: ForYouAdapter,
    private val episodeCallback: Int,
    private val viewId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (viewId) {
            0 -> {
                // The click is forwarded only when throttleCheck returns false.
                if (!Throttle.throttleCheck(500, "ivCollect")) {
                    val v = view
                    adapter.viewClickListener?.let { f ->

                        f(v, episodeCallback)
                    }
                }
            }
            else -> {
                adapter.viewClickListener?.invoke(view, episodeCallback)
            }
        }
    }
}
