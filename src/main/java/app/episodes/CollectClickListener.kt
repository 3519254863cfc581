/*
 * Forwards taps on an episode item's collect view to the adapter's click listener with the bound
 * position; kind 0 drops a tap whenever Throttle.throttleCheck(500, "ivCollect") returns true, and
 * any other kind forwards every tap.
 */
package app.episodes

import android.view.View
import app.util2.Throttle
import com.alrera.kalostv.lite.video.EpisodeAdapter

class CollectClickListener(
    private val owner: EpisodeAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (!Throttle.throttleCheck(500, "ivCollect")) {
                    owner.clickListener?.invoke(view, position)
                }
            }
            else -> {
                owner.clickListener?.invoke(view, position)
            }
        }
    }
}
