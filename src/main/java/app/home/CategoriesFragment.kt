/*
 * Shows a category browsing screen: rows of filter tab groups sit in a list header above a paged
 * video list. Picking a tab in any group updates that group's selection, resets to page one and
 * reloads through the view model. initListeners builds everything, but only when the host is
 * MainActivity: the adapter, one TabLayout per filter group inside filterContainer, the view-model
 * observers and the scroll handling. While scrolling, scrollOffset adds up dy and drives both the
 * pinned filter bar and the shared goTopState flag. Visible rows are reported once per id, and the
 * list position is saved in onPause and restored in onResume.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.FilterGroup
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.SectionTitleBean
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.Serializable
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import app.databinding.ListRefreshBinding
import app.databinding.FilterBinding
import app.databinding.TextCardBinding
import app.util2.DimenUtils
import app.util2.ScreenUtils
import app.util2.ExposureReporter
import app.util2.LocaleUtils
import app.ui.common.DeferredAction
import app.ui.common.SwitchAction
import app.ui.common.ServiceObserver
import app.dialog.DispatchFunction
import app.dialog.UiCallbackDispatcher
import app.dialog.ClickCallback
import app.dialog.ObserverCallback
import app.callbacks.MultiCallback
import app.loadmore.LoadMoreStatus
import analytics.EventReporter
import analytics2.Analytics2
import analytics2.AppConfig
import app.util2.LanguageUtils
import com.alrera.kalostv.lite.home.FragmentObserver
import ui.callback.ResultListener
import account.viewmodel.AccountViewModel
import com.alrera.kalostv.BR

class CategoriesFragment :
    BaseFragment<ListRefreshBinding, DiscoverViewModel2>(),
    FilterGroupListener {

    companion object {
        /**
         * setupTabs does not read this constant; it declares its own local of the same name,
         * computed from the group's current selection.
         */
        const val defaultTabIndex = 0

        /** Display tracking of the visible rows (DispatchRunnable kind 0). */
        @JvmStatic
        fun refreshData(fragment: CategoriesFragment) = fragment.reportVisibleItems(fragment)

        /** Restores the saved list position (DispatchRunnable kind 1). */
        @JvmStatic
        fun restoreRecyclerState(fragment: CategoriesFragment) = fragment.restoreLayoutState(fragment)

        /**
         * The fragment stores tabId under "tab_id" and an empty "tab_name". initListeners reads
         * "tab_id" back into vm.pageIndex and falls back to 0 when it is absent.
         */
        fun newInstance(tabId: Int): CategoriesFragment =
            CategoriesFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab_id", tabId)
                    putString("tab_name", "")
                }
            }
    }

    /**
     * Running sum of vertical scroll deltas in pixels. It returns to 0 when the list can no longer
     * scroll up, and on resetScrollState.
     */
    var scrollOffset = 0
    /**
     * True while filterContainer has been moved out of the list header into contentLayout. Only
     * toggleHeader sets it to true; toggleHeader and resetScrollState set it back to false.
     */
    var headerAttached = false
    /**
     * Indexed in the same order as CategoriesTabManager.getFilterGroups(), because initListeners
     * adds one layout per group while walking that list. onFilterSelected depends on this order.
     */
    val tabLayouts = mutableListOf<TabLayout>()
    /**
     * Captured from the layout manager in onPause and handed back to it in restoreLayoutState.
     */
    var savedLayoutState: Parcelable? = null
    lateinit var discoverAdapter: DiscoverMultiAdapter
    lateinit var headParentView: FrameLayout

    var sharedViewModel: AccountViewModel? = null

    /** Told by DiscoverMultiAdapter when rows are bound, so the visible ones get reported. */
    open inner class DisplayTrackingObserver {
        val fragment: CategoriesFragment
            get() = this@CategoriesFragment

        /**
         * The default does nothing. The override installed in initListeners runs
         * reportVisibleItems each time it is called.
         */
        open fun onVideoDisplayed(item: Any) {
        }
    }

    /**
     * A group missing from the manager's list gives index -1 and is ignored. Otherwise tab 0 of
     * the matching TabLayout is selected and the selection resets to the first option. If tab 0 is
     * already selected, TabLayout calls onTabReselected, which does nothing here, so no reload
     * follows.
     */
    override fun onFilterSelected(group: FilterGroup) {
        val index = CategoriesTabManager.getFilterGroups().indexOf(group)
        if (index != -1) {
            tabLayouts[index].getTabAt(0)?.select()
            group.selected = group.options[0]
        }
    }

    /**
     * mActivity may be null, so scroll-state callbacks only push to scrollDownSubject while an
     * activity is present.
     */
    private fun getHostActivity(): AppCompatActivity? {
        return mActivity
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The pull-to-refresh listener restarts paging at page 1. It also clears the set of
        // already-reported ids, so rows on the refreshed list are reported as displayed again.
        return DataBindingConfig(R.layout.fragment_categories, 87)
            .addBindingParam(BR.listener, ResultListener {
                vm.currentPage = 1
                vm.loadVideoData()
                ExposureReporter.getSearchReportedIds().clear()
            })
    }

    /**
     * Height of filterContainer, taken on the first onScrolled after initListeners sets it to
     * null. If the container has not been laid out yet, this stays at 0 until the next
     * initListeners run, because it is only measured while null.
     */
    var scrollThreshold: Int? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        // The skeleton is shown before any data arrives. onLoadingStateChanged later shows or
        // dismisses it as the load state changes.
        mBinding.includedTitle.skeleton.run {
            if (!isSkeleton()) {
                showSkeleton()
                visibility = View.VISIBLE
            }
        }

        // Everything below depends on the shared AccountViewModel scoped to MainActivity. Under
        // any other host, no adapter or listener is set up, and an analytics event records the
        // activity's class name.
        val sharedActivity = requireActivity()
        if (sharedActivity is MainActivity) {
            sharedViewModel = ViewModelProvider(sharedActivity).get(
                AccountViewModel::class.java
            )

            vm?.pageIndex = arguments?.getInt("tab_id", 0) ?: 0
            discoverAdapter = DiscoverMultiAdapter()
            mBinding.setSubscribeInfo(discoverAdapter)
            // This frame is the adapter's only header view as set up here. reportVisibleItems
            // subtracts headerLayoutCount to turn adapter positions into data indices.
            headParentView = FrameLayout(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            CategoriesTabManager.initFilterData()
            // Clearing these keeps tabLayouts aligned with a freshly initialised filter list when
            // the view is rebuilt. It also forces scrollThreshold to be measured again.
            tabLayouts.clear()
            scrollThreshold = null

            filterContainer = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(0, DimenUtils.dipToPx(20.0f), 0, DimenUtils.dipToPx(20.0f))
            }

            val inflater = LayoutInflater.from(requireContext())

            // Each filter group gets its own inflated tab row. The rows share filterContainer, so
            // toggleHeader can move all of them between the header and contentLayout at once.
            CategoriesTabManager.getFilterGroups().forEachIndexed { index, group ->
                val binding = DataBindingUtil.inflate<FilterBinding>(
                    inflater, R.layout.filter_tab_group, filterContainer, false, null
                )

                binding.setFilterGroup(group)
                binding.setSelectedItem(filterGroupListener)

                val tabTag = group.paramKey
                val tabLayout = binding.tabLayout
                tabLayout.tag = tabTag
                // scrollXRef is the mutable float cell shared with TabScrollListener, which reads
                // and updates it across scroll callbacks.
                val scrollXRef = Ref.FloatRef()
                val firstChild = tabLayout.getChildAt(0)
                val rtl = LanguageUtils.isRtl()
                val scrollListener = TabScrollListener(firstChild, tabLayout, rtl, scrollXRef, binding)
                // The scroll listener sits on the view tree observer only while the tab row is
                // attached to a window. Detaching removes it, so no stale listener stays on an old
                // observer.
                tabLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                    }
                })
                // With notify true, the selection listener is installed, so user tab picks reload
                // the list.
                setupTabs(tabLayout, index, group, true)
                tabLayouts.add(tabLayout)
                filterContainer?.addView(binding.root)
            }

            headParentView.addView(filterContainer)
            discoverAdapter.addHeaderView(headParentView)
            mBinding.executePendingBindings()

            mBinding.contentLayout.setOnClickListener(
                HomeClickListener(this, 0)
            )
            mBinding.iconImage.setOnClickListener(
                HomeClickListener(this, 1)
            )
            // The binding hands each page to the adapter; once it is laid out the visible rows are
            // reported.
            vm.videoListData.observe(viewLifecycleOwner) { mBinding.recyclerView.post(DispatchRunnable(this, 0)) }
            // Each load-state change goes to onLoadingStateChanged, which shows or schedules
            // dismissal of the title skeleton.
            vm.loadState.observe(viewLifecycleOwner) { status -> onLoadingStateChanged(this, status) }
            vm.filterOptionsEvent.observe(viewLifecycleOwner, UiCallbackDispatcher(this, 11))
            sharedViewModel?.isAdEnabled?.observe(viewLifecycleOwner, ClickCallback(this, 10))
            mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    with(this) {
                        if (parentFragment == null) return
                    }

                    val mainLayout =
                        (parentFragment?.parentFragment as? MainContainerFragment)

                    when (newState) {
                        // Dragging pushes true and going idle pushes false to the grandparent
                        // MainContainerFragment's subject. Settling emits nothing.
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            getHostActivity()?.run {
                                mainLayout?.scrollDownSubject
                                    ?.onNext(true)
                            }
                        }

                        RecyclerView.SCROLL_STATE_IDLE -> {
                            getHostActivity()?.run {
                                mainLayout?.scrollDownSubject
                                    ?.onNext(false)
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // canScrollVertically only looks at the sign of its argument, so this checks
                    // whether the list can still scroll up. At the top the offset snaps back to 0
                    // and stops drifting.
                    if (!recyclerView.canScrollVertically(DimenUtils.dipToPx(-50.0f))) {
                        scrollOffset = 0
                    }

                    DimenUtils.dipToPx(50.0f)

                    if (scrollThreshold == null) {
                        scrollThreshold = filterContainer?.height
                    }

                    // The offset is compared before this event's dy is added, so the bar reacts
                    // one event late. Example: threshold 300, offset 280, dy 40: 280 > 300 is
                    // false, so the bar is hidden and the offset becomes 320; the next event shows
                    // the bar.
                    scrollThreshold?.let {
                        val shouldShow = scrollOffset > it
                        if (shouldShow) showFilterBar(this@CategoriesFragment) else hideFilterBar(this@CategoriesFragment)
                        toggleHeader(true)
                    }

                    scrollOffset += dy
                    // Runs after the offset update, so the go-top flag sees the current position.
                    syncFilterLiveData()
                }
            })

            discoverAdapter.displayTracker = object : DisplayTrackingObserver() {
                override fun onVideoDisplayed(item: Any) {
                    reportVisibleItems(this@CategoriesFragment)
                }
            }

            vm.tabPositionEvent.observe(viewLifecycleOwner, ObserverCallback(this, 7))
            vm.refreshEvent.observe(viewLifecycleOwner, FragmentObserver(this, 2))

            // Load-more requests reach the view model through the callback dispatcher; loadMore
            // below calls vm.loadVideoData without resetting the page.
            discoverAdapter.loadMoreModule.setOnLoadMoreListener(MultiCallback(this, 16))
            return
        }
        Analytics2.instance.logEvent("home_not_in_main", requireActivity().javaClass.simpleName)
    }

    override fun processLogic() {

    }

    fun setupTabs(
        tabLayout: TabLayout,
        groupIndex: Int,
        group: FilterGroup,
        notify: Boolean
    ) {
        // TabLayout.addTab selects the first tab added to an empty layout. The listener is
        // attached after the loop, so that automatic selection does not trigger a reload.
        for ((index, option) in group.options.withIndex()) {
            tabLayout.newTab().apply {
                val card = DataBindingUtil.inflate<TextCardBinding>(
                    LayoutInflater.from(context), R.layout.tab_categories, null, false, null
                ).apply {
                    label.text = option.label
                }
                customView = card.root
                tabLayout.addTab(this)
            }
        }

        // With notify false the tabs are built but picking one changes nothing in the selection or
        // the list.
        if (notify) tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
                // The group is looked up again by groupIndex in the manager's list, and its
                // selection is set to the option at the tab's position. The tab order matches
                // group.options because the tabs were added in that order.
                val group = CategoriesTabManager.getFilterGroups()[groupIndex]
                group.selected = group.options[tab.position]
                context?.let {
                    binding.titleText.text =
                        CategoriesTabManager.getSelectedLabelsJoined(it)
                }
                // Any tab change restarts paging at page 1, reloads, logs the combined selection,
                // and returns the list to the top with the filters back in the header.
                vm.currentPage = 1
                vm.loadVideoData()
                EventReporter.logEvent(
                    "click_search_tab",
                    CategoriesFragment::class.java,
                    hashMapOf("search_tab_value" to CategoriesTabManager.buildSelectedValue())
                )
                resetScrollState()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = updateTabStyle(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) { }
        })

        // indexOf gives the position of the group's current selection, or -1 if the selection is
        // not among its options. The value is passed to a runnable posted on the tab layout.
        val defaultTabIndex = group.run {
            options.indexOf(selected)
        }

        tabLayout.post(
            SelectTabRunnable(defaultTabIndex, tabLayout, this)
        )
    }

    fun onLoadingStateChanged(
        fragment: CategoriesFragment,
        loadStatus: LoadMoreStatus
    ) {
        // Loading shows the skeleton only if it is not already showing. Any other status posts a
        // deferred action on the skeleton view 500 ms later.
        when (loadStatus) {
            LoadMoreStatus.Loading -> {
                fragment.mBinding.includedTitle.skeleton.run {
                    if (!isSkeleton()) {
                        showSkeleton()
                        visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                fragment.mBinding.includedTitle.skeleton.run {
                    postDelayed(DeferredAction(this, 27), 500)
                }
            }
        }
    }

    // Resets the list when the parent fragment reports this tab as the selected one.
    fun onScrollToTopEvent(fragment: CategoriesFragment, value: Boolean) {
        // Example: pageIndex 3 resets only when the parent HomeFragment's pendingTabIndex is also
        // 3. A null pending index, a different index, or a different parent type leaves the list
        // alone.
        if (value) {
            val parent = fragment.parentFragment as? HomeFragment
            if (parent != null) {
                val tabId = fragment.vm.pageIndex
                val selectedTabId = parent.pendingTabIndex
                if (selectedTabId != null && tabId == selectedTabId) {
                    fragment.resetScrollState()
                }
            }
        }
    }

    fun loadMore(fragment: CategoriesFragment) {
        // Unlike tab changes and refreshes, currentPage is not reset here, so the view model
        // continues from its current page.
        fragment.vm.loadVideoData()
    }

    fun restoreLayoutState(fragment: CategoriesFragment) {
        // The saved state is applied only if onPause captured one. The refresh layout then gets a
        // 70 dp top margin. Any exception, such as a cast failure when the params are not
        // ConstraintLayout params, is dropped.
        try {
            val state = fragment.savedLayoutState
            if (state != null) {
                fragment.mBinding?.recyclerView?.layoutManager?.onRestoreInstanceState(state)
            }
            val params = fragment.binding.refreshLayout.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DimenUtils.dipToPx(70.0f)
            fragment.binding.refreshLayout.layoutParams = params
        } catch (ignored: Exception) {
        }
    }

    fun onItemClicked(fragment: CategoriesFragment, item: Any?) {
        // Discover rows open the player with the video and first episode. The bundle also carries
        // the current "tag_id" filter value, the combined tab selection, "tag_tab" as the
        // recommend type, and module id 22.
        if (item is DiscoverBean) {
            EventReporter.reportRecommendClick(item.recommendId, arrayOf<Any>(), item.id)
            val bundle = Bundle()
            bundle.putInt("video_id", item.id)
            bundle.putInt("episodes_id", item.firstEpisodeId)
            bundle.putInt("recommend_id", CategoriesTabManager.getValueByParamKey("tag_id"))
            bundle.putIntegerArrayList(
                "search_tab_value", ArrayList(CategoriesTabManager.buildSelectedValue())
            )
            bundle.putString("recommend_type", "tag_tab")
            bundle.putString("first_video_thumb", item.bookUrl)
            bundle.putInt("module_recommend_id", 22)
            bundle.putString("video_name", item.bookName)
            AppConfig.playSource = "home"
            val intent = Intent(fragment.mActivity, VideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            fragment.startActivity(intent, VideoPlayerActivity::class.java, bundle)
            return
        }
        // History rows open the player with only episode, video and thumbnail; no recommend data
        // is added.
        if (item is VideoHistoryBean) {
            val bundle = Bundle()
            bundle.putInt("episodes_id", item.episodesId)
            bundle.putInt("video_id", item.videoId)
            bundle.putString("first_video_thumb", item.videoImg)
            val intent = Intent(fragment.mActivity, VideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            fragment.startActivity(intent, VideoPlayerActivity::class.java, bundle)
            return
        }
        // Section titles act only when their arrow is visible. Style 8 opens the more-videos
        // screen from the first HomeSection of item type 8, and does nothing if that section is
        // missing or its list is empty. Other styles open CommonSubFragment with the section's
        // recommend id and title.
        if (item is SectionTitleBean) {
            if (!item.isHideArrow) {
                if (item.moduleStyle == 8) {
                    val section = fragment.discoverAdapter.data.firstOrNull {
                        it.itemType == 8 && it is HomeSection
                    } as HomeSection?
                    if (section != null) {
                        val heraList = section.heraList
                        if (!heraList.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putSerializable("bundle_home_more", section.heraList as Serializable)
                            bundle.putInt("recommend_id", section.recommendId)
                            fragment.navigateSafely(
                                R.id.action_discover2videoMore, bundle, HomeFragment::class.java,
                                VideoMoreFragment::class.java, HashMap<String, Any>()
                            )
                            return
                        }
                    }
                    return
                }
                val bundle = Bundle()
                bundle.putInt("recommend_id", item.recommendId)
                bundle.putString("style_title", item.title)
                fragment.navigateSafely(
                    R.id.action_homeToCommonSubFragment, bundle, HomeFragment::class.java,
                    CommonSubFragment::class.java, HashMap<String, Any>()
                )
            }
        }
    }

    fun reportVisibleItems(ref: CategoriesFragment) {
        ref.mBinding.recyclerView.layoutManager

        // A missing layout manager, or any row that is not a DiscoverBean, throws inside the try.
        // The method then returns without reporting anything.
        var visibleItems: List<Int>? = null
        try {
            val helper = ref.discoverAdapter.recyclerView?.layoutManager as LinearLayoutManager

            val first = helper.findFirstVisibleItemPosition()
            val last = helper.findLastVisibleItemPosition()
            // first >= last also skips the case where only one row is visible, since first equals
            // last.
            if (first < 0 || first >= last) return

            val list = ref.discoverAdapter.data as? MutableList<*>
            val headerCount = ref.discoverAdapter.headerLayoutCount
            // Example: first 0, last 4, one header: subList(0, 4) covers data indices 0 to 3. The
            // lower bound is clamped at 0 and the upper bound at the list size.
            visibleItems = list?.subList(
                (first - headerCount).coerceAtLeast(0),
                (last + 1 - headerCount).coerceAtMost(list.size)
            )?.map {
                (it as DiscoverBean).id
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        // The set lives in ExposureReporter, outside this fragment. Ids added here stay there
        // until the refresh listener clears it, so each id is reported at most once until then.
        val allReported = ExposureReporter.getSearchReportedIds()
        try {
            val unreported = visibleItems?.filter { !allReported.contains(it) }

            if (!(unreported.isNullOrEmpty())) {
                val pairs = arrayOf(
                    "video_ids" to unreported,
                    "search_tab_value" to CategoriesTabManager.buildSelectedValue(),
                    "module_recommend_id" to 22,
                )
                EventReporter.logEvent("display", CategoriesFragment::class.java, hashMapOf(*pairs))
                // Ids are marked as reported only after the event is logged, so a throw inside
                // logEvent leaves them unmarked.
                allReported.addAll(unreported)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetScrollState() {
        // If the filters are pinned in contentLayout, they are moved back into the list header
        // before the list jumps to the top.
        if (headerAttached) {
            (filterContainer?.parent as? ViewGroup)?.removeView(filterContainer)
            attachHeader()
        }
        scrollOffset = 0
        headerAttached = false
        mBinding.recyclerView.scrollToPosition(0)
    }

    fun hideFilterBar(fragment: CategoriesFragment) {
        fragment.mBinding.contentLayout.setVisibility(View.GONE)
    }

    fun showFilterBar(fragment: CategoriesFragment) {
        fragment.mBinding.contentLayout.setVisibility(View.VISIBLE)
    }

    var filterContainer: LinearLayout? = null

    /**
     * The container must already be detached. Android refuses to add a view that still has a
     * parent, so both callers remove it first.
     */
    fun attachHeader() {
        binding.titleText.visibility = View.VISIBLE
        binding.iconImage.setVisibility(View.GONE)
        headParentView.addView(filterContainer)
    }

    // Moves the filter groups between the list header and the pinned tab group.
    fun toggleHeader(immediate: Boolean) {
        // onScrolled always passes true, so there it only acts when the filters are pinned: it
        // moves them back to the header and clears headerAttached. A false argument while unpinned
        // moves them into contentLayout, hides the title and shows the icon.
        if (!headerAttached && immediate) return

        (filterContainer?.parent as? ViewGroup)?.removeView(filterContainer)

        if (headerAttached) {
            attachHeader()
        } else {
            binding.contentLayout.addView(filterContainer)
            binding.titleText.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
        }

        headerAttached = !headerAttached
    }

    fun syncFilterLiveData() {
        // Example: screen height 2000, offset 2100 gives true. Going up, true is posted only if
        // goTopState is not already true and isAdEnabled is not false. Going down, false is posted
        // only if goTopState is not already false. A null value never blocks either post.
        val shouldShow = scrollOffset > ScreenUtils.getHeight()

        if (shouldShow) {
            if (sharedViewModel?.goTopState?.value != null) {
                val isHidden = sharedViewModel?.goTopState?.value == false
                if (!isHidden) return
            }

            if (sharedViewModel?.isAdEnabled?.value != null) {
                val adEnabled = sharedViewModel?.isAdEnabled?.value == true
                if (!adEnabled) return
            }

            sharedViewModel?.goTopState?.postValue(true)
        } else {
            if (sharedViewModel?.goTopState?.value != null) {
                val isCurrentlyTrue = sharedViewModel?.goTopState?.value == true
                if (!isCurrentlyTrue) return
            }
            sharedViewModel?.goTopState?.postValue(false)
        }
    }

    fun updateTabStyle(cat: TabLayout.Tab, select: Boolean) {
        try {
            // resources needs an attached fragment, so style updates for tabs that fire after
            // detach are skipped.
            if (!this.isAdded() || this.getContext() == null) return

            val tab = cat.customView ?: return
            val text = tab.findViewById<TextView?>(R.id.tvTab) ?: return

            if (select) {
                text.setBackground(resources.getDrawable(R.drawable.bg_categories_tab))
                text.setTextColor(resources.getColor(R.color.categories_select))
            } else {
                text.setBackground(null)
                text.setTextColor(resources.getColor(R.color.categories_unselect))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passed into every filter row's binding. It forwards selections to the fragment's own
     * onFilterSelected, which resets that group to its first option.
     */
    val filterGroupListener = object : FilterGroupListener {
        override fun onFilterSelected(group: FilterGroup) {
            this@CategoriesFragment.onFilterSelected(group)
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        val viewModel = vm
        // The tab request finishes through the view model's dispatcher on completion or error.
        // Results are delivered on the main thread to the view model's observer.
        ApiServices.getInstance().getCategoriesTab()
            .doFinally(SwitchAction(viewModel, 7))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ServiceObserver(viewModel, 6))
    }

    override fun onPause() {
        super.onPause()
        // Clears the secure-window flag on pause. The layout position is then saved for
        // restoreLayoutState.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val lm = mBinding.recyclerView.getLayoutManager()

        savedLayoutState = if (lm != null) lm.onSaveInstanceState() else null
    }

    override fun onResume() {
        super.onResume()

        try {
            syncFilterLiveData()

            val binding = mBinding

            // The restore is posted so it runs after the recycler view's next layout pass rather
            // than during resume.
            binding?.recyclerView?.post(
                DispatchRunnable(this@CategoriesFragment, 1)
            )
        } catch (ignored: Exception) {
        }
    }
}

/**
 * Adapts a plain function to a LiveData Observer. Equality and hash code delegate to the wrapped
 * function, so two wrappers of the same function are equal, for example when LiveData looks up an
 * observer to remove.
 */
private class FunctionObserver(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
