/*
 * Hosts a two-page ViewPager2 with a tab strip, paged from fragmentList: page 0 is a
 * MyListFragment built in getDataBindingConfig, and page 1 is a VideoHistorySubFragment added on
 * the first onResume. Edit mode is driven from two sides, the view model's editEvent and the child
 * pages through the shared ListCallback. Both paths end in enterEditMode or exitEditMode, which
 * pick the child by currentTab, lock swiping, toggle the select-all box and animate panels in the
 * parent fragment's view. Each resume reloads the list page and refreshes history, and the first
 * resume after app launch also refreshes user info.
 */
package app.ui.library

import account.viewmodel.AccountViewModel
import analytics.EventLogger
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.video.VideoHistorySubFragment
import com.alrera.kalostv.utils.AppUtils
import app.databinding.TabbedLayoutBinding
import app.favorite.DiscountListener
import app.favorite.MyListFragment
import app.util2.SlideAnimations
import com.alrera.kalostv.BR

/**
 * Library page with the "my list" and history tabs.
 */
open class LibraryFragment : BaseFragment<TabbedLayoutBinding, LibraryViewModel>() {
    /**
     * Set in getDataBindingConfig and dereferenced with !! in onResume and the edit-mode methods,
     * so those must run after it.
     */
    var tabHelper: MyListFragment? = null
    var clickProxy: LibraryEditHandler? = null
    var sharedViewModel: AccountViewModel? = null
    var historyFragment: VideoHistorySubFragment? = null // 历史fragment

    val fragmentList = ArrayList<androidx.fragment.app.Fragment>()
    val tabTitles = ArrayList<String>()
    var appViewModel: AppViewModel? = null
    /**
     * Holds the selected tab position; because it starts at 0, the initial selection of tab 0 is
     * not logged in onTabSelected.
     */
    var currentTab = FIRST_TAB
    /**
     * Guards the one-time tab and history page creation in onResume.
     */
    var videoTabInitialized = false

    /**
     * Any position other than 0 counts as the history tab.
     */
    fun isHistoryTab(): Boolean {
        return currentTab != FIRST_TAB
    }

    /**
     * Any exception while reading vm.isEditing yields false instead of propagating.
     */
    val isEditMode: Boolean
        get() = try {
            vm.isEditing
        } catch (e: Exception) {
            false
        }

    /**
     * historyFragment is only set on the first onResume, so calling this on the history tab before
     * then throws; the panel animation is skipped when there is no parent fragment or it has no
     * view.
     */
    fun exitEditMode() {
        if (isHistoryTab()) {
            historyFragment!!.setEditMode(false)
        } else {
            tabHelper!!.setAllChecked(false)
        }
        mBinding.viewPager.isUserInputEnabled = true
        vm.isEditing = false
        mBinding.selectAllCheckBox.isEnabled = false // recover the selectAll checkbox's status while cancel edit
        mBinding.selectAllCheckBox.isChecked = false
        if (null != parentFragment && null != parentFragment!!.view) {
            val contact: View = parentFragment!!.view!!
            val traces: View = contact.findViewById(R.id.tabLayout1)
            SlideAnimations.swapPanels(
                contact.findViewById<View>(R.id.clSelectAllVideo), traces,
                contact.findViewById(R.id.clEdit)
            )
        }

    }

    fun refreshData() {
        vm.javaClass
    }

    /**
     * Returns null for -1; other positions index tabTitles, so any value outside 0..1 throws once
     * both titles are added.
     */
    fun createTabView(position: Int): View? {
        val tab: View?
        if (-1 != position) {
            tab = LayoutInflater.from(requireContext()).inflate(R.layout.layout_normal_tab, null)
            val title = tab.findViewById<TextView>(R.id.tvTitle)
            title.text = tabTitles[position]
        } else {
            return null
        }
        return tab
    }

