package app.ui.library

import com.google.android.material.tabs.TabLayout

/** Tab listener bound to fragment_library: shows the page of the selected tab. */
class LibraryEditHandler(val fragment: LibraryFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding?.viewPager?.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
