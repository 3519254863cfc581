/*
 * Binds DiscoverBean rows of a hot ranking list, showing each row's one-based rank in its title
 * view over a rank badge.
 */
package app.home

import app.adapter.BaseBindingAdapter
import android.annotation.SuppressLint
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.DiscoverListItemBinding

class StaggerRankBinder : BaseBindingAdapter<DiscoverBean, DiscoverListItemBinding>(R.layout.item_home_hot_list) {
    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BaseDataBindingHolder<DiscoverListItemBinding>, position: Int) {
        // getOrNull binds null for a position beyond data instead of throwing.
        val item = data?.getOrNull(position)
        val binding = holder.dataBinding
        binding?.setDiscover(item)
        val titleBinding = holder.dataBinding
        titleBinding?.let {
            // Position 0 shows "1" and position 4 shows "5".
            val rankText = (position + 1).toString()
            it.titleView.apply {
                text = rankText
                // The first three ranks get their own backgrounds; rank four onward shares
                // vc_home_rank_sub4.
                setBackgroundResource(when (position) {
                    0 -> R.drawable.vc_home_rank_sub1
                    1 -> R.drawable.vc_home_rank_sub2
                    2 -> R.drawable.vc_home_rank_sub3
                    else -> R.drawable.vc_home_rank_sub4
                })
            }
        }
    }
}
