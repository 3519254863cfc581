/*
 * Forwards item taps from either of two adapters to their listener with the bound position. Kinds
 * 0 and 1 treat the owner as an EpisodeAdapter and any other kind as a ForYouAdapter, so a
 * mismatched pairing throws ClassCastException.
 */
package app.episodes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.ForYouAdapter
import com.alrera.kalostv.lite.video.EpisodeAdapter

class ListItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0, 1 -> {
                (owner as EpisodeAdapter).clickListener?.invoke(view, position)
            }
            else -> {
                (owner as ForYouAdapter).viewClickListener?.invoke(view, position)
            }
        }
    }
}
