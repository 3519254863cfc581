/*
 * Shows the filter binding's tabGroup or hides it while the tab strip scrolls. The decision
 * depends on how far the strip has scrolled, measured from its start edge for both layout
 * directions.
 */
package app.home

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.FilterBinding
import app.util2.DimenUtils
import com.google.android.material.tabs.TabLayout

class TabScrollListener(
    val anchorView: View,
    val tabLayout: TabLayout,
    val isRtl: Boolean,
    val scrollOffset: kotlin.jvm.internal.Ref.FloatRef,
    val binding: FilterBinding
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val visibleWidth = anchorView.width - tabLayout.width
        // In RTL the offset is measured from the other side. For example, an anchor 1000 wide,
        // tabs 800 wide and scrollX 50 give 200 - 50 = 150.
        val scrollOffset2 = if (isRtl) visibleWidth - tabLayout.scrollX else tabLayout.scrollX
        // Every offset is added to the shared FloatRef, which this listener never reads back.
        scrollOffset.element += scrollOffset2.toFloat()
        val funcFloat = 100.0f
        // The 100 dp threshold is converted to pixels, so the group shows only once the offset
        // passes that distance.
        if (scrollOffset2 > DimenUtils.dipToPx(funcFloat)) {
            binding.tabGroup.visibility = View.VISIBLE
            return
        }
        binding.tabGroup.visibility = View.GONE
    }
}
