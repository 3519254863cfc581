/*
 * Routes each emitted HomeTab to the matching tab display on HomeDataFragment, dropping it while
 * the view model has pending requests.
 */
package app.home

import com.alrera.kalostv.pojo.HomeTab
import kotlinx.coroutines.flow.FlowCollector

class HomeTabCollector(
    private val fragment: HomeDataFragment
) : FlowCollector<HomeTab> {
    override suspend fun emit(value: HomeTab) {
        if (fragment.homeViewModel.pendingRequests != 0) return
        
        // Id -1 is recommend, 0 ranking, any other id a category tab.
        when (value.id) {
            -1 -> fragment.showRecommendTab()
            0 -> fragment.showRankingTab()
            else -> fragment.showCategoryTab(
                value.id,
                value.oneTab,
                value.type == 1,
                value.name
            )
        }
    }
}
