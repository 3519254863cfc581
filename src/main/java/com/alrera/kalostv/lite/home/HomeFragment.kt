/*
 * Hosts a home screen whose tabs come from the tabs LiveData of HomeTabViewModel and are shown as
 * a TabLayout linked to a ViewPager2 of LiteHomeFragment pages. Setup runs only under
 * LiteMainActivity. There, initListeners observes the tab list, refresh events and load failures,
 * and processLogic starts the first load when the activity-scoped AccountViewModel holds no tabs.
 * Every non-null tab list goes through updateTabs, which builds TabPagerAdapter once per view,
 * refills its parallel lists and selects a page after layout. The activity-scoped tabState carries
 * the tab list and the selected index across view and fragment recreation.
 */
package com.alrera.kalostv.lite.home

import account.viewmodel.AccountViewModel
import analytics.EventLogger
import analytics.EventTracker
import analytics.ThreeWayArrayCall
import analytics2.AppConfig
import analytics2.Analytics2
import app.databinding.MainHomeBinding
import app.update.AppUpdateState
import app.util2.DimenUtils
import app.util2.ScreenUtils
import app.util2.StatusBarUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.pojo.HomeTab
import java.util.concurrent.atomic.AtomicLong

class HomeFragment : BaseFragment<MainHomeBinding, HomeTabViewModel>() {
    /**
     * Created lazily by updateTabs and set back to null in onDestroyView, so null means the
     * current view has no pager adapter yet.
     */
    var tabAdapter: TabPagerAdapter? = null
    /**
     * Copied into tabState.tabIndex in onDestroy so the next instance can select the same page
     * again.
     */
    var savedTabPosition: Int = DEFAULT_TAB_INDEX
    var appViewModel: AppViewModel? = null
    /**
     * Set only when hosted by LiteMainActivity. When it is null, processLogic skips loading and
     * updateTabs gets a null target index.
     */
    var tabState: AccountViewModel? = null
    var pendingTabIndex: Int? = DEFAULT_TAB_INDEX
    /** Id of the selected tab (HomeTabListener keeps it in pendingTabIndex). */
    val currentTabId: Int? get() = pendingTabIndex

    /**
     * Passes a SearchNavigator as a binding parameter so layout expressions can reach it.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.fragment_lite_home,
            87
        )
            .addBindingParam(55, SearchNavigator())
    }

    /**
     * Light status bar icons are requested only when AppConfig.isLightMode is false.
     */
    override fun handleStatusBar() {
        StatusBarUtil.setLightStatusBar(mActivity.window, !AppConfig.isLightMode)
    }

    /**
     * The result arrives through the tabs observer that initListeners sets up.
     */
    fun reloadTabs() {
        vm?.loadTabs()
    }

    inner class SearchNavigator {
        @JvmField
        val homeFragment: HomeFragment = this@HomeFragment

        /**
         * Navigates to the search screen with video_id -1 and an empty extras map, then fires a
         * tracker call with an empty argument array.
         */
        fun openSearch() {
            val args = Bundle().apply {
                putInt("video_id", -1)
            }
            val extras = HashMap<String, Any>()
            navigateSafely(
                R.id.action_lite_fragment_main_to_liteSearchFragment,
                args,
                HomeFragment::class.java,
                LiteSearchFragment::class.java,
                extras
            )
            val tracker = EventLogger.trackers
            tracker.parallelRun(ThreeWayArrayCall(arrayOf<Any?>(), 0))
        }
    }

