/*
 * Forwards a click to the adapter's clickListener with the clicked view and the position this
 * listener was built with; both mode values take the same path.
 */
package app.video.ui

import android.view.View

class ItemClickListener(
    val owner: EpisodeAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.clickListener?.invoke(v!!, position)
            }
            else -> {
                owner.clickListener?.invoke(v!!, position)
            }
        }
    }

}
