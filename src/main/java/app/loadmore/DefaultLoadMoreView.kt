/*
 * Supplies the stock footer for BaseLoadMoreView. createView inflates the layout into the parent
 * group through ViewInflater. The four getters then look up its loading, complete, end and fail
 * views by id in a holder built on that layout.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import app.view.inflate.ViewInflater
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R

class DefaultLoadMoreView : BaseLoadMoreView() {
    override fun createView(group: ViewGroup): View {
        return ViewInflater.inflate(group, R.layout.brvah_quick_view_load_more)
    }

    override fun getLoadingView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_loading_view)

    override fun getLoadCompleteView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder)= holder.getView<View>(R.id.load_more_load_fail_view)
}
