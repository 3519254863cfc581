/*
 * Refresh listener for one ranking tab page. It stores that page's refresh layout on the fragment,
 * then asks the view model to reload the hot list for the tab at index.
 */
package app.video.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class HotVideoRefreshListener(
    val fragment: RankingFragment,
    val refreshHolder: RankingFragment.TabPagerAdapter.PagerViewHolder,
    val pagerAdapter: RankingFragment.TabPagerAdapter,
    val index: Int
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val smartRefresh = refreshHolder.refreshLayout
        fragment.refreshLayout = smartRefresh
        RankingFragment.getViewModel(fragment).loadHotList(pagerAdapter.categories[index].tabId, true)
    }
}
