/*
 * Binds each video-history item into its data-binding row and runs the pending bindings at once,
 * so a recycled row shows the new item before it is drawn. It also supports load-more by giving
 * the load-more module a view built from the list's item count.
 */
package mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import databinding.ItemMineHistoryBinding
import ui.loadmore.LoadMoreViewByCount

/**
 * Adapter 适配器
 */
class HistoryAdapter():

    BaseQuickAdapter<VideoHistoryBean, BaseDataBindingHolder<ItemMineHistoryBinding>>(R.layout.item_mine_history), LoadMoreModule {

    /**
     * 加载更多视图按当前数据数量创建.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        val module = super.addLoadMoreModule(baseQuickAdapter)

        // The size is read once, when the module is created, and does not follow the data as it
        // grows.
        module.loadMoreView = LoadMoreViewByCount(data.size)

        return module
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMineHistoryBinding>, item: VideoHistoryBean) {
        holder.dataBinding?.videoHistory = item

        holder.dataBinding?.executePendingBindings()
    }
}
