/*
 * Tab configuration strategy for the ranking TabLayoutMediator: each tab gets the hot-video tab
 * layout as its custom view, with the title at its position written into both the selected and
 * unselected text views.
 */
package app.video.ui

import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.RankTab

class TabTitleBinder(val fragment: RankingFragment, val tabs: List<RankTab>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) {
        tab.setCustomView(
            LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.layout_home_hot_video_tab, null)
        )

        val tvTabTextSelect = tab.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val tvTabTextUnselect = tab.customView?.findViewById<TextView>(R.id.tabTextUnselect)

        // tabs must cover every position the mediator asks for, or indexing throws.
        tvTabTextSelect?.text = tabs[position].title
        tvTabTextUnselect?.text = tabs[position].title
    }
}
