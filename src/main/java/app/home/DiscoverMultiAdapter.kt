/*
 * Lists discover items through a multi-type quick adapter with a single item type, binding each
 * entity into item_categories by data binding and matching updates with DiscoverDiffCallback. The
 * load-more module is set up at construction, and every module this adapter creates shows a
 * LoadMoreSimpleView. While displayTracker is set, each bind also queues a display-tracking task
 * for the tracker's fragment on the tagged TaskExecutor.
 */
package app.home

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.DiscoverMultiItemQuickAdapter
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.pojo.MultiItemEntity
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import ui.loadmore.LoadMoreSimpleView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util2.TaskExecutor

class DiscoverMultiAdapter : DiscoverMultiItemQuickAdapter(), LoadMoreModule {
    /**
     * While null, binding rows queues no tracking task.
     */
    var displayTracker: CategoriesFragment.DisplayTrackingObserver? = null

    init {
        addItemType(1, R.layout.item_categories)
        headerWithEmptyEnable = true

        // Load-more fires by itself at the list end, even when the items don't fill the screen.
        loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
        }

        setDiffCallback(DiscoverDiffCallback())
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        val module = super.addLoadMoreModule(baseQuickAdapter)
        data.size
        // Every module this adapter creates gets its own LoadMoreSimpleView in place of the
        // default.
        module.loadMoreView = LoadMoreSimpleView()
        return module
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: MultiItemEntity) {
        val dbHolder = holder
        val discover = item
        // executePendingBindings applies the item now rather than on the next frame, so a recycled
        // row shows no stale data.
        dbHolder.dataBinding?.setVariable(37, discover)
        dbHolder.dataBinding?.executePendingBindings()

        val tracker = displayTracker
        if (tracker != null) {
            // Display tracking of the owning fragment, run through the tagged executor
            TaskExecutor.instance.addTask(DispatchRunnable(tracker.fragment, 0), "trackRvDisplay_home")
        }
    }

    class DiscoverDiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            // Only two EpisodeFavBean items with equal videoId count as the same item; any other
            // pair, even of one object, is treated as different, so DiffUtil removes and reinserts
            // it.
            return if (oldItem is EpisodeFavBean && newItem is EpisodeFavBean) {
                oldItem.videoId == newItem.videoId
            } else {
                false
            }
        }

        /**
         * Returns true when the two items are equal.
         */
        override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean =
            oldItem == newItem
    }

}
