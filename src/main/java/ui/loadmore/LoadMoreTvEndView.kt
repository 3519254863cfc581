/*
 * Load-more footer that inflates clean_view_load_more and returns one of its children for each
 * load state. The end view is picked by the showTvEnd flag.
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
class LoadMoreTvEndView : BaseLoadMoreView() {
    /**
     * Fixed at true, so getLoadEndView always returns tv_end.
     */
    val showTvEnd: Boolean = true

    /**
     * The loading, failure and complete views use the same ids as the other load-more footers.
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

    override fun getLoadEndView(holder: BaseViewHolder): View {
        // Both branches look up views in the same inflated layout.
        return if (showTvEnd) {
            holder.getView(R.id.tv_end)
        } else {
            holder.getView(R.id.gone_end_view)
        }
    }

    /**
     * This layout must contain tv_end as well as gone_end_view for getLoadEndView to find either.
     */
    override fun getRootView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.clean_view_load_more)
    }
}
