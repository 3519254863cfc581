package app.video.ui

import android.view.View
import com.alrera.kalostv.pojo.foryou.ForYouVideoBean
import com.alrera.kalostv.pojo.video.EpisodesContent

/**
 * Unfolds a for-you page's description to its full text, or folds it back to two lines, and
 * keeps the page's fold state in step.
 */
class DescribeFoldClickListener(
    val holder: ForYouAdapter.ViewHolder,
    val item: ForYouVideoBean,
    val episode: EpisodesContent?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val folded = holder.describe.maxLines != Int.MAX_VALUE
        holder.describe.maxLines = if (folded) Int.MAX_VALUE else 2
        holder.describe.text = item.description
        holder.videoView.setFold(!folded)
    }
}
