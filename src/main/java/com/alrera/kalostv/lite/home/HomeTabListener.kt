/*
 * Keeps each tab's custom view in step with TabLayout selection by swapping its selected and
 * unselected labels, and on selection stores the position and the matching tab id on the
 * HomeFragment.
 */
package com.alrera.kalostv.lite.home

import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R

class HomeTabListener(private val fragment: HomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Both labels are looked up through the tab's custom view, so a tab without one changes
        // nothing here.
        val tabTextSelect = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val tabTextUnselect = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        tabTextUnselect?.visibility = View.VISIBLE
        tabTextSelect?.visibility = View.INVISIBLE

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0.
        val position = tab?.position ?: 0
        fragment.savedTabPosition = position

        val tabTextSelect = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val tabTextUnselect = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        val viewModel = fragment.getFragmentScopeViewModel(HomeTabViewModel::class.java) as HomeTabViewModel?
        if (viewModel?.tabs?.value?.size == 1) {        // Hide the tab titles if there is only one tab
            tabTextSelect?.visibility = View.GONE
            tabTextUnselect?.visibility = View.GONE
        } else {
            tabTextSelect?.visibility = View.VISIBLE
            tabTextUnselect?.visibility = View.INVISIBLE
        }

        // Uses the position just saved, so selecting position 2 stores the id of the view model's
        // tab at index 2 as pendingTabIndex.
        val tab = viewModel?.tabs?.value?.get(fragment.savedTabPosition)
        fragment.pendingTabIndex = tab?.id
    }
}
