/*
 * Shows the user's saved video list with a select-and-delete style edit mode, a "guess you like"
 * recommendation block, a top recommendation banner and an adaptive banner ad. The view model's
 * LiveData drives the screen: initListeners registers observers that feed the list adapter, toggle
 * edit mode, and place or hide the recommendation views. getDataBindingConfig must run before
 * initListeners because it creates videoAdapter, and processLogic must run before any edit-mode
 * change or guess layout because it inflates guessBinding and topBinding. The companion helpers
 * take the fragment as an argument and share its myListFlag, bannerInitialized and adView state.
 */
package com.alrera.kalostv.ui.librarys

import actions.ClickAction
import ads.AdEventListener
import ads.AdPaidEventListener
import analytics.AnalyticsTracker
import analytics.ClassNameUtil
import analytics.EventBusHolder
import analytics.ExtraArgsEvent
import analytics.RecommendEvent
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import appstate.AppViewModel
import appstate.PageSourceHolder
import callbacks.BannerPageChangeListener
import callbacks.PostLoadRunnable
import callbacks.ShowHideObserver
import com.applovin.impl.sdk.utils.CollectionUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.alrera.kalostv.App
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.AppOpenAdConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.UserStatusBean
import com.alrera.kalostv.pojo.video.EpisodeFavBean
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.ContextHolder
import databinding.FragmentLibraryBinding
import databinding.LayoutGuessYouLikeTopBinding
import databinding.LayoutMyVideoGuessYouLikeBinding
import diff.DiffTask
import events.ItemEvent
import library.BannerAdapter
import library.GuessLikeAdapter
import library.LibraryViewModel
import library.MyVideoAdapter
import livedata.LiveDataObserver
import livedata.ObserverAdapter
import app.loadmore.LoadMoreStatus
import mainpage.ActivityViewModel
import observers.BooleanObserver
import tasks.DelayedRunnable
import tracking.ClickTracker
import util.DensityUtil
import util.ScreenSizeUtil
import java.util.ArrayList
import java.util.HashMap

class LibraryFragment : BaseFragment<FragmentLibraryBinding, LibraryViewModel>() {
    /**
     * Holds whether the last applied config had myList == 1, so applyMyListConfig can skip configs
     * that change nothing.
     */
    var myListFlag: Boolean = false
    /**
     * Set once by setupBanner so the banner pager is configured and created only the first time a
     * show signal arrives.
     */
    var bannerInitialized = false

    // 样式区域
    val bannerHeight = DensityUtil.dp2px(70.0f)
    /**
     * Estimated height of the guess block: a third of (screen width − 52dp), scaled by 152/108,
     * plus 385dp. On a 1080px-wide screen at density 3: (1080 − 156) / 3 = 308, 308 × 152 / 108 =
     * 433 after truncation, plus 1155 gives 1588px.
     */
    val guessHeight =
        ((ScreenSizeUtil.getScreenWidth() - DensityUtil.dp2px(52.0f)) / 3 * 152.0 / 108.0).toInt() + DensityUtil.dp2px(385.0f)
    /**
     * Vertical space left for content: screen height minus 114dp, e.g. 2340 − 342 = 1998px at
     * density 3.
     */
    val remainSpace = ScreenSizeUtil.getScreenHeight() - DensityUtil.dp2px(114.0f)

    /**
     * Created in getDataBindingConfig; initListeners and onItemClick read it, so it must exist
     * before either runs.
     */
    lateinit var videoAdapter: MyVideoAdapter
    /**
     * Owned by this fragment: replaced in applyMyListConfig and destroyed in onDestroy.
     */
    var adView: AdView? = null
    lateinit var clickProxy: LibraryClickProxy
    lateinit var appViewModel: AppViewModel

