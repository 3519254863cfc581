/*
 * Forwards every click to the episode adapter's clickListener with the stored position, whatever
 * the kind; without a listener, nothing happens.
 */
package app.video.ui

import android.view.View

class ItemClickListener3(
    private val owner: EpisodeAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.clickListener?.invoke(view, position)
            else -> owner.clickListener?.invoke(view, position)
        }
    }
}