    override fun initListeners() {
        if (requireActivity() is LiteMainActivity) {
            tabState = ViewModelProvider(requireActivity())[AccountViewModel::class.java]

            // Sizes are stored globally in AppConfig. The first is a third of the width left after
            // 32dp, scaled by 161/114. The second is half the width left after 29dp, scaled by
            // 240/174. Example at 1080px, density 3 and whole pixels: (1080-96)/3 = 328 and
            // 328*161/114 = 463; (1080-87)/2 = 496 and 496*240/174 = 684.
            val screenWidth = ScreenUtils.getRealWidth()
            val adWidth = (screenWidth - DimenUtils.dipToPx(32f)) / 3
            AppConfig.adPosition = adWidth
            AppConfig.ARG_AD_DURATION = adWidth * 161 / 114
            val itemSide = (screenWidth - DimenUtils.dipToPx(29f)) / 2
            AppConfig.ARG_DELAY_TIME = itemSide
            AppConfig.ARG_SKIP_TIME = itemSide * 240 / 174

            appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
            // Refresh events reload tabs only while the fragment is still attached to an activity.
            appViewModel?.refreshEvent?.observe(this) {
                if (activity == null) return@observe
                reloadTabs()
            }

            vm?.tabs?.observe(this) { tabs: List<HomeTab>? ->
                if (tabs != null) {
                    // The third argument is true once an adapter exists, which makes updateTabs
                    // clear the old pages before refilling them.
                    updateTabs(tabs, true, tabAdapter != null)
                }
            }
            // Cached tabs from an earlier instance are pushed into the LiveData right after the
            // observer is added, so the pager is rebuilt without calling loadTabs.
            if (tabState?.tabList?.isNotEmpty() == true) {
                vm?.tabs?.value = tabState?.tabList
            }

            // A failed load is retried after 2 seconds each time loadFailed reports true. The
            // retry is posted on the view pager, so it needs a bound view.
            vm?.loadFailed?.observe(this) { isFailed: Boolean? ->
                if (isFailed == true) {
                    mBinding?.viewPager?.postDelayed({
                        vm?.loadTabs()
                    }, 2000L)
                }
            }
        } else {
            // Outside LiteMainActivity no observers are set; only an analytics event naming the
            // host class is logged.
            Analytics2.instance
                .logEvent("home_not_in_main", requireActivity().javaClass.simpleName)
        }
    }