    /**
     * 猜你喜欢
     */
    lateinit var guessBinding: LayoutMyVideoGuessYouLikeBinding
    /**
     * Header holding the recommendation banner pager and the ad container; it is moved in and out
     * of flGuessTop by updateTopBannerVisibility.
     */
    lateinit var topBinding: LayoutGuessYouLikeTopBinding
    /**
     * Builds the list adapter with item type 1 for saved videos and type 2 for the add entry
     * (onItemClick sends type 2 to discover). It turns on the empty view, which decides the update
     * path in the videoList observer. The last binding param reloads data through vm.loadData().
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        videoAdapter = MyVideoAdapter(null)
        videoAdapter.addItemType(
            1, R.layout.item_my_video
        )
        videoAdapter.addItemType(
            2, R.layout.item_my_video_add
        )
        videoAdapter.isUseEmpty = true
        videoAdapter.setDiffCallback(MyVideoAdapter.DiffCallback())
        clickProxy = LibraryClickProxy(this)
        return DataBindingConfig(R.layout.fragment_library, 52)
            .addBindingParam(5, videoAdapter)
            .addBindingParam(34, clickProxy)
            .addBindingParam(35, object : ClickAction {
                override fun onAction() {
                    vm.loadData()
                }
            })
    }

    override fun initListeners() {
        // 初始化 appViewModel
        appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
        // 加载的状态处理
        vm.loadState.observe(this) { loadState ->
            when (loadState) {
                LoadMoreStatus.Complete, LoadMoreStatus.End -> {
                    Handler().postDelayed(PostLoadRunnable(this, 8), 500)
                }

                else -> {}
            }
        }
        // The empty layout is captured now and handed to a runnable that fires 5 seconds later.
        val emptyLayout: FrameLayout? = videoAdapter.emptyLayout
        Handler().postDelayed(DelayedRunnable(16, this, emptyLayout), 5000)
        //视频更新观察
        lifecycle.addObserver(LibraryObserver())
        vm.videoListResult.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
        // Switches the list UI into or out of edit mode, then forwards the new state to the
        // activity-scoped view model. A failure to reach that model is only printed, so the local
        // mode change still stands.
        vm.editMode.observe(viewLifecycleOwner, Observer { isEditMode ->
            if (isEditMode) {
                // 进入编辑模式
                enterEditMode(this)
            } else {
                // 退出编辑模式
                exitEditMode()
            }
            try {
                getActivityScopeViewModel(ActivityViewModel::class.java).editModeChanged
                    .postValue(isEditMode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mBinding.cbSelectAll.setOnCheckedChangeListener(EditCheckListener())
        // Emits true on the parent's scrollDownSubject only while a finger is dragging the list
        // upward (dy > 0). Flings and settling scrolls emit nothing.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (dy > 0) {//向下滑动
                        if (parentFragment != null) {
                            (parentFragment as MainContainerFragment).scrollDownSubject
                                .onNext(true)
                        }
                    }
                }
            }
        })
        // Each new open-ad config may add or remove the banner ad; applyMyListConfig ignores
        // configs that match the current state.
        appViewModel.appOpenAdConfig.observe(this) { appOpenAdConfig: AppOpenAdConfig ->
            applyMyListConfig(this, appOpenAdConfig)
        }
        appViewModel.userStatus.observe(this) { userStatusBean: UserStatusBean ->
            vm.checkinShow.postValue(userStatusBean.checkinShow.toInt() == 1)
        }
        appViewModel.refreshEvent.observe(this) { isRefresh: Boolean ->
            vm.refresh.postValue(isRefresh)
        }
        vm.showTopBanner.observe(this, ShowHideObserver(this, 2))
        vm.guessYouLikeData.observe(this, ObserverAdapter(this, 1))
        vm.showBannerAd.observe(this, BooleanObserver(this, 1))
        // The incoming list is copied, so the adapter holds its own list instead of the LiveData's
        // instance.
        vm.videoList.observe(this) { list ->
            val value = ArrayList(list)
            val adapter = videoAdapter
            // With an empty view in use, the data is replaced outright and the adapter fully
            // redrawn. Load-more is re-enabled with status Complete only if a load-more listener
            // is set, and is then disabled again if the new items don't fill the page.
            if (adapter.hasEmptyView()) {
                // 有空布局时直接替换数据
                if (value !== adapter.data) {
                    adapter.data = value
                    val loadMoreModule = adapter.loadMoreModule
                    if (loadMoreModule != null && loadMoreModule.loadMoreListener != null) {
                        loadMoreModule.enableLoadMore()
                        loadMoreModule.loadMoreStatus = LoadMoreStatus.Complete
                    }
                    adapter.notifyDataSetChanged()
                    val module = adapter.loadMoreModule
                    if (module != null) {
                        module.checkDisableLoadMoreIfNotFullPage()
                    }
                }
            } else {
                // 否则通过差分计算更新数据
                val differ = adapter.diffHelper
                if (differ != null) {
                    val generation = ++differ.maxScheduledGeneration
                    val diffAdapter = differ.adapter
                    val oldList = diffAdapter.data
                    if (value !== oldList) {
                        // If the old list is empty, no diff is needed: the new list is set and
                        // reported as one insert from position 0. For example, five items give
                        // onInserted(0, 5).
                        if (oldList.isEmpty()) {
                            diffAdapter.data = value
                            val size = value.size
                            differ.updateCallback.onInserted(0, size)
                            differ.onCurrentListChanged(oldList, null)
                        } else {
                            // For a non-empty old list, the old/new diff runs on the helper's
                            // background executor.
                            differ.config.backgroundThreadExecutor.execute(
                                DiffTask(differ, oldList, value, generation, null)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查标志并执行相应逻辑
        val app = ContextHolder.getApplication() as App
        // The flag is cleared before the tab is selected, so the switch to tab 0 happens once per
        // request.
        if (app.needRefreshLibrary) {
            app.needRefreshLibrary = false
            appViewModel.selectTab(0, false)
        }
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy and the reference is dropped so no later code
        // reuses it.
        adView?.destroy()
        adView = null
        super.onDestroy()
    }

    /**
     * Both bindings are inflated with no parent so they can be attached later to whichever
     * container layoutGuessSection or updateTopBannerVisibility picks. The lifecycle owner lets
     * their LiveData bindings update.
     */
    override fun processLogic() {
        val inflater = LayoutInflater.from(mActivity)
        guessBinding = DataBindingUtil.inflate(
            inflater, R.layout.layout_my_video_guess_you_like, null, false
        )
        guessBinding.setAdapter(GuessLikeAdapter(R.layout.item_my_video_guess_you_like, null))
        guessBinding.setVm(vm)
        guessBinding.setLifecycleOwner(this)
        val inflater1 = LayoutInflater.from(mActivity)
        topBinding = DataBindingUtil.inflate(
            inflater1, R.layout.layout_guess_you_like_top, null, false
        )
        topBinding.setVm(vm)
        topBinding.setLifecycleOwner(this)
    }

