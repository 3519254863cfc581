/*
 * Shows video rankings as a tab strip over a horizontal pager, where each page is a refreshable
 * vertical list of hot videos for one ranking tab. Setup runs in order: initListeners wires
 * LiveData observers from this fragment's view model and the activity-scoped account view model,
 * processLogic reads the tab id argument, and the first visible call asks for the tab list. When
 * the tabs arrive, onRankTabsLoaded builds the pager adapter and, after layout, requests videos
 * for each empty tab; each result replaces that tab's list and rebinds its page. Page holders are
 * found by walking the pager's inner RecyclerView children and reading their tags, and the shared
 * currentTabIndex drives tab jumps and the loading-state sync.
 */
package app.video.ui

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics2
import app.common.AppSettings
import app.config.LayoutConfig
import databinding.LayoutHotEndBinding
import app.databinding.FragmentHomeRankingsBindingBase
import app.databinding.EmptyDataBinding
import app.dialog.ObserverCallback
import app.dialog.DispatchFunction
import app.dialog.ClickCallback
import app.dialog.UiCallbackDispatcher
import app.home.HomeFragment
import app.skeleton.RecyclerSkeleton
import app.ui.common.LambdaDispatcher
import app.util2.ExposureReporter
import app.util2.ScreenUtils
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.google.android.material.tabs.TabLayoutMediator
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.RankTab
import com.alrera.kalostv.ui.main.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alrera.kalostv.BR

class RankingFragment : BaseFragment<FragmentHomeRankingsBindingBase, RankViewModel>() {

    /**
     * Scoped to the activity, so its state is shared with the host; it stays null when the host is
     * not MainActivity, and every use goes through safe calls.
     */
    var sharedViewModel: AccountViewModel? = null
    var refreshLayout: SmartRefreshLayout? = null
    var tabAdapter: TabPagerAdapter? = null
    /**
     * Captured in onPagerReady; until then it is null, so scroll-to-top and exposure passes see
     * zero children and do nothing.
     */
    var currentRecyclerView: RecyclerView? = null
    var useCompactLayout: Boolean = false
    /**
     * Stamped onto every loaded video bean: 1 in compact layout, 0 otherwise.
     */
    var rankType: Int = 0
    val headerView
        get() = mBinding.rankingsHeader

