/*
 * Two adapters for the limited-time-off section. LimitedTimeOffAdapter fills
 * item_limited_time_off_sub rows from an untyped list and supports paging through the library's
 * load-more module with its own footer. LimitedTimeOffSectionAdapter binds typed DiscoverBean rows
 * and diffs updates with DiscoverDiffCallback. Both push the bean into the row's data binding and
 * flush it immediately.
 */
package app.home

import app.databinding.ItemLimitedTimeOffSubBindingBase
import app.databinding.ItemBindingBase
import ui.loadmore.DiscoverDiffCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.DiscoverBean
import ui.loadmore.LoadMoreSimpleView
import androidx.databinding.ViewDataBinding

/**
 * The list is declared over Any?, yet convert casts every item to DiscoverBean, so only
 * DiscoverBean items may be added or binding throws ClassCastException.
 */
class LimitedTimeOffAdapter : BaseQuickAdapter<Any?, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_limited_time_off_sub), LoadMoreModule {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // The library builds and attaches the module first; only its footer view is swapped
        // afterwards.
        val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
        data.size
        // Replaces the library's default load-more footer with LoadMoreSimpleView for every adapter
        // this module is attached to.
        loadMoreModule.loadMoreView = LoadMoreSimpleView()
        return loadMoreModule
    }

    override fun convert(helper: BaseDataBindingHolder<ViewDataBinding>, item: Any?) {
        val holder = helper as BaseDataBindingHolder<*>?
        val discover = item as DiscoverBean
        val binding = holder!!.dataBinding as ItemLimitedTimeOffSubBindingBase?
        binding?.setDiscover(discover)
        (holder.dataBinding as ViewDataBinding?)?.executePendingBindings()
    }

}

/**
 * The home page's limited-time-off section row (item_limited_time_off). Binds each DiscoverBean
 * into the item's data binding.
 */
class LimitedTimeOffSectionAdapter :
    BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<ItemBindingBase>>(R.layout.item_limited_time_off) {

    init {
        setDiffCallback(DiscoverDiffCallback())
    }

    /**
     * The holder is already typed to ItemBindingBase, so the binding needs no cast, and a null
     * binding leaves the row unbound.
     */
    override fun convert(holder: BaseDataBindingHolder<ItemBindingBase>, item: DiscoverBean) {
        val holder = holder as BaseDataBindingHolder<ItemBindingBase>
        item as DiscoverBean
        holder.dataBinding?.setDiscoverBean(item)
        holder.dataBinding?.executePendingBindings()
    }

}