    /**
     * Opens the player for a recommended video with fixed recommend ids (11) and type "module".
     * The page source is set to "playlist" before the activity starts. A RecommendEvent is then
     * reported with the caller's source label, followed by the page-jump tracking.
     */
    fun openRecommendVideo(item: DiscoverBean, source: String) {
        val bundle = Bundle()
        bundle.putInt("video_id", item.id)
        bundle.putInt("module_recommend_id", 11)
        bundle.putInt("recommend_id", 11)
        bundle.putString("recommend_type", "module")
        PageSourceHolder.source = "playlist"
        val intent = Intent(mActivity, VideoPlayerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        EventBusHolder.reporter.report(RecommendEvent(
            source,
            item.id
        ))
        EventBusHolder.trackPageJump(
            LibraryFragment::class.java,
            VideoPlayerActivity::class.java,
            bundle
        )
    }

    /**
     * Undoes enterEditMode. It shows the guess views again, resets every favorite's checked state
     * to 0, re-enables swipe refresh, and disables and unchecks select-all. It then animates the
     * parent's views over 300ms: the select-all bar slides down by its own height, the edit view
     * moves up 105dp, and the tab layout returns to 0.
     */
    fun exitEditMode() {
        // 显示猜你喜欢
        guessBinding.root.visibility = View.VISIBLE
        topBinding.root.visibility = View.VISIBLE

        vm.favList?.let { video ->
            val responses =
                video.subList(0, video.size)
            responses.forEach { resp ->
                resp.checked.set(0)
            }
        }
        mBinding.swipeLayout.swipeEnabled = true
        mBinding.cbSelectAll.isEnabled = false
        mBinding.cbSelectAll.setChecked(false)
        // Without a parent view there is nothing to animate, so the method stops after the state
        // reset.
        val parentView = parentFragment?.view ?: return
        val tabLayout: View? = parentView.findViewById<View>(R.id.tabLayout)
        val editLayout: View? = parentView.findViewById<View>(R.id.clSelectAll)
        val tvEdit: View? = parentView.findViewById<View>(R.id.clEdit)
        // Any exception in the animation block is swallowed; the state changes above have already
        // been applied.
        try {
            // 隐藏全选栏（向下滑出）
            ObjectAnimator.ofFloat(
                editLayout,
                "translationY",
                editLayout!!.height.toFloat()
            ).apply {
                interpolator = LinearInterpolator()
                duration = 300
                start()
            }

            ObjectAnimator.ofFloat(
                tvEdit,
                "translationY",
                (-DensityUtil.dp2px(105.0f)).toFloat()
            ).apply {
                interpolator = LinearInterpolator()
                duration = 300
                start()
            }

            // 显示 TabLayout（从下滑入）
            ObjectAnimator.ofFloat(
                tabLayout,
                "translationY",
                0f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 300
                start()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Passing true puts the guess block in the bottom container and hides its spacer. Passing
     * false puts it in the in-list container and shows the spacer. The view must have no parent,
     * which is why layoutGuessSection empties both containers first.
     */
    fun attachGuessView(isShow: Boolean) {
        if (isShow) {
            mBinding.flGuessBottom.addView(guessBinding.root)
            mBinding.flGuessBottom.visibility = View.VISIBLE

            guessBinding.spacer.setVisibility(View.GONE)

        } else {
            mBinding.flGuessInList.addView(guessBinding.root)
            mBinding.flGuessInList.visibility = View.VISIBLE
            guessBinding.spacer.setVisibility(View.VISIBLE)
        }
        if (guessBinding.root.visibility != View.VISIBLE) {
            guessBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * With neither the top banner nor the banner ad shown, the header is detached and flGuessTop
     * hidden. Otherwise the header is added only when the container is empty, so it is never added
     * twice.
     */
    fun updateTopBannerVisibility() {
        if (!vm.showTopBanner.value!! && !vm.showBannerAd.value!!) {
            if (!vm.showTopBanner.value!! && !vm.showBannerAd.value!!
                && mBinding.flGuessTop.childCount != 0
            ) {
                mBinding.flGuessTop.removeAllViews()
                mBinding.flGuessTop.visibility = View.GONE
            }
        } else if (mBinding.flGuessTop.childCount == 0) {
            mBinding.flGuessTop.addView(topBinding.root)
            mBinding.flGuessTop.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Runs only when the flag is true. It clears both guess containers, then picks one. With
         * no favorites it uses the bottom. With 1–3 favorites it uses the bottom only if space is
         * left, and with 4–6 it uses the in-list container. At 7 or more, neither container gets
         * the view.
         */
        @JvmStatic
        fun layoutGuessSection(fragment: LibraryFragment, isUseAdFlag: Boolean?) {
            if (isUseAdFlag!!) {
                val screenHeight = ScreenSizeUtil.getScreenHeight()
                val bannerHeight = fragment.bannerHeight
                val remainSpace = fragment.remainSpace
                Log.d(
                    "GUESSTAG",
                    "$screenHeight ,banner: $bannerHeight , remain: $remainSpace"
                )
                val showBannerAd = fragment.vm.showBannerAd.value!!
                // Worked example: remainSpace 1998 minus a 210px banner gives 1788, which exceeds
                // a guessHeight of 1588, so 1–3 favorites get the bottom placement.
                val availableSpace: Int = remainSpace - (if (!showBannerAd) 0 else bannerHeight)
                if (fragment.mBinding.flGuessInList.visibility == View.VISIBLE) {
                    fragment.mBinding.flGuessInList.removeAllViews()
                    fragment.mBinding.flGuessInList.visibility = View.GONE
                }
                if (fragment.mBinding.flGuessBottom.visibility == View.VISIBLE) {
                    fragment.mBinding.flGuessBottom.removeAllViews()
                    fragment.mBinding.flGuessBottom.visibility = View.GONE
                }
                val videoList =
                    fragment.vm.favList
                if (videoList.isNullOrEmpty()) {
                    fragment.attachGuessView(true)
                } else {
                    if (videoList.size < 4) {
                        fragment.attachGuessView(availableSpace > fragment.guessHeight)
                    } else if (videoList.size < 7) {
                        fragment.attachGuessView(false)
                    }
                }
            }
        }

        /**
         * Does nothing when there is no parent fragment. It hides the guess views, marks every
         * favorite with checked state 1 (selectable but not selected), and resets the selected
         * count to 0 when the list exists. It enables select-all and disables swipe refresh. It
         * then slides the parent's select-all bar and edit view to 0 and moves the tab layout down
         * by its own height, over 300ms each.
         */
        @JvmStatic
        fun enterEditMode(fragment: LibraryFragment) {
            if (fragment.parentFragment == null) return

            // 隐藏猜你喜欢
            fragment.guessBinding.root.visibility = View.GONE
            fragment.topBinding.root.visibility = View.GONE

            fragment.vm.favList?.let { video ->
                val responses =
                    video.subList(0, video.size)
                responses.forEach { resp ->
                    resp.checked.set(1)
                }
                fragment.vm.checkedCount.postValue(0)
            }
            fragment.mBinding.cbSelectAll.isEnabled = true
            fragment.mBinding.swipeLayout.swipeEnabled = false

            //联动主页面处理
            val parentView = fragment.parentFragment?.view ?: return
            val tabLayout: View? = parentView.findViewById<View>(R.id.tabLayout)
            val editLayout: View? = parentView.findViewById<View>(R.id.clSelectAll)
            val tvEdit: View? = parentView.findViewById<View>(R.id.clEdit)
            try {

                // 显示全选栏
                ObjectAnimator.ofFloat(editLayout, "translationY", 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    start()
                }

                ObjectAnimator.ofFloat(tvEdit, "translationY", 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    start()
                }

                // 隐藏 TabLayout（向下滑出）
                ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout!!.height.toFloat())
                    .apply {
                        interpolator = LinearInterpolator()
                        duration = 300
                        start()
                    }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun onItemClick(fragment: LibraryFragment, event: ItemEvent) {
            val item = event.item
            if (item is EpisodeFavBean) {
                val bean = fragment.videoAdapter.data[event.position] as EpisodeFavBean
                try {
                    if (bean.itemType == 2) {
                        // 添加按钮
                        EventBusHolder.reporter.report(ExtraArgsEvent(arrayOf<Any>(), 0))
                        val parentFragment = fragment.parentFragment as MainContainerFragment?
                        if (parentFragment != null) {
                            parentFragment.switchToDiscover()
                        }
                        return
                    }
                    // In edit mode a tap flips the selection: state 2 becomes 1, and any other
                    // state becomes 2. It then logs click_edit_select and recounts the selection.
                    // If anything in this try block throws, the code continues and opens the
                    // player.
                    if (fragment.vm.editMode.value!!) {
                        // 编辑模式下切换选中状态
                        if (bean.checked.get() == 2) {
                            bean.checked.set(1)
                        } else {
                            bean.checked.set(2)
                        }
                        val map = HashMap<String, Any?>()
                        map["event_name"] = "click_edit_select"
                        map["current_page"] = ClassNameUtil.getPageName(LibraryFragment::class.java)
                        AnalyticsTracker.logEvent(map)
                        fragment.updateCheckedCount()
                        return
                    }
                } catch (e: Exception) {
                }
                // Outside edit mode, the player opens with the item's video and episode ids. The
                // source is "playlist", the jump is tracked before the activity starts, and a
                // "shelfVideo" click is logged afterwards.
                val bundle = Bundle()
                bundle.putInt("video_id", bean.videoId)
                bundle.putInt("episodes_id", bean.episodesId)
                val intent = Intent(fragment.mActivity, VideoPlayerActivity::class.java)
                intent.putExtras(bundle)
                PageSourceHolder.source = "playlist"
                EventBusHolder.trackPageJump(
                    LibraryFragment::class.java,
                    VideoPlayerActivity::class.java,
                    bundle
                )
                fragment.startActivity(intent)
                ClickTracker.Holder.instance.trackClick(
                    "shelfVideo",
                    bean.videoId.toString(),
                    "video_id",
                    fragment.pageTracker
                )
            } else if (item is DiscoverBean) {
                // Recommendations shown below the list open with the source label "mylist_bottom".
                fragment.openRecommendVideo(item, "mylist_bottom")
            }
        }

        /**
         * position indexes the recommendList data that setupBanner passed to the pager; these
         * items open with the source label "mylist_top".
         */
        @JvmStatic
        fun openMyListItem(fragment: LibraryFragment, position: Int) {
            val mySetDiscover =
                fragment.vm.recommendList.value!!.data[position]
            fragment.openRecommendVideo(mySetDiscover, "mylist_top")
        }

        /**
         * On the first true value, this configures the pager once. It sets indicator sliders of
         * 3dp (normal) and 14dp (checked) with a 3dp gap, binds the pager to the fragment
         * lifecycle, and creates pages from recommendList. The same click listener goes to both
         * the pager and its adapter. updateTopBannerVisibility runs on every call, including false
         * values and repeats.
         */
        @JvmStatic
        fun setupBanner(fragment: LibraryFragment, isLabel: Boolean?) {
            if (isLabel!! && !fragment.bannerInitialized) {
                fragment.bannerInitialized = true

                val bannerViewPager = fragment.topBinding.bannerViewPager
                // 配置指示器
                val normalWidth = DensityUtil.dp2px(3.0f)
                val checkedWidth = DensityUtil.dp2px(14.0f)
                bannerViewPager.setIndicatorSliderWidth(normalWidth, checkedWidth)
                val sliderGap = DensityUtil.dp2px(3.0f)
                bannerViewPager.setIndicatorSliderGap(sliderGap)
                bannerViewPager.setIndicatorStyle(4)
                // 生命周期绑定
                fragment.lifecycle.addObserver(bannerViewPager)

                // 设置Adapter
                bannerViewPager.setAdapter(BannerAdapter())
                bannerViewPager.create(fragment.vm.recommendList.value!!.data)
                val pageClickListener = BannerPageChangeListener(fragment, 4)
                bannerViewPager.setOnPageClickListener(pageClickListener)
                val bannerAdapter = bannerViewPager.adapter
                if (bannerAdapter != null) {
                    bannerAdapter.setPageClickListener(pageClickListener)
                }
            }
            fragment.updateTopBannerVisibility()
        }

        /**
         * Compares the config's myList == 1 with myListFlag, so only a real change gets past the
         * first check. For example, myList 1 while the flag is true returns at once.
         */
        @JvmStatic
        fun applyMyListConfig(fragment: LibraryFragment, appOpenAdConfig: AppOpenAdConfig) {
            if ((appOpenAdConfig.myList == 1) == fragment.myListFlag) {
                return  // 没有变化，无需处理
            }

            // myList 0 hides the banner ad and clears the flag. The existing AdView is left in
            // place.
            if (appOpenAdConfig.myList == 0) {
                fragment.vm.showBannerAd.value = false
                fragment.myListFlag = false
            } else {
                fragment.vm.showBannerAd.value = true
                fragment.myListFlag = true

                // 确保 context 可用
                val context = fragment.context ?: return

                // 安全移除旧 view
                (fragment.adView?.parent as? ViewGroup)?.let { parent ->
                    if (parent is FrameLayout) {
                        parent.removeView(fragment.adView)
                    }
                }
                fragment.adView?.destroy()

                // 新建 AdView
                fragment.adView = AdView(context).apply {
                    adUnitId = "YOUR_AD_UNIT_ID"
                }

                // 布局参数
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                // 添加到容器
                fragment.topBinding.adContainer.takeIf { it.childCount == 0 }
                    ?.addView(fragment.adView, layoutParams)

                // 广告测量
                val adRequest = AdRequest.Builder().build()
                val display = fragment.requireActivity().windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)

                val density = outMetrics.density
                // Ad width is the screen width in dp minus 32. For example, 1080px / 3.0 density =
                // 360dp, giving 328dp.
                val adWidth = (outMetrics.widthPixels / density).toInt() - 32

                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )
                // An anchored adaptive size for the current orientation at that width is applied
                // before the ad loads.
                adSize?.let { fragment.adView?.setAdSize(it) }

                // 加载、监听
                fragment.adView?.apply {
                    loadAd(adRequest)
                    setOnPaidEventListener(AdPaidEventListener(fragment))
                    setAdListener(AdEventListener(fragment))
                }
            }
        }

    }

    /**
     * Setting the value to false drives the editMode observer, which calls exitEditMode.
     */
    fun cancelEditMode() {
        vm.editMode.value = false
    }

    /**
     * Returns false when the value is unset or cannot be read.
     */
    fun isEditModeActive(): Boolean {
        return try {
            vm.editMode.value ?: false
        } catch (e: Exception) {
            false
        }
    }

    // 更新选中数量
    fun updateCheckedCount(): Int {
        if (CollectionUtils.isEmpty(videoAdapter.data)) return 0

        val videos = videoAdapter.data
        var checkedCount = 0
        for (item in videos.subList(0, videos.size)) {
            val bean = item as EpisodeFavBean
            if (bean.checked.get() == 2) {
                checkedCount++
            }
        }

        vm.checkedCount.postValue(checkedCount)

        // 更新全选按钮的状态
        mBinding.cbSelectAll.isChecked =
            checkedCount > 0 && checkedCount == videos.size

        return checkedCount
    }

    /**
     * Passed into the layout as a binding param in getDataBindingConfig.
     */
    inner class LibraryClickProxy(fragment: LibraryFragment) : BaseClickProxy<LibraryFragment>(fragment)

    inner class LibraryObserver : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, x: Lifecycle.Event) {
            if (x === Lifecycle.Event.ON_RESUME) {
                // The 400ms delay runs on the main looper. Edit mode is checked when the runnable
                // fires rather than when the resume event arrives, so a selection in progress is
                // not reloaded away.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        if (!vm.editMode.value!!) {
                            vm.loadData()
                        }
                    }
                }, 400)
            }
        }
    }

    class EditCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        }
    }

    class ParentFragmentClickListener(
        val fragment: LibraryFragment
    ) : View.OnClickListener {

        override fun onClick(mView: View) {
            fragment.parentFragmentManager.findFragmentById(R.id.fragment_main)
        }
    }

}
