/*
 * Binds a multi-type discover feed into a staggered-grid RecyclerView and loads that feed page by
 * page from the video list API. LimitFreeSectionBinder picks a layout for each item type. On bind
 * it sets span flags, attaches nested adapters and click dispatchers to each section, and pushes
 * the item into data-binding variables. Its HomeItemDiffCallback decides which old and new entries
 * match and whether their content changed. DiscoverViewModel2 requests one page at a time using
 * the current category filters. It publishes the result and a load-more status through LiveData,
 * then advances its page counter only on success.
 */
package app.home

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.callbacks.CallbackDispatcher as LimitedSectionCallback
import app.callbacks.MultiCallback
import analytics2.AppConfig
import app.databinding.BannerGalleryBinding
import app.databinding.ItemDiscoverScrollBindingBase
import app.databinding.LayoutNx3BindingBase
import app.databinding.DiscoverListBindingBase
import app.databinding.ItemDiscoverLeftBindingBase
import app.databinding.DiscoverSectionBinding
import app.databinding.DiscoverTitleBinding
import databinding.LayoutLimitedTimeFreeBinding
import app.databinding.SectionTitleBinding
import app.databinding.StaggerRankBinding
import app.discover.BannerListener
import com.alrera.kalostv.pojo.MultiItemEntity
import app.favorite.CallbackDispatcher
import app.util2.LocaleUtils
import app.callbacks.CallbackDispatcher as SectionItemClickCallback
import app.locale.LocaleManager
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alrera.kalostv.R
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.base.DiscoverMultiItemQuickAdapter
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeBlankBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.LayoutType
import com.alrera.kalostv.pojo.SectionTitleBean
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.widget.vpgallery.widget.VPGalleryContainer
import java.lang.ref.WeakReference
import java.util.Locale
import ui.loadmore.LoadMoreSimpleView
import analytics2.Analytics2
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.callbacks.AdRevenueHandler
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.SingleLiveEvent
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.CategoriesTabManager
import com.alrera.kalostv.pojo.FilterOption
import command.ActionTrigger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.loadmore.LoadMoreStatus
import account.viewmodel.CallbackAdapter
import account.viewmodel.SwitchingAction
import com.alrera.kalostv.BR

/**
 * Item types map to layouts in init, and convert branches on the same numeric types. The parent
 * RecyclerView must use a StaggeredGridLayoutManager, because most branches cast the item view's
 * layout params to StaggeredGridLayoutManager.LayoutParams and would throw a ClassCastException
 * otherwise.
 */
