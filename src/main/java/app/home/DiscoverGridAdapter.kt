/*
 * Binds each DiscoverBean to a data-bound card from item_discover_nx_3 and compares list updates
 * with DiscoverDiffCallback. For each bound card, the cover image is resized to the width and
 * height held in AppConfig.
 */
package app.home

import analytics2.AppConfig
import app.databinding.DiscoverItemCardBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import ui.loadmore.DiscoverDiffCallback

class DiscoverGridAdapter : BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<DiscoverItemCardBinding>>(R.layout.item_discover_nx_3) {
    init {
        setDiffCallback(DiscoverDiffCallback())
    }

    public override fun convert(holder: BaseDataBindingHolder<DiscoverItemCardBinding>, item: DiscoverBean) {
        val binding = holder.dataBinding
        binding?.bean = item
        // apply the configured cover size
        val itemBinding = holder.dataBinding
        val imageView = itemBinding?.image
        if (imageView != null) {
            val layoutParam = imageView.layoutParams
            if (layoutParam != null) {
                layoutParam.width = AppConfig.coverWidth
                layoutParam.height = AppConfig.coverHeight
            }
        }
        // Applies the pending bean binding now, so a recycled holder shows this item straight away
        // and does not wait for the next frame.
        itemBinding?.executePendingBindings()
    }
}