    var tabCount = 0
    var initialTabId = 0
    /**
     * -1 means no tab is selected yet; syncLoadingState and onSelectTabEvent treat that as not
     * ready.
     */
    var currentTabIndex = -1
    /**
     * One counter per tab, appended as zeros in onRankTabsLoaded and read at currentTabIndex in
     * syncLoadingState.
     */
    val tabPageCounts = ArrayList<Int>()
    /**
     * Tab id to jump to once the pager is laid out; -1 means no jump is pending.
     */
    var pendingTabId = -1
    /**
     * Tab strip view state saved on pause and restored on resume.
     */
    val hierarchyState = SparseArray<Parcelable>()
    /**
     * Keys, taken from recommendId, whose delayed exposure report has already run, so each key
     * reports at most once for the fragment's life.
     */
    val loadedTabs = mutableMapOf<Int, Boolean>()

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_home_rankings, BR.viewModel)

    /**
     * When the host is not MainActivity none of this setup runs, and only the host class name is
     * logged as a custom analytics event.
     */
    override fun initListeners() {
        if (requireActivity() is MainActivity) {
            sharedViewModel =
                ViewModelProvider(requireActivity())[AccountViewModel::class.java]

            useCompactLayout = LayoutConfig.isCompactMode()
            rankType = if (useCompactLayout) 1 else 0

            // The header background only changes outside compact layout; compact layout keeps
            // whatever the layout file sets.
            if (!useCompactLayout) {
                if (AppSettings.showTopBackground) {
                    mBinding.rankingsHeader.setBackgroundResource(R.drawable.rankings_top_bg)
                } else {
                    mBinding.rankingsHeader.setBackgroundResource(R.drawable.bg_white)
                }
            }

            // Each observer uses the fragment itself as lifecycle owner, so it is only active
            // while the fragment is at least started and is removed when the fragment is
            // destroyed.
            sharedViewModel?.indexEvent?.observe(
                this,
                ClickCallback(this, 13)
            )

            vm.rankTabsEvent.observe(
                this,
                ObserverCallback(
                    this,
                    11
                )
            )
            vm.loadingEvent.observe(
                this,
                UiCallbackDispatcher(
                    this,
                    14
                )
            )
            vm.hotListEvent.observe(
                this,
                LambdaDispatcher(this, 13)
            )
            sharedViewModel?.isAdEnabled?.observe(
                this,
                DispatchFunction(this, 18)
            )
        } else {
            Analytics2.ProducerHolder.instance.logCustomEvent(requireActivity().javaClass.simpleName)
        }
    }

    override fun processLogic() {
        // A missing bundle or key gives 0; onScrollToTopEvent compares this id with the parent's
        // selected tab.
        initialTabId = arguments?.getInt("tab_id") ?: 0
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The tab list is requested once, on first visibility, not on every resume.
        vm.loadRankTabs()
    }

    override fun onPause() {
        super.onPause()
        // Cleared first so entries from an earlier save never mix with the new one.
        hierarchyState.clear()
        mBinding.tabLayout.saveHierarchyState(hierarchyState)
    }

    override fun onResume() {
        super.onResume()
        // Restores only when onPause has saved something; on the first resume the array is still
        // empty.
        if (hierarchyState.size() != 0) {
            mBinding.tabLayout.restoreHierarchyState(hierarchyState)
        }
        syncLoadingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Scrolls the visible page back to the top when this fragment's tab is the one selected in the parent.
    fun onScrollToTopEvent(scrollToTop: Boolean) {
        if (scrollToTop) {
            // Outside a HomeFragment parent, or when the parent has selected another tab, nothing
            // scrolls.
            val homeFragment = parentFragment as? HomeFragment
            if (homeFragment != null) {
                val selectedTabId = homeFragment.selectedTabId
                if (selectedTabId != null && initialTabId == selectedTabId) {
                    val currentItem = mBinding.viewPager.currentItem
                    // Each page root stores its holder in its tag, so walking the pager's children
                    // finds the holder whose position equals the current page.
                    val childCount = currentRecyclerView?.childCount ?: 0
                    for (i in 0 until childCount) {
                        val holder = currentRecyclerView?.getChildAt(i)?.tag as? TabPagerAdapter.PagerViewHolder
                        if (holder != null && holder.layoutPosition == currentItem) {
                            holder.recyclerView.scrollToPosition(0)
                        }
                    }
                }
            }
        }
    }

    fun onRankTabsLoaded(list: List<RankTab>) {
        val size = list.size
        // For example, three tabs append three zeros, one counter per page index.
        for (i in 0 until size) {
            tabPageCounts.add(0)
        }
        tabCount = list.size
        val adapter = TabPagerAdapter(list)
        tabAdapter = adapter
        mBinding.viewPager.adapter = adapter
        mBinding.tabLayout.addOnTabSelectedListener(RankTabSelectListener(this))
        mBinding.viewPager.isUserInputEnabled = true
        // One page on each side of the current one stays bound, so its list keeps its scroll
        // position while off screen.
        mBinding.viewPager.offscreenPageLimit = 1
        // With autoRefresh set to true the mediator rebuilds the tabs whenever the adapter's data
        // changes; TabTitleBinder supplies each tab's title.
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            true,
            TabTitleBinder(this, list)
        ).attach()
        // Posted so it runs after the pager has laid out and created its inner RecyclerView.
        mBinding.viewPager.post { onPagerReady(list) }
    }

    // Requests videos for tabs that have none yet and jumps to a pending tab once the pager is laid out.
    private fun onPagerReady(list: List<RankTab>) {
        list.forEachIndexed { index, tab ->
            val videos = tabAdapter?.categories?.getOrNull(index)?.rankVideos
            if (videos.isNullOrEmpty()) {
                // Only tabs whose list is null or empty are requested; results come back through
                // onTabVideosLoaded.
                RankViewModel.refreshHotList(vm, tab.tabId)
            }
        }
        // The pager's first child is taken as its inner RecyclerView; if the cast fails the field
        // stays null.
        currentRecyclerView = binding?.viewPager?.getChildAt(0) as? RecyclerView
        // For example, pendingTabId 7 with tab ids [3, 7, 9] gives index 1 and selects the second
        // page; an unknown id leaves the page unchanged.
        if (pendingTabId != -1) {
            val index = list.indexOfFirst { it.tabId == pendingTabId }
            if (index != -1) {
                binding?.viewPager?.currentItem = index
            }
        }
    }

    fun onSelectTabEvent(tabId: Int) {
        // Always stored, so a request that arrives before the tabs are loaded is applied later by
        // onPagerReady; once a tab index exists the jump happens now, without animation.
        pendingTabId = tabId
        if (currentTabIndex != -1) {
            pendingTabId = tabId
            // If the tab list has not arrived the index falls back to 0 and the first page is
            // selected; an id missing from the list gives -1 and nothing moves.
            val index = vm.rankTabsEvent.value?.indexOfFirst { it.tabId == tabId } ?: 0
            if (index != -1) {
                mBinding.viewPager.setCurrentItem(index, false)
                currentTabIndex = index
            }
        }
    }

    // Replaces the videos of the tab with the given id and refreshes its page.
    fun onTabVideosLoaded(result: Pair<Int, List<HotVideoBean>>) {
        val (tabId, videos) = result
        // Results for ids not in the current tab list, or arriving before the list exists, are
        // dropped.
        val index = vm.rankTabsEvent.value?.indexOfFirst { it.tabId == tabId }
        if (index != null && index != -1) {
            for (bean in videos) {
                bean.type = rankType
            }
            // Clearing and then refilling the tab's list, followed by rebinding only that page,
            // lets onBindViewHolder swap out the skeleton and push the new data.
            tabAdapter?.categories?.get(index)?.rankVideos?.clear()
            tabAdapter?.categories?.get(index)?.rankVideos?.addAll(videos)
            tabAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * Schedules one exposure report for the list on the current page, two seconds after the call,
     * when that page has videos.
     */
    fun loadVisibleRankVideos(hotVideoAdapter: HotVideoAdapter?) {
        val currentItem = mBinding.viewPager.currentItem
        val childCount = currentRecyclerView?.childCount ?: 0

        for (i in 0 until childCount) {
            val childView = currentRecyclerView?.getChildAt(i)
            // Children without a page holder tag are skipped.
            val holder = childView?.tag as? TabPagerAdapter.PagerViewHolder ?: continue

            if (holder.layoutPosition == currentItem) {
                // Any exception while reading the tab, such as an index past the end of the tab
                // list, is swallowed and the page is skipped.
                try {
                    val tabId = vm.rankTabsEvent.value?.get(currentItem)?.recommendId ?: 0
                    // A tab without a recommendId ends the whole method, not just this child.
                    if (tabId == 0) return

                    // The loadedTabs check runs when the delayed action runs on the main thread,
                    // so several actions scheduled for one key still report only once.
                    holder.recyclerView.postDelayed({
                        if (!loadedTabs.containsKey(tabId)) {
                            val dataList = vm.rankTabsEvent.value
                            // A missing list or entry counts as having data; only a known empty
                            // video list cancels the report.
                            val hasData = dataList?.getOrNull(currentItem)?.rankVideos?.isNotEmpty() ?: true
                            if (!hasData) return@postDelayed

                            // The adapter passed in wins; otherwise the page's own list adapter is
                            // used.
                            val adapter = hotVideoAdapter ?: (holder.recyclerView.adapter as? HotVideoAdapter)
                            adapter?.let {
                                loadedTabs[tabId] = true
                                val compactMode = useCompactLayout
                                val adapterId = vm.rankTabsEvent.value?.get(currentItem)?.tabId ?: 0
                                ExposureReporter.reportHotVideoExposure(
                                    it,
                                    tabId,
                                    RankingFragment::class.java,
                                    compactMode,
                                    adapterId
                                )
                            }
                        }
                    }, 2000)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun syncLoadingState() {
        // Nothing happens before a tab is selected or when the index is past the tab count, which
        // also keeps the counter read below in range.
        if (currentTabIndex == -1 || currentTabIndex >= tabCount) return

        val count = tabPageCounts[currentTabIndex]
        // For example, a counter of 3000 against a height of 2400 with isLoggedIn false and
        // isAdEnabled true posts true; a counter of 1000 posts false unless the value is already
        // false.
        if (count > ScreenUtils.getHeight()) {
            val loggedIn = sharedViewModel?.isLoggedIn?.value
            if (loggedIn == null || sharedViewModel?.isLoggedIn?.value == false) {
                val adEnabled = sharedViewModel?.isAdEnabled?.value
                if (adEnabled == null || sharedViewModel?.isAdEnabled?.value == true) {
                    // postValue applies on the main thread later, so a read right after this still
                    // sees the old value.
                    sharedViewModel?.isLoggedIn?.postValue(true)
                }
            }
        } else {
            val loggedIn = sharedViewModel?.isLoggedIn?.value
            if (loggedIn == null || sharedViewModel?.isLoggedIn?.value == true) {
                sharedViewModel?.isLoggedIn?.postValue(false)
            }
        }
    }

    /**
     * One pager page per RankTab, in list order.
     */
    inner class TabPagerAdapter(val categories: List<RankTab>) :
        RecyclerView.Adapter<TabPagerAdapter.PagerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_rankings_pager, parent, false)
            return PagerViewHolder(view)
        }

        // One view type per tab, so a recycled page holder is only ever bound again to its own
        // tab and the listeners it set up on its first bind keep pointing at that tab.
        override fun getItemViewType(position: Int): Int = position

        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            // A holder without a list adapter is new; all one-time setup for its page happens in
            // this branch.
            if (holder.recyclerView.adapter == null) {
                val hotVideoAdapter = HotVideoAdapter()
                hotVideoAdapter.setOnItemClickListener(
                    HotVideoItemClickListener(
                        position,
                        this@TabPagerAdapter,
                        this@RankingFragment
                    )
                )
                hotVideoAdapter.tagState = TagNavigationCallback(
                    position,
                    this@TabPagerAdapter,
                    this@RankingFragment
                )
                // The refresh listener captures this holder and position, so pulling to refresh
                // acts on this page's tab.
                holder.refreshLayout.setOnRefreshListener(HotVideoRefreshListener(this@RankingFragment,holder,this@TabPagerAdapter, position))
                holder.recyclerView.adapter = hotVideoAdapter
                holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
                // Two scroll listeners are added: a general ranking listener and an exposure
                // listener keyed by the tab's recommendId and tabId.
                holder.recyclerView.addOnScrollListener(RankingScrollListener(this@RankingFragment))
                // 添加滚动监听器
                val adapter = holder.recyclerView.adapter as HotVideoAdapter

                // 添加曝光监听
                val videoId = categories[position].recommendId
                val adapterId = categories[position].tabId

                holder.recyclerView.addOnScrollListener(
                    ExposureScrollListener(
                        adapter,
                        videoId,
                        this@RankingFragment,
                        adapterId
                    )
                )
                // 修改骨架屏配置
                val skeletonConfig = SkeletonConfig.default(holder.recyclerView.context)
                holder.skeletonScreen = RecyclerSkeleton(holder.recyclerView, skeletonConfig)
                skeletonConfig.maskColor = resources.getColor(R.color.skeleton_bg)
                holder.skeletonScreen?.style?.shimmerColor = resources.getColor(R.color.skeleton_shimmer)
                holder.skeletonScreen?.let {
                    // The skeleton adapter is installed first, so the page shows placeholders
                    // until this tab's videos arrive.
                    it.recyclerView.adapter = it.skeletonAdapter
                }
            }

            // A null or empty video list leaves the skeleton on screen.
            if (!categories[position].rankVideos.isNullOrEmpty()) {
                holder.skeletonScreen?.let {
                    // The real adapter is swapped back only once, while the skeleton adapter is
                    // still active.
                    if (it.recyclerView.adapter == it.skeletonAdapter) {
                        it.recyclerView.adapter = it.originalAdapter
                    }
                }

                (holder.recyclerView.adapter as HotVideoAdapter).apply {
                    val dataList = categories[position].rankVideos ?: return
                    if (dataList.isEmpty()) {
                        val emptyView = androidx.databinding.DataBindingUtil.inflate<EmptyDataBinding>(LayoutInflater.from(recyclerView.context), R.layout.view_empty_data, null, false).root
                        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        setEmptyView(emptyView)
                    } else {
                        // The footer is added only while the adapter holds no data, so later
                        // rebinds do not stack footers.
                        if (data.isEmpty()) {
                            addFooterView(LayoutHotEndBinding.inflate(LayoutInflater.from(context)).root)
                        }
                        setList(dataList)
                    }
                    // Every bind that has data schedules an exposure check for the current page.
                    loadVisibleRankVideos(this)
                }
            }
        }

        override fun getItemCount(): Int = categories.size

        inner class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
            val refreshLayout: SmartRefreshLayout = itemView.findViewById(R.id.refreshLayout)
            var skeletonScreen: RecyclerSkeleton? = null

            init {
                // The tag lets the fragment find this holder from a page view while walking the
                // pager's children.
                itemView.tag = this // 将ViewHolder存储为tag
            }
        }
    }

    object Factory {
        /**
         * The tab id is stored under "tab_id", which processLogic reads back.
         */
        fun newInstance(tabId: Int): RankingFragment {
            return RankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab_id", tabId)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0

        /** Exposure reports posted to a ranking list and not yet run, keyed by the list. */
        @JvmField
        val pendingCallbacksCache = HashMap<Int, Runnable>()

        /** Posts the visible-items report of a list that stopped scrolling; it replaces one still pending. */
        @JvmStatic
        fun trackRvDisplaySorting(rv: com.alrera.kalostv.widget.BaseSectionRecyclerView) {
            // Keyed by object identity rather than equals, so each list instance has its own
            // pending entry.
            val key = System.identityHashCode(rv)
            // Any report still pending for this list is cancelled and dropped, so only the newest
            // one runs.
            pendingCallbacksCache.remove(key)?.let { rv.removeCallbacks(it) }
            val action = app.ui.common.DeferredAction(rv, 4)
            pendingCallbacksCache[key] = action
            rv.post(action)
        }

        @JvmStatic
        fun onTabsLoaded(fragment: RankingFragment, result: Pair<*, *>) {
            // The cast is unchecked: only the Pair type is verified here, not the types of its
            // elements.
            @Suppress("UNCHECKED_CAST")
            fragment.onTabVideosLoaded(result as Pair<Int, List<HotVideoBean>>)
        }

        @JvmStatic
        fun getHostActivity(fragment: RankingFragment) = fragment.activity

        @JvmStatic
        fun getViewModel(fragment: RankingFragment): RankViewModel = fragment.vm

        @JvmStatic
        fun getFragmentBinding(fragment: RankingFragment): FragmentHomeRankingsBindingBase = fragment.mBinding

        @JvmStatic
        fun setupPager(fragment: RankingFragment, items: List<*>) {
            // Unchecked cast: the elements are not verified to be RankTab here.
            @Suppress("UNCHECKED_CAST")
            fragment.onRankTabsLoaded(items as List<RankTab>)
        }
    }

}