    /**
     * Builds the first pager page and both titles before the binding exists; the adapter passed
     * here reads fragmentList live, so later additions to that list need notifyDataSetChanged, as
     * onResume does.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        tabTitles.add(getString(R.string.my_list))
        tabTitles.add(getString(R.string.history))
        clickProxy = LibraryEditHandler(this)
        val listFragment = MyListFragment()
        tabHelper = listFragment
        tabHelper!!.listCallback = editCallback
        fragmentList.add(listFragment)
        // Activity-scoped, so the same AccountViewModel instance is shared with other fragments of
        // this activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(
            AccountViewModel::class.java
        )
        return DataBindingConfig(R.layout.fragment_library, BR.vm)
            .addBindingParam(BR.click, LibraryClickProxy(this@LibraryFragment))
            .addBindingParam(
                2,
                LibraryPagerAdapter(childFragmentManager, lifecycle)
            )
            .addBindingParam(45, sharedViewModel!!)
            .addBindingParam(75, clickProxy!!)
    }


    override fun initListeners() {
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { // 在设置了 onTabSelectedListener 之后，先通过 currentTab 与 position 的比对方式来确定注册 Tab 打点事件的可行性
                // Example: moving from tab 0 to 1 logs the history event once, while a selection
                // equal to currentTab logs nothing.
                if (currentTab != tab.position) {
                    if (1 == tab.position) { // 前往历史列表(播放历史)
                        EventLogger.trackers.logPlain(arrayOf<Any>())
                    } else { // 前往收藏列表
                        EventLogger.logNavigateFromStrings("mylist_read_log", "playlist", HashMap())
                    }
                }
                currentTab = tab.position
                // customView comes from createTabView in onResume, so a tab added without one
                // would throw here.
                val title = tab.customView!!.findViewById<TextView>(R.id.tvTitle)
                val tabLine = tab.customView!!.findViewById<View>(R.id.my_list_indicator)
                title.setTextColor(resources.getColor(R.color.premium_item_coins_color))
                tabLine.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val title = tab.customView!!.findViewById<TextView>(R.id.tvTitle)
                val tabLine = tab.customView!!.findViewById<View>(R.id.my_list_indicator)
                title.setTextColor(resources.getColor(R.color.history_tab_unsel))
                tabLine.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        mBinding.viewPager.isSaveEnabled = false
        // A null event value is treated like false and exits edit mode.
        vm.editEvent.observe(viewLifecycleOwner) { if (it == true) enterEditMode(this) else exitEditMode() }
    }

    override fun onResume() {
        super.onResume()
        if (!videoTabInitialized) {
            videoTabInitialized = true
            val tabLayout = mBinding.tabLayout
            // Page 0 already exists; this adds both tabs and the history page, then notifies the
            // adapter so ViewPager2 sees the second page.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(FIRST_TAB)))
            val videoTab = tabLayout.newTab()
            videoTab.customView = createTabView(1)
            tabLayout.addTab(videoTab)
            historyFragment = VideoHistorySubFragment.newInstance(true)
            historyFragment!!.selectionListener = editCallback
            fragmentList.add(historyFragment!!)
            mBinding.viewPager.adapter!!.notifyDataSetChanged()
            mBinding.javaClass
        }
        val app = AppUtils.getApp() as App?
        if (app!!.isFirstLaunch == true) {
            app.isFirstLaunch = false
            appViewModel!!.refreshUserInfo(0, false, false)
        }
        // Runs on every resume; the history refresh is skipped only while historyFragment is still
        // unset.
        tabHelper!!.loadVideosIfIdle()
        if (null != historyFragment) {
            historyFragment!!.refreshData()
        }
        refreshData()
    }

    override fun processLogic() {}
    val editCallback: ListCallback = ListCallback()

    /**
     * Library tab page adapter
     */
    inner class LibraryPagerAdapter(fm: androidx.fragment.app.FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): androidx.fragment.app.Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }
    }

    inner class LibraryClickProxy(mInstance: LibraryFragment?) : BaseClickProxy<LibraryFragment?>(mInstance)

    /**
     * One instance is shared by both pages, so selection counts and edit-mode toggles from either
     * child reach this fragment.
     */
    inner class ListCallback : DiscountListener {
        override fun onDiscountClick() {
            // Pushes the position HomeFragment has in MainTabs to the activity-scoped view model.
            sharedViewModel?.pushEvent?.value = app.main.MainTabs.indexOf(app.home.HomeFragment::class.java)
        }

        override fun onFinish() {
            run {
                if (null != tabHelper) {
                    tabHelper!!.loadVideosIfIdle()
                }
            }
        }

        override fun onTick(count: Int) {
            // postValue delivers on the main thread, so children may report counts from any
            // thread.
            vm.selectedCount.postValue(count)
        }

        override fun onEnabledChanged(enabled: Boolean) {
            if (enabled) {
                enterEditMode(this@LibraryFragment)
            } else {
                exitEditMode()
            }
        }

        override fun onStateChanged(selected: Boolean) {
            mBinding.selectAllCheckBox.isChecked = selected
        }

        fun switchToFirstTab() {
            // A parent of another type makes this cast throw; a null parent is simply skipped.
            val parentFragment: MainContainerFragment? = parentFragment as MainContainerFragment?
            parentFragment?.selectTab(0)
        }
    }

    companion object {
        @JvmField
        val FIRST_TAB = 0

        @JvmStatic
        fun enterEditMode(fragment: LibraryFragment) {
            if (fragment.isHistoryTab()) {
                fragment.historyFragment!!.setEditMode(true)
            } else {
                fragment.tabHelper!!.setAllChecked(true)
            }
            fragment.mBinding.viewPager.isUserInputEnabled = false
            fragment.vm.isEditing = true
            fragment.mBinding.selectAllCheckBox.isEnabled = true
            val view: View = fragment.parentFragment!!.view ?: return
            val tabView: View = view.findViewById(R.id.tabLayout1)
            SlideAnimations.slideInPanel(
                view.findViewById<View>(R.id.clSelectAllVideo), tabView,
                view.findViewById(R.id.clEdit)
            )
        }
    }
}
