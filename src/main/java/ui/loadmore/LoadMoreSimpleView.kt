/*
 * Load-more footer whose getRootView inflates clean_view_load_more, while each state getter
 * returns a child of that layout by id. The end state maps to gone_end_view.
 */
package ui.loadmore

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import app.view.inflate.ViewInflater

/**
 * @description 自定义LoadMoreView实例
 */
class LoadMoreSimpleView : BaseLoadMoreView() {

    override fun getLoadingView(holder:BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.gone_end_view)
    }

    /**
     * Every id looked up by the getters above must exist in this layout.
     */
    override fun getRootView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, R.layout.clean_view_load_more)
    }
}
