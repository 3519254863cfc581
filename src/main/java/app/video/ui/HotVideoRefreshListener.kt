package app.video.ui

import ui.callback.ResultListener
import app.source.DataSourceListener

class HotVideoRefreshListener(
    val fragment: RankingFragment,
    val refreshHolder: RankingFragment.TabPagerAdapter.PagerViewHolder,
    val pagerAdapter: RankingFragment.TabPagerAdapter,
    val index: Int
) : ResultListener {
    override fun onResult(result: DataSourceListener) {
        val smartRefresh = refreshHolder.refreshLayout
        // Points the fragment at this page's refresh layout before reloading the hot list for this
        // page's tab.
        fragment.smartRefreshLayout = smartRefresh
        RankingFragment.getViewModel(fragment).loadHotList(pagerAdapter.categories[index].tabId, true)
    }
}