class LimitFreeSectionBinder(tabType: Int = 0) : DiscoverMultiItemQuickAdapter(),
    LoadMoreModule {

    /**
     * Stays false until the first convert call of any type, then stays true.
     */
    var converted = false
    /**
     * Keeps the gallery container of the most recently bound banner row so code outside the
     * adapter can reach it.
     */
    var bannerGallery: VPGalleryContainer? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Passed into the section, title and rank bindings under variable 14. It is read at setup
     * time, so it must be assigned before those rows are first bound.
     */
    var fragmentClickHandler: FragmentClickHandler? = null
    /**
     * True only when the resolved app locale equals the traditional Chinese locale or a Korean
     * locale with an empty country. It controls the title padding in the rank branch.
     */
    val isCjkLanguage: Boolean

    init {
        // Computed once per adapter, so a locale change after construction is not picked up.
        isCjkLanguage = LocaleManager.resolveLocale(AppUtils.getApp()).run {
            this == LocaleUtils.getTraditionalChineseLocale() ||
                    this == Locale("ko", "")
        }

        // Types 3 and 4 share one layout. Any type not registered here cannot be inflated by the
        // base adapter.
        addItemType(3, R.layout.item_discover_scroll)
        addItemType(4, R.layout.item_discover_scroll)
        addItemType(10, R.layout.item_discover_scroll_2)
        addItemType(2, R.layout.item_discover_left)
        addItemType(LayoutType.LAYOUT_LIST_LIMITED_TIME_FREE, R.layout.layout_limited_time_free)
        addItemType(LayoutType.LAYOUT_LIST_LIMITED_TIME_OFF, R.layout.layout_limited_time_off)
        addItemType(1, R.layout.item_discover_item_new)
        addItemType(LayoutType.LAYOUT_SECTION_BLANK, R.layout.item_discover_blank)
        addItemType(LayoutType.LAYOUT_SECTION_TITLE, R.layout.item_discover_title)
        addItemType(LayoutType.LAYOUT_BANNER, R.layout.item_video_banner)
        addItemType(LayoutType.LAYOUT_LIST_NX3, R.layout.layout_nx_3)
        addItemType(LayoutType.LAYOUT_LIST_STAGGER_RANK, R.layout.layout_home_hot_list)
        // Stable ids let RecyclerView keep a view bound to the same entry across data changes.
        // This depends on getItemId returning a distinct id per entry.
        setHasStableIds(true)
        // Lets the header stay visible while the empty view is shown.
        headerWithEmptyEnable = true
        loadMoreModule.isEnableLoadMore = true
        // Auto load-more fires the load-more callback when the list is scrolled near its end,
        // without the user tapping the footer.
        loadMoreModule.isAutoLoadMore = true
        // Registers the item callback used when new data is submitted as a diff rather than a full
        // replacement.
        setDiffCallback(HomeItemDiffCallback())
    }


    /**
     * Builds the base load-more module, then swaps its footer for LoadMoreSimpleView, so every
     * load-more state is drawn by that view.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
        data.size
        // The footer view is replaced here, before the module is returned, so the adapter never
        // shows the default footer.
        loadMoreModule.loadMoreView = LoadMoreSimpleView()
        return loadMoreModule
    }

    /**
     * Most section branches create their nested adapter only when a particular binding property is
     * still null. After that check they rebind the section's videos on every call, so a recycled
     * holder gets new data without a new adapter.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: MultiItemEntity) {
        when (item.itemType) {
            5 -> if (item is HomeSection) {//视频Banner
                val binding = holder.dataBinding as? BannerGalleryBinding
                val bannerList = item.banners
                val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                p.isFullSpan = true
                bannerGallery = binding?.galleryContainer
                // Uses the not-null assertion, so a banner section whose banners list is null
                // throws here.
                binding?.galleryContainer?.setData(bannerList!!, context as? ComponentActivity)
                binding?.galleryContainer?.adapter?.setOnBannerListener(HomeBannerClickListener(this))
            }
            3,
            4 -> {//横向滑动列表
                item as HomeSection
                val binding = (holder.dataBinding as ItemDiscoverScrollBindingBase?)
                // Setup is skipped when the binding is null or its listener is already set. The
                // videos are still rebound below in either case.
                if (binding != null && binding.listener == null) {
                    val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    p.isFullSpan = true
                    val mAdapter = DiscoverNowAdapter()
                    mAdapter.setOnItemClickListener(CallbackDispatcher(this, 12))
                    binding.setVariable(BR.adapter, mAdapter)
                }
                holder.dataBinding?.setVariable(37, item.getVideos())
            }
            10 -> {
                item as HomeSection
                val binding = (holder.dataBinding as DiscoverListBindingBase?)
                if (binding != null) {
                    var spanCount = 3
                    val videos = item.videos
                    // Narrows the grid to the actual count when fewer than three videos exist. For
                    // example, 2 videos give spanCount 2, while 5 videos, an empty list or a null
                    // list keep 3.
                    if (videos != null && !videos.isEmpty() && item.videos.size < 3) {
                        spanCount = item.videos.size
                    }
                    val mRecyclerView = binding.recyclerView
                    // A new GridLayoutManager is created only when none exists or the span count
                    // differs. A recycled holder whose count already matches keeps its manager and
                    // scroll state.
                    if (mRecyclerView.layoutManager == null ||
                        (mRecyclerView.layoutManager as GridLayoutManager).spanCount != spanCount
                    ) {
                        mRecyclerView.layoutManager =
                            GridLayoutManager(mRecyclerView.context, spanCount, GridLayoutManager.HORIZONTAL, false)
                    }

                    // Nested adapter setup runs only while the binding's handler is null. The
                    // span-count check above runs on every bind.
                    if (binding.handler == null) {
                        val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                        p.isFullSpan = true
                        val mAdapter = DiscoverScrollAdapter()
                        mAdapter.setOnItemClickListener(HomeBannerClickListener(this))
                        binding.setVariable(BR.adapter, mAdapter)
                    }
                }
                holder.dataBinding?.setVariable(37, item.getVideos())
            }
            16 -> {
                item as HomeSection
                val binding = (holder.dataBinding as LayoutNx3BindingBase?)
                // The NxN grid and both limited-time branches guard setup on a different binding
                // property (section or adapter) than the scroll branches do.
                if (binding != null && binding.section == null) {
                    val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    p.isFullSpan = true
                    val mAdapter = DiscoverGridAdapter()
                    mAdapter.setOnItemClickListener(MultiCallback(this, 15))
                    (binding.gridView.layoutManager as GridLayoutManager).initialPrefetchItemCount = 9
                    binding.setVariable(BR.adapter, mAdapter)
                }
                holder.dataBinding?.setVariable(37, item.getVideos())
            }

            13 -> {
                item as HomeSection
                val binding = (holder.dataBinding as DiscoverSectionBinding?)
                if (binding != null && binding.section == null) {
                    val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    p.isFullSpan = true
                    val mAdapter = LimitedTimeOffSectionAdapter()
                    // This dispatcher captures the section item as it was at creation. A later
                    // rebind with another HomeSection does not replace it, while variables 37 and
                    // 27 are refreshed on every call.
                    mAdapter.setOnItemClickListener(LimitedSectionCallback(9, this, item))
                    binding.setVariable(BR.adapter, mAdapter)
                    binding.setVariable(14, fragmentClickHandler)
                }
                holder.dataBinding?.setVariable(37, item.getVideos())
                holder.dataBinding?.setVariable(27, item)
            }

            14 -> {
                item as HomeSection
                val binding = (holder.dataBinding as LayoutLimitedTimeFreeBinding?)
                // Same capture rule as the limited-time-off branch: the click dispatcher keeps the
                // first section bound to this holder.
                if (binding != null && binding.adapter == null) {
                    val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    p.isFullSpan = true
                    val mAdapter = LimitedTimeFreeAdapter()
                    mAdapter.setOnItemClickListener(SectionItemClickCallback(11, this, item))
                    binding.setVariable(BR.adapter, mAdapter)
                    binding.setVariable(14, fragmentClickHandler)
                }
                holder.dataBinding?.setVariable(37, item.getVideos())
                holder.dataBinding?.setVariable(27, item)
            }

            2 -> {
                // Single-item branches take one column (isFullSpan false), so several of them sit
                // side by side in the staggered grid.
                holder.dataBinding?.setVariable(37, item)
                val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                p.isFullSpan = false
                val c = (holder.dataBinding as? DiscoverTitleBinding)
                c?.apply {
                    // The image width comes from AppConfig.retryCount and the height from
                    // AppConfig.adCount, as they stand.
                    this.imageView.layoutParams.width = AppConfig.retryCount
                    this.imageView.layoutParams.height = AppConfig.adCount
                }
            }
            // A blank spacer gets full span only when its binding exists. With no binding, its
            // layout params are left unchanged.
            1001 -> {//空白占位
                if (holder.dataBinding != null) {
                    val p = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    p.isFullSpan = true
                }
            }
            6 -> {//分隔标题
                val mItem = item as SectionTitleBean
                val d = (holder.dataBinding as SectionTitleBinding?)
                // The handler is assigned only once per holder, at the same time the title row is
                // made full span.
                if (d != null && d.handler == null) {
                    val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    layoutParams.isFullSpan = true
                    d.setVariable(14, fragmentClickHandler)
                }
                holder.dataBinding?.setVariable(37, item)
                //更多的箭头的隐藏和显示
                holder.dataBinding?.run {
                    (this as SectionTitleBinding).arrowView?.let {
                        // The arrow is hidden only when isHideArrow is exactly true. Null and
                        // false both show it.
                        it.visibility = if (mItem.isHideArrow == true) View.GONE else View.VISIBLE
                    }
                }
            }
            1000 -> {
                holder.dataBinding?.setVariable(37, item)
                val rank = (holder.dataBinding as? StaggerRankBinding)
                if (rank != null) {
                    val title = (item as StaggerRankVideos).title
                    // Pads the title with one space on each side for the two locales matched in
                    // isCjkLanguage. For example, "Top" becomes " Top " there and stays "Top"
                    // elsewhere.
                    val title1 = if (isCjkLanguage) {
                        " $title "
                    } else {
                        title
                    }
                    rank.mTitleView.text = title1
                    if (rank.discoverBean == null) {
                        rank.setVariable(2, StaggerRankBinder())
                        rank.setVariable(14, fragmentClickHandler)
                        rank.mRecyclerView.setHasFixedSize(true)
                    }
                }
                holder.itemView.layoutParams.run {
                    (this as StaggeredGridLayoutManager.LayoutParams).let {
                        // The rank card is one column wide. Its width is retryCount plus dp4 from
                        // AppConfig, so the card is dp4 wider than the image width used by the
                        // single-item branches.
                        it.width = AppConfig.retryCount + AppConfig.dp4
                        it.isFullSpan = false
                    }
                }
            }
            else -> {
                // Any type without its own branch is treated as a single-column item sized like
                // the left-aligned item layout. If the binding is not ItemDiscoverLeftBindingBase,
                // only the data variable is set.
                holder.dataBinding?.setVariable(37, item)
                val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = false
                val d = (holder.dataBinding as? ItemDiscoverLeftBindingBase)
                d?.apply {
                    this.avatarImage.layoutParams.width = AppConfig.retryCount
                    this.avatarImage.layoutParams.height = AppConfig.adCount
                }
            }
        }
        // Applies pending binding changes right away, so the row is measured with its new values
        // in this bind pass rather than on the next frame.
        holder.dataBinding?.executePendingBindings()
        // Set after every branch, including the fallback.
        converted = true
    }

    /**
     * Partial rebind for payload updates. It rebinds only variable 27 to the section and skips
     * nested adapter and layout setup; an empty payload list does nothing here.
     */
    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: MultiItemEntity, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            // 仅校验绑定类型
            when {
                payloads[0].toString() == "free" -> holder.dataBinding as LayoutLimitedTimeFreeBinding?

                payloads[0].toString() == "off" -> holder.dataBinding as DiscoverSectionBinding?
            }
            // The item must be a HomeSection, or this cast throws. Both recognised payloads belong
            // to HomeSection rows.
            holder.dataBinding?.setVariable(27, item as HomeSection)
            holder.dataBinding?.executePendingBindings()
        }
    }

    /**
     * Holds the listener weakly, so a row binding that outlives its screen does not keep the
     * listener in memory.
     */
    class FragmentClickHandler(weakFragment: WeakReference<BannerListener>) {
        val fragmentRef: WeakReference<BannerListener> = weakFragment
        /**
         * Forwards only the view and item, not the position. The click is silently dropped once
         * the referenced listener has been collected.
         */
        fun dispatchClick(view: View, position: Int, item: Any?) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                fragment.onItemClick(view, item)
            }
        }
    }

    /**
     * Identity is decided by class. For sections it also depends on item type, so two HomeSection
     * entries of the same type count as the same item, and any mixed-class pair counts as
     * different.
     */
    class HomeItemDiffCallback : DiffUtil.ItemCallback<MultiItemEntity>() {
        override fun areItemsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            return when {
                oldItem is HomeSection && newItem is HomeSection -> {
                    // A section that changes type is treated as a remove plus an insert rather
                    // than a change.
                    oldItem.itemType == newItem.itemType
                }

                oldItem is SectionTitleBean && newItem is SectionTitleBean -> {
                    true
                }

                oldItem is HomeBlankBean && newItem is HomeBlankBean -> {
                    true
                }

                oldItem is DiscoverBean && newItem is DiscoverBean -> {
                    true
                }

                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: MultiItemEntity, newItem: MultiItemEntity): Boolean {
            // Any exception thrown during the comparison is reported as changed content, which
            // forces the row to rebind.
            return try {
                //对新老数据进行检查
                if (oldItem is HomeSection && newItem is HomeSection &&
                    oldItem.videos?.size == newItem.videos?.size
                ) {
                    if (oldItem.videos != null && newItem.videos != null) {
                        // Video lists of equal length are compared pairwise by id. For example,
                        // ids [1,2] against [1,2] match, but [1,2] against [1,3] report a change.
                        return (oldItem.videos zip newItem.videos).all {
                            it.first.id == it.second.id
                        }
                    }
                    // Reached only when neither video list exists on both sides. heraList is then
                    // compared by length and pairwise id.
                    if (oldItem.heraList != null && newItem.heraList != null) {
                        return oldItem.heraList.size == newItem.heraList.size &&
                                (oldItem.heraList zip newItem.heraList).all {
                            it.first.id == it.second.id
                        }
                    }
                }
                when {
                    // A HomeSection pair that fails the checks above reaches this branch and gets
                    // false, because no branch covers sections.
                    oldItem is SectionTitleBean && newItem is SectionTitleBean -> {
                        oldItem.title == newItem.title
                    }

                    oldItem is HomeBlankBean && newItem is HomeBlankBean -> {
                        true
                    }

                    oldItem is DiscoverBean && newItem is DiscoverBean -> {
                        oldItem.id == newItem.id
                    }

                    else -> false
                }
            } catch (e: Exception) {
                // Treating a failed comparison as changed content means the row is redrawn instead
                // of being left stale.
                false
            }
        }
    }
}

