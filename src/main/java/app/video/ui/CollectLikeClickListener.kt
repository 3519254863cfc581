/*
 * Click listener that forwards a click to the adapter's clickListener along with the bound
 * position; modes 0 and 1 first consult a 500 ms throttle, each under its own key.
 */
package app.video.ui

import android.view.View
import app.util2.Throttle

class CollectLikeClickListener(
    val holder: EpisodeAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                if (!Throttle.throttleCheck(500, "ivCollect")) {
                    // The click goes through only when the throttle check returns false.
                    holder.clickListener?.invoke(p0!!, position)
                }
            }

            1 -> {
                if (!Throttle.throttleCheck(500, "ivLike")) {
                    holder.clickListener?.invoke(p0!!, position)
                }
            }

            else -> {
                // Other modes forward every click without throttling.
                holder.clickListener?.invoke(p0!!, position)
            }
        }
    }
}
