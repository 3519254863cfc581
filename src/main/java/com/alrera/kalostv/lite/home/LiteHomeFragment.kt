/*
 * Shows one home tab as a two-column staggered list of sections, fed by HomeDataViewModel
 * LiveData, and sends taps on banners, videos, history entries and section titles to the player or
 * to sub pages. All list wiring happens in initListeners, and only when the host is
 * LiteMainActivity. An activity-scoped AccountViewModel is shared with the other tabs: it carries
 * the back-to-top flag, the go-top event and a handoff of loaded items. onDestroy stores the
 * current tab's items there, and onFragmentFirstVisible restores them. While a load runs, a
 * skeleton is shown; if the load is still running after 3 s, the tab's disk cache is shown
 * instead.
 */
package com.alrera.kalostv.lite.home

import app.home.LimitFreeSectionBinder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.MainHomeBinding
import app.databinding.FragmentLiteHomeDataBindingBase
import com.google.gson.reflect.TypeToken
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.main.LiteMainActivity
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.lite.home.HomeDataViewModel
import com.alrera.kalostv.lite.home.HomeFragment
import com.alrera.kalostv.pojo.BannerBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.SectionTitleBean
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.video.HotVideoFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import analytics2.Analytics2
import analytics2.AppConfig
import datasource.DataSourceListener
import account.viewmodel.AccountViewModel
import com.alrera.kalostv.pojo.MultiItemEntity
import app.discover.BannerListener
import ui.callback.ResultListener
import app.router.route
import analytics.EventLogger
import app.loadmore.LoadMoreStatus
import analytics.SingleEventAction
import app.video.player.SharedTransitionState
import app.util2.DimenUtils
import app.util2.ExposureReporter
import app.util2.JsonUtils2
import app.util2.SpUtils2
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlin.math.abs

