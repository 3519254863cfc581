package app.home

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import app.databinding.DiscoverItemBinding4
import ui.loadmore.LoadMoreSimpleView

class DiscoverAdapter :
        BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<DiscoverItemBinding4>>(R.layout.item_common_sub),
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
                holder: BaseDataBindingHolder<DiscoverItemBinding4>,
                item: DiscoverBean
        ) {
                // Assumes every holder is a BaseDataBindingHolder. A null binding is skipped
                // rather than failing the bind.
                val dataHolder = holder as BaseDataBindingHolder<DiscoverItemBinding4>
                val bindingOf = dataHolder.dataBinding as DiscoverItemBinding4?
                bindingOf?.setDiscoverBean(item)

                (dataHolder.dataBinding as ViewDataBinding?)?.executePendingBindings()
        }
}
