/*
 * Binds DiscoverBean items into limited-time-free rows and supports paging through LoadMoreModule,
 * whose footer is a LoadMoreSimpleView.
 */
package app.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.ItemLimitedTimeFreeSubBindingBase
import ui.loadmore.LoadMoreSimpleView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class LimitedTimeFreeSubAdapter :
    BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<ItemLimitedTimeFreeSubBindingBase>>(R.layout.item_limited_time_free_sub),
    LoadMoreModule {

    /**
     * Swaps the default load-more footer for a LoadMoreSimpleView on the module created by the base
     * class.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // super builds the module for this adapter, so replacing loadMoreView afterwards leaves
        // the module's other settings as the base class set them.
        val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)

        val presenter = LoadMoreSimpleView()
        loadMoreModule.loadMoreView = presenter
        return loadMoreModule
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLimitedTimeFreeSubBindingBase>, item: DiscoverBean) {
        val holder = holder as BaseDataBindingHolder<ItemLimitedTimeFreeSubBindingBase>
        item as DiscoverBean
        holder.dataBinding?.setBean(item)
        // Flushes setBean now so a recycled row shows the new bean before it is drawn, not one
        // frame late.
        holder.dataBinding?.executePendingBindings()
    }

}
