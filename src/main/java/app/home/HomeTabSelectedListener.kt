/*
 * Keeps HomeFragment's tab state and the two label views of each tab in step with TabLayout
 * selection. On selection it stores the position in savedTabIndex. It shows the selected label,
 * unless the view model holds exactly one tab, in which case both labels are hidden. If the
 * position lies inside the tab list, that tab's id goes to pendingTabIndex and is logged as an
 * event. Unselection shows the unselected label again.
 */
package app.home

import android.view.View
import android.widget.TextView
import analytics.EventLogger
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R

public class HomeTabSelectedListener(private val fragment: HomeFragment) :
  TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab?) {
    // A null tab is treated as position 0.
    fragment.savedTabIndex = tab?.position ?: 0
    val selectTabTv = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
    val unselectTabTv = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
    val homeTabViewModel = HomeFragment.getHomeViewModel(fragment) as HomeTabViewModel?
    if (homeTabViewModel?.tabsLiveData?.value?.size == 1) {
      unselectTabTv?.visibility = View.GONE
      selectTabTv?.visibility = View.GONE
    } else {
      selectTabTv?.visibility = View.VISIBLE
      unselectTabTv?.visibility = View.GONE
    }
    // Bounds check against the current tab list: with 3 tabs, only positions 0 to 2 pass. A
    // missing view model or list counts as size 0, so nothing is stored or logged.
    if (fragment.savedTabIndex < (HomeFragment.getHomeViewModel(fragment) as HomeTabViewModel?)?.tabsLiveData?.value?.size ?: 0) {
      fragment.pendingTabIndex = (((HomeFragment.getHomeViewModel(fragment) as HomeTabViewModel?)?.tabsLiveData?.value))?.get(fragment.savedTabIndex)?.id
      val discoverId = fragment.pendingTabIndex
      if (discoverId != null) {
        val tracker = EventLogger.trackers
        val extraArgs = arrayOf<Any>()
        // The id is logged as the event with no extra arguments.
        tracker.logEvent(discoverId, extraArgs)
      }

    }
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    val selectTabTv = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
    val unselectTabTv = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
    unselectTabTv?.visibility = View.VISIBLE
    selectTabTv?.visibility = View.GONE
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

}
