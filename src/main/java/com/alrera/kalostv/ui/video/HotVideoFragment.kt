/*
 * Shows a tabbed ranking screen. Each emission of the view model's tab list builds a ViewPager2 of
 * HotListFragment pages, links it to the TabLayout, and then moves to the tab whose id arrived in
 * the fragment arguments. initListeners reads that id and registers the tabs observer.
 * processLogic asks the view model to load the tabs that the observer receives. Each page gets its
 * tab id and recommend id through a Bundle.
 */
package com.alrera.kalostv.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.RankTab
import app.databinding.FragmentHotVideoBindingBase
import app.video.ui.HotListFragment
import app.video.ui.HotListViewModel
import app.video.ui.TabStyleListener
import com.alrera.kalostv.BR

class HotVideoFragment : BaseFragment<FragmentHotVideoBindingBase, HotListViewModel>() {

    /**
     * Holds the requested tab id, not a pager position. It is 0 when the arguments do not carry
     * one.
     */
    private var tabId = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_video, 87)
            .addBindingParam(BR.click, HotVideoClickProxy())
    }

    override fun initListeners() {
        // Null arguments and a missing key both fall back to 0.
        tabId = arguments?.getInt(TAB_ID, DEFAULT_INDEX) ?: DEFAULT_INDEX
        vm.tabs.observe(this) { setupViewPager(it) }
        mBinding.headerInclude.iconView.setOnClickListener {
            requireActivity().finish()
        }
    }

    override fun processLogic() {
        vm?.loadTabs()
    }

    inner class HotVideoClickProxy : BaseClickProxy<HotVideoFragment>(this@HotVideoFragment)

    fun setupViewPager(tabs: List<RankTab>) {
        mBinding?.tabLayout?.addOnTabSelectedListener(TabStyleListener())
        mBinding?.viewPager?.apply {
            adapter = TabPagerAdapter(this@HotVideoFragment, tabs)
            isUserInputEnabled = true
            // Keeps up to two pages on each side of the current page created, so nearby tabs
            // switch without being rebuilt.
            offscreenPageLimit = 2

            // 连接TabLayout和ViewPager2
            TabLayoutMediator(mBinding?.tabLayout!!, this, true) { tab, position ->
                configureTab(tab, position)
            }.attach()

            // 选择传入的tab_id对应的Tab
            mBinding?.viewPager?.post {
                // Posting defers the jump until the current setup pass has finished, so the
                // adapter and mediator are in place when the item changes.
                selectTab()
            }
        }
    }

    /**
     * Inflates a tab view that holds two TextViews, a selected one and an unselected one, and
     * gives both the same title. The title is read from vm.tabs rather than from the list passed
     * to setupViewPager, so it needs vm.tabs to hold a value at this position.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.customView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_hot_list_tab, null)

        val selectTextView =
            tab.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val unselectTextView =
            tab.customView?.findViewById<TextView>(R.id.tabTextUnselect)

        selectTextView?.text = vm.tabs.value!![position].title
        unselectTextView?.text = vm.tabs.value!![position].title
    }

    private fun selectTab() {
        // For tabs with ids [5, 9, 12], a tabId of 9 gives position 1 and a tabId of 7 gives -1. A
        // null tab list gives 0.
        val selectPosition = vm.tabs.value?.indexOfFirst {
            it.tabId == tabId
        } ?: DEFAULT_INDEX
        // An unmatched id falls back to the first page instead of passing -1 to the pager.
        if (INVALID_INDEX != selectPosition) {
            mBinding?.viewPager?.setCurrentItem(selectPosition, false)
        } else {
            mBinding?.viewPager?.setCurrentItem(DEFAULT_INDEX, false)
        }
    }

    private inner class TabPagerAdapter(
        fragment: HotVideoFragment,
        private val tabs: List<RankTab>
    ) : FragmentStateAdapter(fragment) {

        /**
         * The page count comes from the adapter's own list, but createFragment reads tabsLiveData,
         * so the two lists must agree.
         */
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            // A missing entry at this position yields 0 for both ids instead of throwing.
            val recommendId = vm.tabsLiveData.value?.getOrNull(position)?.recommendId ?: 0
            val tabId = vm.tabsLiveData.value?.getOrNull(position)?.tabId ?: 0
            return HotListFragment().apply {
                val arguments = Bundle()
                arguments.putInt(TAB_ID, tabId)
                arguments.putInt(RECOMMEND_ID, recommendId)
                this.arguments = arguments
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val INVALID_INDEX = -1
        private const val TAB_ID = "tab_id"
        private const val RECOMMEND_ID = "recommend_id"
    }
}
