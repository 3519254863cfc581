/*
 * Binds each DiscoverBean to an item_common_sub data-binding row in a list adapter that supports
 * paged loading. The base adapter calls convert once for each row it shows. The load-more module
 * the base class builds is returned with its footer view replaced.
 */
package app.home

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.ItemCommonSubBindingBase
import ui.loadmore.LoadMoreSimpleView

class DiscoverAdapter :
        BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<ItemCommonSubBindingBase>>(R.layout.item_common_sub),
        LoadMoreModule {
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // Swaps the footer view of the module built by the base class for a LoadMoreSimpleView.
        val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
        data.size
        val jv = LoadMoreSimpleView()
        loadMoreModule.loadMoreView = jv
        return loadMoreModule
    }

        override fun convert(
                holder: BaseDataBindingHolder<ItemCommonSubBindingBase>,
                item: DiscoverBean
        ) {
                val dataHolder = holder as BaseDataBindingHolder<ItemCommonSubBindingBase>
                val bindingOf = dataHolder.dataBinding as ItemCommonSubBindingBase?
                bindingOf?.setDiscoverBean(item)

                (dataHolder.dataBinding as ViewDataBinding?)?.executePendingBindings()
        }
}