    override fun onDestroy() {
        // Keeps the page position in activity-scoped state, where updateTabs reads it back as
        // tabIndex.
        tabState?.tabIndex = savedTabPosition
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing and detaching the adapter before dropping it means the next view gets a fresh
        // adapter, listener and mediator from updateTabs.
        tabAdapter?.clearAll()
        binding?.viewPager?.adapter = null
        tabAdapter = null
        appViewModel?.refreshEvent?.removeObservers(this)

        // Child pages are removed synchronously, with state loss allowed, so none of them carry
        // over into a recreated view.
        for (fr in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(fr).commitNowAllowingStateLoss()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens from here on.
        AppUpdateState.resumed = false
        if (activity != null) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun processLogic() {
        // Loads only when the cached list is known to be empty. With a null tabState the
        // comparison is false and nothing loads.
        if (tabState?.tabList?.isEmpty() == true) {
            vm?.loadTabs()
        }
        mBinding?.hintLayout?.setHint(getString(R.string.search_hint), false)
    }

    /**
     * An empty list changes nothing. isRefresh decides whether tabs are applied to the adapter,
     * and isMultiTabs clears existing pages first.
     */
    fun updateTabs(tabs: List<HomeTab>, isRefresh: Boolean, isMultiTabs: Boolean) {
        // Page to select once the pager has laid out
        var targetIndex: Int? = DEFAULT_TAB_INDEX
        if (0 == tabs.size) return

        val singleMode = tabs.size == 1

        // One-time setup per view: the listener, the adapter, an optional preload page stored with
        // type 0, pager settings, and the mediator that names tabs through configureTab.
        if (tabAdapter == null) {
            mBinding?.tabLayout?.addOnTabSelectedListener(HomeTabListener(this))

            tabAdapter = TabPagerAdapter(this)
            val pager = mBinding?.viewPager
            if (pager != null) {
                if (!isRefresh) {
                    val initFragment = LiteHomeFragment.newInstance(
                        /* tabId = */ DEFAULT_TAB_INDEX,
                        /* isPreload = */ true,
                        /* initMultipleTabs = */ singleMode
                    )
                    tabAdapter!!.addFragment(initFragment)
                }

                pager.setAdapter(tabAdapter)
                pager.isUserInputEnabled = true
                // Keeps one page on each side of the current page alive.
                pager.setOffscreenPageLimit(1)

                TabLayoutMediator(
                    mBinding?.tabLayout!!,
                    pager
                ) { tab: TabLayout.Tab, position: Int ->
                    configureTab(
                        /* tab = */ tab,
                        /* position = */ position
                    )
                }.attach()
            }
        }

        if (mBinding?.tabLayout != null && isRefresh) {
            if (isMultiTabs) {
                tabAdapter?.clearAll()
            }
            // A stored tabIndex of -1 defers to vm.selectedIndex; otherwise the stored index wins.
            // With no tabState the target is null and later falls back to 0.
            targetIndex = if (tabState != null && -1 == tabState!!.tabIndex) vm?.selectedIndex else tabState?.tabIndex

            // When only the preload page exists, it is kept and retargeted, and the other tabs are
            // inserted around it. Example with 4 tabs and target 2: tab 0 goes in at 0 and tab 1
            // at 1, which shifts the preload page to index 2. Tab 3 then goes to 3, giving the
            // order 0, 1, preload, 3.
            if (tabAdapter != null && tabAdapter!!.hasSingleDefaultItem()) {
                val existing = tabAdapter?.fragments2?.get(DEFAULT_TAB_INDEX)
                if (existing is LiteHomeFragment) {
                    existing.setTabInfo(
                        tabs[targetIndex ?: 0].id,
                        tabs[targetIndex ?: 0].name,
                        singleMode
                    )
                }
                for (i in tabs.indices) {
                    var frag: LiteHomeFragment
                    if (targetIndex == null || targetIndex != i) {
                        frag = LiteHomeFragment.newInstance(
                            tabs[i].id,
                            false,
                            singleMode
                        )
                        // The tab id is passed as the type, so itemTypes holds tab ids for
                        // inserted pages.
                        tabAdapter?.insertFragment(frag, tabs[i].id, i)
                    }
                }
            } else {
                // Otherwise every tab gets a new page, and tabs whose type is 1 are created with
                // isPreload true.
                for (i in tabs.indices) {
                    var frag: LiteHomeFragment
                    frag = LiteHomeFragment.newInstance(
                        tabs[i].id,
                        tabs[i].type == 1,
                        singleMode
                    )
                    tabAdapter?.insertFragment(frag, tabs[i].id, i)
                }
            }

            // Each inserted page got a new id from idGenerator, so the adapter treats all of them
            // as new items and drops fragments whose ids are gone.
            tabAdapter?.notifyDataSetChanged()
        }

        // Selection is posted so it runs after the adapter change is laid out. Without a refresh
        // the target stays DEFAULT_TAB_INDEX.
        mBinding?.viewPager?.post {
            mBinding?.viewPager?.setCurrentItem(targetIndex ?: 0, false)
        }
    }

    /**
     * Both text views show the name of the tab at this position from the current tabs value. The
     * custom view is inflated without a parent.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(requireContext())
        tab.setCustomView(inflater.inflate(R.layout.layout_home_tab, null))

        val textSelected = tab.customView?.findViewById<TextView>(R.id.tabTextSelect)
        val textUnselected = tab.customView?.findViewById<TextView>(R.id.tabTextUnselect)
        if (textSelected != null) {
            textSelected.text = vm?.tabs?.value?.get(position)?.name
        }
        if (textUnselected != null) {
            textUnselected.text = vm?.tabs?.value?.get(position)?.name
        }
    }

    /**
     * Keeps three parallel lists indexed by page position: fragments, a type value and a stable
     * id. Every add or insert touches all three at the same index. getItemCount reads the tab
     * LiveData instead of these lists, so they need at least that many entries before the pager
     * asks for pages.
     */
    inner class TabPagerAdapter(fragment: HomeFragment) : FragmentStateAdapter(fragment) {
        val fragments2: ArrayList<LiteHomeFragment> = ArrayList<LiteHomeFragment>()
        val itemTypes: ArrayList<Int> = ArrayList<Int>()
        val itemIds: ArrayList<Long> = ArrayList<Long>()
        /**
         * Ids only grow and are never reused, even after clearAll, so a refilled adapter reports
         * entirely new ids.
         */
        val idGenerator: AtomicLong = AtomicLong(0)

        fun hasSingleDefaultItem(): Boolean {
            // True for the state that addFragment alone leaves: one item with type 0.
            return itemTypes.size == 1 && 0 == itemTypes[0]
        }

        fun clearAll() {
            fragments2.clear()
            itemTypes.clear()
            itemIds.clear()
        }

        override fun getItemId(position: Int): Long {
            // 返回稳定的ID
            return itemIds[position]
        }

        override fun containsItem(itemId: Long): Boolean {
            // 检查是否包含该ID
            return itemIds.contains(itemId)
        }

        override fun getItemCount(): Int {
            return vm?.tabs?.value?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            return fragments2[position]
        }

        fun addFragment(fragment: LiteHomeFragment) {
            fragments2.add(fragment)
            itemTypes.add(0)
            // 生成唯一ID
            itemIds.add(idGenerator.incrementAndGet())
        }

        fun insertFragment(fragment: LiteHomeFragment, type: Int, index: Int) {
            // An index outside 0..size is ignored and leaves all three lists unchanged.
            if (index >= 0 && index <= fragments2.size) {
                fragments2.add(index, fragment)
                itemTypes.add(index, type)
                // 为新项分配ID
                itemIds.add(index, idGenerator.incrementAndGet())
            }
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0

        @JvmStatic
        fun getHostActivity(fragment: HomeFragment): androidx.appcompat.app.AppCompatActivity = fragment.mActivity
    }
}