class LiteHomeFragment : BaseFragment<FragmentLiteHomeDataBindingBase, HomeDataViewModel>(),
    BannerListener {
    /**
     * Raw screen coordinates of the last ACTION_DOWN. ACTION_MOVE compares against them to decide
     * whether a drag is horizontal or vertical.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Running sum of the dy values from onScrolled. It is reset to 0 whenever the list can no
     * longer scroll up, so it measures the distance from the top. syncRefreshState compares it
     * with the screen height.
     */
    var scrollOffset = 0
    /**
     * Saved by onPause and re-applied by restoreListState after onResume.
     */
    var savedLayoutState: Parcelable? = null
    var isFloatingVisible = false // 是否展示。 true，悬停栏显示。 false，悬停栏隐藏。
    /**
     * Main-thread handler that runs the delayed disk-cache fallback in onLoadStateChanged.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Item type of the row under the finger at touch-down, or -100 when no touch is active. A
     * value of 5 makes horizontal drags stay inside that row.
     */
    var defaultTabIndex: Int = -100
    /**
     * Assigned only in initListeners under LiteMainActivity, which is why onDestroy and
     * onDestroyView check isInitialized before using it.
     */
    lateinit var mDiscoverAdapter: LimitFreeSectionBinder
    /**
     * Activity-scoped model shared by every tab fragment. It stays null when the host is not
     * LiteMainActivity, so each use goes through ?. (the scroll listener's !! only runs when it
     * was set).
     */
    var sharedHomeModel: AccountViewModel? = null
    var floatingHeader: View? = null // 获取悬停栏的View
    var firstVisibleDone = false
    /**
     * Chooses which header is shown and the top margin: 38 dp with a single tab, 70 dp with
     * several.
     */
    var onlyOneTab = false

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /** A new page of the tab's list arrived: its visible items are reported. */
        @JvmStatic
        fun handleItemClick(fragment: LiteHomeFragment) {
            fragment.onHomeDataLoaded()
        }

        /**
         * The arguments written by Factory are read back in initListeners and
         * onFragmentFirstVisible.
         */
        @JvmStatic
        fun newInstance(tabId: Int, isSelected: Boolean, onlyOneTab: Boolean): LiteHomeFragment =
            Factory.newInstance(tabId, isSelected, onlyOneTab)

        /** A click posted on the view model's click stream. */
        @JvmStatic
        fun onItemClicked(fragment: LiteHomeFragment, item: Any?) = fragment.onHomeItemClick(item)

        /**
         * The companion functions take the fragment explicitly, so callers outside the class can
         * reach its private handlers.
         */
        @JvmStatic
        fun onLoadingStateChanged(fragment: LiteHomeFragment, state: LoadMoreStatus?) = fragment.onLoadStateChanged(state)

        /** Three seconds into a load, the disk cache of the tab is shown if the load is still running. */
        @JvmStatic
        fun loadHomeCache(fragment: LiteHomeFragment) = fragment.getHomeDiskCache()

        /** Queued under "trackRvDisplay_home": reports the visible items. */
        @JvmStatic
        fun configureDiscoverAdapter(fragment: LiteHomeFragment) = fragment.reportExposure()
    }

    /** Reloads the tab's list, as a pull to refresh does. */
    fun refreshData() {
        // Clearing the shown-video ids lets items count as new exposures again once the reloaded
        // list is displayed.
        vm.refresh()
        ExposureReporter.clearShownVideoIds()
    }

    /**
     * Loads page 1 directly; unlike refreshData, it leaves the exposure ids as they are.
     */
    fun reloadViewModel() {
        vm.loadFirstPage()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Binding param 56 receives the pull-to-refresh listener, which forwards to
        // onRefreshPulled.
        return DataBindingConfig(R.layout.fragment_lite_home_data, 87)
            .addBindingParam(
                56,
                ResultListener { onRefreshPulled(it) }
            )
    }

    /**
     * The refresh source is ignored; the effect is the same as refreshData.
     */
    private fun onRefreshPulled(refreshSource: DataSourceListener) {
        vm.refresh()
        ExposureReporter.clearShownVideoIds()
    }

    /**
     * Called by the adapter's load-more module (registered at the end of initListeners) when the
     * list nears its end.
     */
    private fun loadMore() {
        vm.loadMore()
    }

    // 加载中时先展示骨架屏，3 秒后仍在加载则读取磁盘缓存
    private fun onLoadStateChanged(state: LoadMoreStatus?) {
        // Every Loading emission posts its own 3 s fallback. getHomeDiskCache checks the state
        // again, so a fallback that fires after the load has finished does nothing. Any other
        // state hides the skeleton after 500 ms.
        if (state == LoadMoreStatus.Loading) {
            val skeletonLayout = mBinding.titleBar.skeleton
            // The check keeps the skeleton from being restarted when it is already shown.
            if (!skeletonLayout.isSkeleton()) {
                skeletonLayout.showSkeleton()
                skeletonLayout.visibility = View.VISIBLE
            }
            handler.postDelayed({ getHomeDiskCache() }, 3000L)
        } else {
            val skeletonView = mBinding.titleBar.skeleton
            skeletonView.postDelayed({
                skeletonView.showOriginal()
                skeletonView.visibility = View.GONE
            }, 500L)
        }
    }

    /**
     * Handles the item by its runtime type, and the first matching branch returns. Items of any
     * other type are ignored.
     */
    private fun onHomeItemClick(item: Any?) {
        if (item is BannerBean) {
            val adEvents = EventLogger.trackers
            adEvents.logIndexed(item.id, arrayOf<Any?>(), item.videoId)
            val map = HashMap<String?, Any?>()
            // playSource is set only for banners that point at a video; web banners leave the
            // previous value in place.
            if (item.videoId > 0) {
                AppConfig.playSource = "banner"
            }
            map["target"] = item.target
            map["web_url"] = item.webUrl
            map["video_id"] = item.videoId
            map["episodes_id"] = item.episodesId
            map["first_video_thumb"] = item.bannerUrl
            map["recommend_id"] = item.id
            map["recommend_type"] = "banner"
            map["source_path"] = "mall_banner"
            // route needs the host to be a BaseActivity; any other host fails the cast.
            route(requireActivity() as BaseActivity<*, *>, map)
            return
        }
        if (item is DiscoverBean) {
            val adEvents = EventLogger.trackers
            adEvents.logIndexed(item.recommendId, arrayOf<Any?>(), item.id)
            // Items with viewItemType 1 log one more single event on top of the indexed log.
            if (item.viewItemType == 1) {
                adEvents.parallelRun(SingleEventAction(item.id, arrayOf<Any?>()))
            }
            // The id is queued with the exposure reporter before the player opens.
            ExposureReporter.getPendingVideoIds().add(item.id)
            val bundle = Bundle()
            bundle.putInt("video_id", item.id)
            bundle.putInt("recommend_id", item.recommendId)
            bundle.putString("recommend_type", "home")
            bundle.putString("first_video_thumb", item.bookUrl)
            bundle.putInt("home_recommend_id", item.recommendId)
            AppConfig.playSource = "home"
            val intent = Intent(mActivity, LiteVideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent, LiteVideoPlayerActivity::class.java, bundle)
            return
        }
        // History entries reopen at their stored episode, with no logging and no playSource
        // change.
        if (item is VideoHistoryBean) {
            val bundle = Bundle()
            bundle.putInt("episodes_id", item.episodesId)
            bundle.putInt("video_id", item.videoId)
            bundle.putString("first_video_thumb", item.videoImg)
            val intent = Intent(mActivity, LiteVideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent, LiteVideoPlayerActivity::class.java, bundle)
            return
        }
        if (item is SectionTitleBean) {
            // A title whose arrow is hidden does nothing when tapped.
            if (!item.isHideArrow) {
                // Style 8 opens the more-videos page using the first type-8 section in the
                // adapter. If that section is missing or its heraList is empty, nothing opens.
                if (item.moduleStyle == 8) {
                    // Every adapter item must be a MultiItemEntity, because the cast runs before the
                    // HomeSection check.
                    val section = mDiscoverAdapter.data.firstOrNull {
                        (it as MultiItemEntity).itemType == 8 && it is HomeSection
                    } as HomeSection?
                    if (section != null) {
                        val heraList = section.heraList
                        if (heraList != null && heraList.isNotEmpty()) {
                            val bundle = Bundle()
                            // The list is stored as Serializable, so the runtime list instance
                            // must implement Serializable or the cast fails.
                            bundle.putSerializable("bundle_home_more", section.heraList as Serializable)
                            bundle.putInt("recommend_id", section.recommendId)
                            navigateSafely(
                                R.id.action_discover2videoMore,
                                bundle,
                                HomeFragment::class.java,
                                VideoMoreFragment::class.java,
                                HashMap()
                            )
                            return
                        }
                    }
                    return
                }
                // Every other style opens the common sub page with the title's recommend id and
                // title.
                val bundle = Bundle()
                bundle.putInt("recommend_id", item.recommendId)
                bundle.putString("style_title", item.title)
                navigateSafely(
                    R.id.action_homeToCommonSubFragment,
                    bundle,
                    HomeFragment::class.java,
                    CommonSubFragment::class.java,
                    HashMap()
                )
            }
        }
    }

    /**
     * goTopEvent is shared by all tabs, so only the fragment whose tabId matches the parent's
     * current tab jumps to the top.
     */
    private fun onScrollToTop(scrollTop: Boolean) {
        if (scrollTop) {
            val parent = parentFragment as? HomeFragment
            if (parent != null) {
                if (parent.currentTabId == vm.tabId) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Reports the items currently visible in this tab's list, tagged with the tab id.
     */
    private fun reportExposure() {
        ExposureReporter.reportVisibleExposure(
            mBinding.recyclerView.layoutManager,
            mDiscoverAdapter,
            HomeFragment::class.java,
            mBinding.recyclerView,
            vm.tabId,
            false
        )
    }

    /**
     * Re-applies the layout state saved in onPause, then sets the top margin from whether the
     * first item has type 5 (a top banner). Any exception, including an uninitialized adapter
     * under another host, is swallowed.
     */
    private fun restoreListState() {
        try {
            val state = savedLayoutState
            if (state != null) {
                mBinding?.recyclerView?.layoutManager?.onRestoreInstanceState(state)
            }
            if (mDiscoverAdapter.data.isNotEmpty()) {
                adjustTopMargin((mDiscoverAdapter.data[0] as MultiItemEntity).itemType == 5)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Triggered by homeDataLoaded.
     */
    private fun onHomeDataLoaded() {
        // Exposure is reported only for the first page, 1 s after it loads, if the page's view
        // is still there then (another tab may have taken its place).
        if (vm.currentPage != 1) {
            return
        }
        mBinding.recyclerView.postDelayed({ mBinding?.let { reportExposure() } }, 1000L)
    }

    /**
     * Runs only while a load is still in progress and the fragment is at least CREATED. The key is
     * "home_page_cache" plus the tab id; for example, tab 3 reads "home_page_cache3".
     */
    private fun getHomeDiskCache() {
        if (vm.loadState.value == LoadMoreStatus.Loading &&
            lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        ) {
            var list: List<HomeSection>? = null
            try {
                val cache = SpUtils2.getInstance()
                    .getObject("", "home_page_cache" + (vm?.tabId ?: 0)) as String
                if (cache.length > 0) {
                    val resultListType: Type = object : TypeToken<List<HomeSection>>() {}.type
                    list = JsonUtils2.getGson().fromJson<List<HomeSection>>(cache, resultListType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (list != null) {
                vm.applyCachedData(list, true)
            }
        }
    }

    /**
     * Posting to clickEvent means the tap is handled by the clickEvent observer on the main
     * thread, through onHomeItemClick. A null banner is dropped.
     */
    override fun onBannerSelected(data: BannerBean?) {
        if (data != null) {
            vm.clickEvent.postValue(data)
        }
    }

    /**
     * The tapped view is recorded for the shared-element transition into the player even when data
     * is null.
     */
    override fun onItemClick(view: View, data: Any?) {
        if (data != null) {
            vm.clickEvent.postValue(data)
        }
        SharedTransitionState.coverView = view
    }

    /**
     * With no top banner, the refresh layout is pushed below the header, for example dp2px(70)
     * with several tabs or dp2px(38) with one. With a banner, the margin is 0 so the banner sits
     * under the header.
     */
    fun adjustTopMargin(hasTopBanner: Boolean) {
        if (!hasTopBanner) {
            val params = (binding as FragmentLiteHomeDataBindingBase).refreshLayout.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DimenUtils.dp2px(if (onlyOneTab) 38.0f else 70.0f)
            (binding as FragmentLiteHomeDataBindingBase).refreshLayout.layoutParams = params
            return
        }
        val params = (binding as FragmentLiteHomeDataBindingBase).refreshLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = DimenUtils.dp2px(0.0f)
        (binding as FragmentLiteHomeDataBindingBase).refreshLayout.layoutParams = params
    }

    fun onSectionChanged(page: Int, section: HomeSection) {
    }

    /**
     * Callers pass onlyOneTab: true shows the single-tab header, false the multi-tab one. Exactly
     * one of the two stays visible.
     */
    fun toggleAlpha(isHomeDisplayed: Boolean) {
        if (isHomeDisplayed) {
            //获取悬停栏View 并进行展示和隐藏控制
            mBinding.singleTabHeader.visibility = View.VISIBLE
            mBinding.multiTabHeader.visibility = View.GONE
        } else {
            mBinding.multiTabHeader.visibility = View.VISIBLE
            mBinding.singleTabHeader.visibility = View.GONE
        }
    }

    /**
     * Opens the hot-video page for the rank's tab. The recommend id may be null and is passed on
     * as-is.
     */
    fun onStaggerRankClick(staggerRankVideos: StaggerRankVideos) {
        val bundle = Bundle().apply {
            putInt("tab_id", staggerRankVideos.tabId)
        }
        val recommendId: Int? = staggerRankVideos.recommendId
        navigateSafely(
            R.id.fragment_hot_video,
            bundle,
            HomeFragment::class.java,
            HotVideoFragment::class.java,
            mapOf(
                "module_recommend_id" to recommendId,
            )
        )
    }

    fun refresh() {
        vm?.refresh()
    }

    fun reloadData() {
        vm?.reloadData()
    }

    // 根据滑动距离同步共享的悬浮状态
    fun syncRefreshState() {
        // Posts only on a change. Past one screen height, true is posted if the flag is false or
        // unset and home is selected or unset. At or below it, false is posted if the flag is true
        // or unset. Example: offset 2500 with screen 2000, flag false and home selected posts
        // true, while home not selected posts nothing. Hiding is never blocked by the selection.
        if (scrollOffset > AppConfig.screenHeight) {
            if (sharedHomeModel?.showBackTop?.value != null) {
                if (sharedHomeModel?.showBackTop?.value != false) {
                    return
                }
            }
            if (sharedHomeModel?.isHomeSelected?.value != null) {
                if (sharedHomeModel?.isHomeSelected?.value != true) {
                    return
                }
            }
            sharedHomeModel?.showBackTop?.postValue(true)
        } else {
            if (sharedHomeModel?.showBackTop?.value != null) {
                if (sharedHomeModel?.showBackTop?.value != true) {
                    return
                }
            }
            sharedHomeModel?.showBackTop?.postValue(false)
        }
    }

    /**
     * Points this fragment at another tab: it swaps the header and reloads page 1. It needs the
     * view binding to exist.
     */
    fun updateTab(tabId: Int, title: String, onlyOneTab: Boolean) {
        vm?.tabName = title
        vm?.tabId = tabId
        this.onlyOneTab = onlyOneTab
        floatingHeader = if (onlyOneTab) mBinding.singleTabHeader else mBinding.multiTabHeader
        toggleAlpha(onlyOneTab)
        vm.loadFirstPage()
    }

    fun setTabInfo(tabId: Int, title: String, onlyOneTab: Boolean) = updateTab(tabId, title, onlyOneTab)

    /**
     * setValue runs synchronously and must be called on the main thread. The loadState observer
     * then hides the skeleton.
     */
    fun markLoadFailed() {
        vm?.loadState?.setValue(LoadMoreStatus.Fail)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListeners() {
        // Only watches gestures to steer parent interception. It returns false, so it never
        // consumes them.
        mBinding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchDownX = e.rawX
                        touchDownY = e.rawY
                        val childView = rv.findChildViewUnder(touchDownX, touchDownY)
                        if (childView != null) {
                            val position: Int = rv.getChildLayoutPosition(childView)
                            // Bounds check against the adapter's data; rows outside it leave
                            // defaultTabIndex as it was.
                            if (mDiscoverAdapter.data.isNotEmpty() && position < mDiscoverAdapter.data.size) {
                                defaultTabIndex =
                                    (mDiscoverAdapter.data[position] as MultiItemEntity).itemType
                            }
                        }
                    }

                    //当手指离开或取消触摸时，将 defaultTabIndex 重置为 -100。
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        defaultTabIndex = -100
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // 获取当前触摸事件的坐标
                        val endX = e.rawX
                        val endY = e.rawY
                        val differenceX = endX - touchDownX
                        val differenceY = endY - touchDownY
                        // Example: dx=40 and dy=10 is horizontal. On a type-5 row, the list and
                        // the parent pager are both blocked from intercepting, so the row scrolls
                        // sideways; on other rows the list may intercept again. Ties count as
                        // vertical. Vertical moves block the pager, so a slanted swipe is not read
                        // as a tab change.
                        val isVerticalScroll =
                            abs(differenceY) >= abs(differenceX)
                        val logMessage =
                            "isVerticalScroll:${isVerticalScroll}||||startX=${endX}||||startY=${endY}||||endX=${endX}||||endY=${endY}"
                        Log.d("onIntercepthome", logMessage)
                        if (!isVerticalScroll) {
                            if (defaultTabIndex == 5) {
                                // 禁止父控件拦截触摸事件
                                mBinding.recyclerView.requestDisallowInterceptTouchEvent(true)
                                ((parentFragment as? HomeFragment)?.binding as MainHomeBinding?)
                                    ?.viewPager?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                mBinding.recyclerView.requestDisallowInterceptTouchEvent(
                                    false
                                )
                            }
                        } else {
                            ((parentFragment as? HomeFragment)?.binding as MainHomeBinding?)
                                ?.viewPager?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        if (requireActivity() is LiteMainActivity) {
            sharedHomeModel = ViewModelProvider(requireActivity())[AccountViewModel::class.java]
            // Tab arguments come from Factory; the defaults are 0 and "".
            vm?.tabId = arguments?.getInt("tab_id", 0) ?: 0
            vm?.tabName = arguments?.getString("tab_name", "") ?: ""
            if (vm != null) {
                arguments?.getBoolean("selected_tab", false)
            }
            onlyOneTab = arguments?.getBoolean("only_one_tab", false) ?: false
            floatingHeader = if (onlyOneTab) mBinding.singleTabHeader else mBinding.multiTabHeader
            toggleAlpha(onlyOneTab)
            // Two vertical columns. GAP_HANDLING_NONE keeps items from being reshuffled to fill
            // gaps.
            val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            mBinding.recyclerView.layoutManager = manager
            mDiscoverAdapter = LimitFreeSectionBinder(0)
            mDiscoverAdapter.lifecycleOwner = viewLifecycleOwner
            // A weak reference, so the adapter does not keep the fragment alive. onDestroyView
            // sets it back to null.
            mDiscoverAdapter.fragmentClickHandler = LimitFreeSectionBinder.FragmentClickHandler(WeakReference(this))
            // The series cells (item types 1 and 2) bind no click of their own: a tap on a row hands its item to the handler.
            mDiscoverAdapter.setOnItemClickListener(app.callbacks.MultiCallback(mDiscoverAdapter, 15))
            mBinding.recyclerView.adapter = mDiscoverAdapter
            mBinding.executePendingBindings()
            // Observers owned by the fragment stay registered until onDestroy, while clickEvent,
            // sectionData and homeDataLoaded are tied to the view lifecycle.
            vm.topBannerShown.observe(this) { adjustTopMargin(it) }
            vm.loadMoreComplete.observe(this) { mDiscoverAdapter.loadMoreModule.loadMoreComplete() }
            vm.clickEvent.observe(viewLifecycleOwner) { onHomeItemClick(it) }
            sharedHomeModel?.goTopEvent?.observe(this) { onScrollToTop(it) }
            vm.loadState.observe(this) { onLoadStateChanged(it) }
            vm.loadMoreEnd.observe(this) { mDiscoverAdapter.loadMoreModule.loadMoreEnd() }
            // A change in home selection re-evaluates the back-to-top flag.
            sharedHomeModel?.isHomeSelected?.observe(this) { syncRefreshState() }
            mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically looks only at the sign of its argument, so this asks
                    // whether the list can still scroll up; if not, the offset is reset to 0.
                    if (!recyclerView.canScrollVertically(DimenUtils.dp2px(-50.0f))) {
                        scrollOffset = 0
                    }
                    DimenUtils.dp2px(50.0f)
                    if (!recyclerView.canScrollVertically(DimenUtils.dp2px(-50.0f))) {
                        scrollOffset = 0
                    }
                    // 两个分支只校验共享 ViewModel 不为空
                    if (scrollOffset < DimenUtils.dp2px(50.0f)) {
                        sharedHomeModel!!
                    } else {
                        sharedHomeModel!!
                    }
                    // The offset is added after the reset, so the first scroll down from the top
                    // leaves it at exactly dy.
                    scrollOffset += dy
                    // The header fades over 500 ms only when the offset crosses zero, because
                    // isFloatingVisible records the current direction.
                    if (vm.floatingHeaderEnabled.value == true) {
                        if (scrollOffset <= 0) {
                            val header = floatingHeader
                            if (isFloatingVisible) {
                                isFloatingVisible = false
                                header?.animate()?.alpha(0.0f)?.setDuration(500L)?.start()
                            }
                        } else {
                            val header = floatingHeader
                            if (!isFloatingVisible) {
                                isFloatingVisible = true
                                header?.animate()?.alpha(1.0f)?.setDuration(500L)?.start()
                            }
                        }
                    }
                    // Called on every scroll event; syncRefreshState posts only when the flag
                    // actually changes.
                    syncRefreshState()
                }
            })
            vm.sectionData.observe(viewLifecycleOwner) { entity ->
                // The first page replaces the list and later pages are appended.
                if (entity.pageIndex <= 1) mDiscoverAdapter.setList(entity.data) else mDiscoverAdapter.addData(entity.data ?: emptyList())
            }
            vm.homeDataLoaded.observe(viewLifecycleOwner) { onHomeDataLoaded() }
            // Load-more requests from the adapter go to vm.loadMore.
            mDiscoverAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
            return
        }
        Analytics2.instance.logEvent("home_not_in_main", requireActivity().javaClass.simpleName)
    }

    override fun onDestroy() {
        // If this is the parent's current tab and no handoff is stored yet, the items and next
        // page are saved in the shared model. onFragmentFirstVisible can then show them without
        // reloading. When the shared model is null, nothing is stored.
        val parent = parentFragment as? HomeFragment
        if (parent != null) {
            if (parent.currentTabId == vm.tabId) {
                val shared = sharedHomeModel
                if (shared == null || !shared.hasCache) {
                    shared?.cachedItems?.addAll(vm.items)
                    sharedHomeModel?.hasCache = true
                    sharedHomeModel?.cachedPage = vm.nextPage
                }
            }
        }
        if (::mDiscoverAdapter.isInitialized) {
            // Detaches the banner listener and drops the gallery reference held by the adapter.
            mDiscoverAdapter.bannerGallery?.adapter?.setOnBannerListener(null)
            mDiscoverAdapter.bannerGallery = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes any observers this fragment holds on these three shared LiveData fields.
        sharedHomeModel?.tabListData?.removeObservers(this)
        sharedHomeModel?.homeRefreshData?.removeObservers(this)
        sharedHomeModel?.homeScrollData?.removeObservers(this)
        if (::mDiscoverAdapter.isInitialized) {
            mDiscoverAdapter.fragmentClickHandler = null
        }
    }

    override fun processLogic() {
    }

    class Factory {
        companion object {
            fun newInstance(
                tabId: Int,
                isSelected: Boolean,
                onlyOneTab: Boolean,
            ): LiteHomeFragment {
                val fragment = LiteHomeFragment()
                // These keys must match the ones initListeners reads. tab_name is always written
                // empty; updateTab sets the real name.
                val args = Bundle()
                args.putInt("tab_id", tabId)
                args.putString("tab_name", "")
                args.putBoolean("selected_tab", isSelected)
                args.putBoolean("only_one_tab", onlyOneTab)
                fragment.arguments = args
                return fragment
            }
        }
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        firstVisibleDone = true
        // Tab id 0 only shows the skeleton here and starts no load.
        if (vm == null || vm.tabId != 0) {
            val callbackDispatcher =
                parentFragment?.let { it as? HomeFragment }
            if (callbackDispatcher != null && callbackDispatcher.currentTabId == vm.tabId) {
                val shared = sharedHomeModel
                // A stored handoff is always consumed. An empty one triggers a normal first-page
                // load. Otherwise, the items are copied into vm.items, which must be an ArrayList,
                // along with the saved next page, and then published.
                if (shared != null && shared.hasCache && shared.cachedItems != null) {
                    if (sharedHomeModel?.cachedItems?.isEmpty() == true) {
                        vm.loadFirstPage()
                    } else {
                        (vm.items as ArrayList<MultiItemEntity>).clear()
                        (vm.items as ArrayList<MultiItemEntity>).addAll(
                            sharedHomeModel?.cachedItems!!
                        )
                        vm.nextPage = sharedHomeModel?.cachedPage ?: 0
                        vm.publishItems()
                    }
                    sharedHomeModel?.hasCache = false
                    sharedHomeModel?.cachedItems?.clear()
                    return
                }
            }
            // Tabs that are not current, or have no handoff, load page 1.
            vm.loadFirstPage()
            return
        }
        val skeletonLayout = mBinding.titleBar.skeleton
        if (!skeletonLayout.isSkeleton()) {
            skeletonLayout.showSkeleton()
            skeletonLayout.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // FLAG_SECURE is cleared from the activity window whenever this tab pauses, which allows
        // screenshots of the window again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val layoutManager = mBinding.recyclerView.layoutManager
        savedLayoutState = layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // If the list has data and the adapter is not converted, it jumps to the top. The posted
        // restoreListState then re-applies the state saved in onPause after layout. Any exception
        // here is swallowed.
        try {
            syncRefreshState()
            if (mDiscoverAdapter.data.size != 0 && !mDiscoverAdapter.converted) {
                mBinding.recyclerView.scrollToPosition(0)
            }
            mBinding?.recyclerView?.post { restoreListState() }
        } catch (e: Exception) {
        }
    }
}
