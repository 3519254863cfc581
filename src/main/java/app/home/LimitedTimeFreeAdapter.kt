/*
 * Renders DiscoverBean items in item_limited_time_free rows by handing each bean to the row's data
 * binding, with DiscoverDiffCallback supplying per-item comparison for diffed list updates.
 */
package app.home

import app.databinding.ItemLimitedTimeFreeBindingBase
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import ui.loadmore.DiscoverDiffCallback

class LimitedTimeFreeAdapter : BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_limited_time_free) {

    init {
        setDiffCallback(DiscoverDiffCallback())
    }

    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: DiscoverBean) {
        val holder = helper as BaseDataBindingHolder<*>?
        val discover = item as DiscoverBean
        // A null binding skips both steps, and a binding of another type makes this cast throw;
        // executePendingBindings then applies the bean at once, so a recycled row shows its new
        // item on this frame.
        val binding = holder!!.dataBinding as ItemLimitedTimeFreeBindingBase?
        binding?.setDiscover(discover)
        (holder.dataBinding as ViewDataBinding?)?.executePendingBindings()
    }

}
