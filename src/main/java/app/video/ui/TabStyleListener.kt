/*
 * Toggles two text views inside each tab's custom view, showing tabTextSelect on the selected tab
 * and tabTextUnselect on the others. Safe calls mean tabs without a custom view or these ids are
 * simply ignored.
 */
package app.video.ui

import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R

import android.view.View
import android.widget.TextView

class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val select = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val unselect = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        unselect?.visibility = View.VISIBLE
        // INVISIBLE keeps the hidden text's space, unlike GONE, so the tab's size stays the same
        // when the selection moves.
        select?.visibility = View.INVISIBLE
    }

    /**
     * Reselecting a tab changes nothing, because it already shows its selected text.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val select = tab?.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val unselect = tab?.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        select?.visibility = View.VISIBLE
        unselect?.visibility = View.INVISIBLE
    }
}