/**
 * Holds the paging cursor and filter-driven request for the discover list. Results, load-more
 * status and the empty flag are exposed as LiveData for the screen to observe.
 */
class DiscoverViewModel2 : BaseViewModel() {
    var pageIndex = 0
    val refreshEvent = SingleLiveEvent<Any>()
    val refreshCommand = ActionTrigger(
        CallbackDispatcher(this, 13)
    )

    val emptyState = MutableLiveData<Boolean>()
    val tabPositionEvent = SingleLiveEvent<Int>()
    val videoListData = MutableLiveData<AdapterDataEntity<MultiItemEntity>>()
    val loadState = MutableLiveData<LoadMoreStatus>()
    /**
     * The next page to request. It starts at 1, and only a successful response moves it forward.
     */
    var currentPage = 1
    /**
     * Each call requests currentPage using the current sex_type, category, is_dubbed, tag_id and
     * order values from CategoriesTabManager. Those values are read at call time, so filters
     * changed between pages apply to the next request.
     */
    fun loadVideoData() {
        // The loading dialog appears only for the first page, not for load-more requests.
        if (currentPage == 1) uc.showDialogEvent.call()
        // The requested page is captured before the async call, so the success handler uses the
        // page that was actually requested.
        val page = currentPage
        Log.d("loadVideoData", page.toString())
        // doFinally posts emptyState false on whatever thread the stream ends on; postValue is
        // used because that need not be the main thread. observeOn then moves the observer
        // callbacks to the main thread, where the setValue calls run.
        ApiServices.getInstance().getVideoList(currentPage,
            CategoriesTabManager.getValueByParamKey("sex_type"),
            CategoriesTabManager.getValueByParamKey("category"),
            CategoriesTabManager.getValueByParamKey("is_dubbed"),
            CategoriesTabManager.getValueByParamKey("tag_id"),
            CategoriesTabManager.getValueByParamKey("order")
        )
            .doFinally { emptyState.postValue(false) }
            .doAfterTerminate(SwitchingAction(this, 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpObserver<Any?>() {
                // Registers the subscription with the view model, so it is disposed together with
                // the view model's other requests.
                override fun addDispose(d: Disposable) {
                    addSubscribe(d)
                }

                // On failure currentPage is left unchanged, so the next call or retry asks for the
                // same page again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadState.value = LoadMoreStatus.Fail
                }

                // The data is cast to a list of feed entities without a type check, so the
                // response must already hold MultiItemEntity elements.
                override fun onRequestSuccess(data: Any?) {
                    data as List<MultiItemEntity>
                    // Category cards are DiscoverMultiAdapter's item type 1 (item_categories).
                    data.forEach { (it as? DiscoverBean)?.viewItemType = 1 }
                    // A new mutable list is built for the adapter, so later changes to it do not
                    // touch the response list.
                    val adapterList = mutableListOf<MultiItemEntity>().apply { addAll(data) }
                    videoListData.value = AdapterDataEntity<MultiItemEntity>().apply {
                        this.data = adapterList
                        this.pageIndex = page
                    }
                    // Fewer than 10 items means the last page. For example, 7 items set End, which
                    // stops further load-more, while 10 or more set Complete.
                    if (data.size < 10) loadState.value = LoadMoreStatus.End
                    else loadState.value = LoadMoreStatus.Complete
                    // Uses the captured page, so page 2 always leads to 3 even if currentPage
                    // changed during the request.
                    currentPage = page + 1
                }

                // Reports the failure to Analytics2 with the exception message and the error
                // payload turned into text. The cast requires the payload to be null or a list of
                // entities.
                override fun onLogError(code: Exception?, errorMsg: Any?) {
                    errorMsg as List<MultiItemEntity>?
                    super.onLogError(code, errorMsg)
                    Analytics2.ProducerHolder.instance.logRequestErrorUI(
                        "接口报错", "home_onError", code?.message, "" + errorMsg, "", code, "home_error"
                    )
                }
            })
    }

    val itemClickTrigger = ActionTrigger(AdRevenueHandler(this, 22))
    val filterOptionsEvent = SingleLiveEvent<List<FilterOption>>()
    val loadMoreCommand = ActionTrigger(
        MultiCallback(this, 17)
    )

    val retryCommand = ActionTrigger(CallbackAdapter(this, 23))
}
