package app.home

import com.chad.library.adapter.base.BaseQuickAdapter as AdapterHost
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.DiscoverItemBinding8
import ui.loadmore.DiscoverDiffCallback

/**
 * Binds each DiscoverBean into the item's data binding.
 */
class LimitedTimeOffAdapter :
    AdapterHost(R.layout.item_limited_time_off) {

    init {
        // Set at construction so the callback is in place before any list is submitted.
        setDiffCallback(DiscoverDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val holder = holder as BaseDataBindingHolder<DiscoverItemBinding8>
        item as DiscoverBean
        holder.binding?.setDiscoverBean(item)
        // Applies the binding now so a recycled view does not show the previous item for a frame.
        holder.binding?.executePendingBindings()
    }

}
