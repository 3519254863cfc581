/*
 * Load-more footer whose end view depends on the item count passed to the constructor. It inflates
 * clean_view_load_more and returns a child by id for each load state.
 */
package ui.loadmore

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import app.view.inflate.ViewInflater

/**
 * @description LoadMoreView
 */
class LoadMoreViewByCount(val itemCount: Int) : BaseLoadMoreView() {
    /**
     * Every id looked up below must exist in clean_view_load_more, which getRootView inflates.
     */
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    /**
     * itemCount is a val, so an instance always returns the same end view. Example: itemCount 9
     * returns gone_end_view; itemCount 10 returns load_more_load_end_view.
     */
    override fun getLoadEndView(holder: BaseViewHolder): View {
        // Short lists (fewer than 10 items) show no end view
        return if (itemCount < 10) {
             holder.getView(R.id.gone_end_view)
        }else {
            holder.getView(R.id.load_more_load_end_view)
        }
    }

    /**
     * The layout must hold both end view ids, since either may be requested depending on
     * itemCount.
     */
    override fun getRootView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.clean_view_load_more)
    }
}
