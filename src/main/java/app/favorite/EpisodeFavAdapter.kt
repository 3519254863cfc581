/*
 * Binds EpisodeFavBean items into rows through BRVAH's multi-type adapter, with load-more support.
 * The init block maps each layout type to a row layout and installs a diff callback.
 * onItemViewHolderCreated attaches a data binding to each row view, and convert later hands the
 * bean to that binding. Items of other types get their layout but no data.
 */
package app.favorite

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.ItemMyVideoBindingBase
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.MultiItemEntity

import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.alrera.kalostv.pojo.video.EpisodeFavBean

/** Typed on BaseViewHolder: BRVAH's own wrappers (empty view, load-more footer) are no binding layouts. */
private val BaseViewHolder.dataBinding: ViewDataBinding?
    get() = getBinding()

class EpisodeFavAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {
    init {
        addItemType(LayoutType.LAYOUT_LIBRARY_LIST, R.layout.item_my_video)
        addItemType(LayoutType.LAYOUT_LIBRARY_ADD, R.layout.item_my_video_add)
        // Keeps the header shown next to the empty view, which getItemCount then counts as an
        // extra row.
        headerWithEmptyEnable = true
        setDiffCallback(EpisodeFavDiffCallback())
    }

    /** Rows (not BRVAH's wrappers) get their binding when they are made. */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // A null binding passes this check, but the safe casts below then yield null, so such
        // holders are left unbound.
        if (holder.dataBinding == null || holder.dataBinding is ItemMyVideoBindingBase) {
            if (item is EpisodeFavBean) {
            (holder.dataBinding as? ItemMyVideoBindingBase)?.setVariable(37, item)
            (holder.dataBinding as? ItemMyVideoBindingBase)?.executePendingBindings()
            }
        }
    }



    class EpisodeFavDiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        /**
         * Matches only two EpisodeFavBean items with the same videoId; any other item, such as the
         * add row, never matches, so DiffUtil treats it as removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean =
            oldItem is EpisodeFavBean && newItem is EpisodeFavBean && oldItem.videoId == newItem.videoId

        override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            if (oldItem is EpisodeFavBean && newItem is EpisodeFavBean) {
                // Fields outside these three are not compared, so a change only in them does not
                // rebind the row.
                return oldItem.sortId == newItem.sortId &&
                        oldItem.cornerMark?.style == newItem.cornerMark?.style &&
                        oldItem.checked.get() == newItem.checked.get()
            }
            return false
        }

    }

    override fun getItemCount(): Int {
        // 处理空布局逻辑
        if (hasEmptyView()) {
            // Example: with an empty view and a header set, this returns 2.
            var count = 1 // 空视图布局
            if (headerWithEmptyEnable && hasHeaderLayout()) count++
            if (footerWithEmptyEnable && hasFooterLayout()) count++
            return count
        }

        // 正常数据布局逻辑
        return headerLayoutCount +
                (if (data == null) 0 else data.size) +
                footerLayoutCount
    }
}
