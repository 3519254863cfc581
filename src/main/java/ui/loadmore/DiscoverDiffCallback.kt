/*
 * Tells DiffUtil how to compare DiscoverBean items: identity by id, contents by bookName and
 * bookUrl.
 */
package ui.loadmore

import androidx.recyclerview.widget.DiffUtil
import com.alrera.kalostv.pojo.DiscoverBean

class DiscoverDiffCallback : DiffUtil.ItemCallback<DiscoverBean>() {
    override fun areItemsTheSame(oldItem: DiscoverBean, newItem: DiscoverBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DiscoverBean, newItem: DiscoverBean): Boolean {
        // Other fields are ignored, so a change only there counts as unchanged content.
        return oldItem.bookName == newItem.bookName && oldItem.bookUrl == newItem.bookUrl
    }
}
