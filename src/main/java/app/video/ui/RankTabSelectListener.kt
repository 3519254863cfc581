/*
 * Handles tab changes on the ranking screen. On selection it writes the tab index to the fragment,
 * shows the tab's selected label and hides the unselected one, and then asks the fragment to sync
 * its loading state and load videos for the visible rank. In compact layout it also colors the
 * selected label and the rankings header per tab index. Unselection reverses the label swap and
 * picks a background by layout mode; reselection does nothing, so tapping the current tab does not
 * reload.
 */
package app.video.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R

 class RankTabSelectListener(val fragment: RankingFragment) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as index 0.
        val position = tab?.position ?: 0
        fragment.currentTabIndex = position
        
        val tv1 = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val tv2 = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        // The two labels overlap; INVISIBLE instead of GONE keeps each label's space, so the tab's
        // size does not change when selection moves.
        tv1?.visibility = View.VISIBLE
        tv2?.visibility = View.INVISIBLE

        fragment.syncLoadingState()
        fragment.loadVisibleRankVideos(null)
        if (fragment.useCompactLayout) {
            // Only indices 0 to 2 have compact styling; any other index keeps whatever colors and
            // backgrounds it already has.
            when (fragment.currentTabIndex) {
                0 -> {
                    tv1?.setTextColor(fragment.resources.getColor(R.color.ranking1_color))
                    RankingFragment.getFragmentBinding(fragment).rankingsHeader.setBackgroundResource(R.drawable.bg_ranking_hotlist)
                    tv1?.setBackgroundResource(R.drawable.rec_home_rankings_hotlist)
                }
                1 -> {
                    tv1?.setTextColor(fragment.resources.getColor(R.color.ranking2_color))
                    RankingFragment.getFragmentBinding(fragment).rankingsHeader.setBackgroundResource(R.drawable.bg_ranking_monthly)
                    tv1?.setBackgroundResource(R.drawable.rec_home_rankings_monthly)
                }
                2 -> {
                    tv1?.setTextColor(fragment.resources.getColor(R.color.ranking3_color))
                    RankingFragment.getFragmentBinding(fragment).rankingsHeader.setBackgroundResource(R.drawable.bg_ranking_rising)
                    tv1?.setBackgroundResource(R.drawable.rec_home_rankings_rising)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tv1 = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val tv2 = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        tv1?.visibility = View.INVISIBLE
        tv2?.visibility = View.VISIBLE
        
        if (fragment.useCompactLayout) {
            // The unselected background depends on layout mode, while the selected label's
            // background is set only in compact layout.
            tv2?.setBackgroundResource(
                R.drawable.rec_home_rank_tab_bg_unsel
            )
        } else {
            tv2?.setBackgroundResource(
                R.drawable.rec_home_rank_tab_bg_unsel_old
            )
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
