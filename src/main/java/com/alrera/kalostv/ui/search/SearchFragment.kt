/*
 * Runs a search screen. Typed text, the keyboard's search key, tapped tags and history entries all
 * lead to searches. Two adapters list the suggestion and result words and the recommended videos,
 * and a hint rotates through recommended keywords. Text goes through two debounced streams: a 600
 * ms one that sends the request and toggles the clear button and list, and a 5 s one that logs
 * only the first input. Flags shared with the view model (ignoreTextChange, skipNextSearch,
 * isRecommendSearch, lastPollTime) decide whether a change searches and how long from first input
 * to a click is reported.
 */
package com.alrera.kalostv.ui.search

import analytics.EventLogger
import analytics2.Analytics2
import app.callbacks.AdRevenueHandler
import analytics2.AppConfig
import app.databinding.DiscoverItemBinding3
import app.databinding.SearchFragmentBinding
import ui.loadmore.LoadMoreTvEndView
import app.loadmore.LoadMoreStatus
import app.ui.common.MultiListener
import app.ui.common.ServiceObserver
import app.ui.common.ViewModelHttpObserver
import app.ui.common.ViewModelObserver
import app.util2.ExposureReporter
import app.util2.DisplayTextUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.home.SearchResultObserver
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.SearchBookBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import com.alrera.kalostv.BR

/**
 * vm and binding are nullable here, so most calls go through ?. while some handlers use !! and
 * expect both to exist.
 */
class SearchFragment : BaseFragment<SearchFragmentBinding, SearchViewModel>() {

    /**
     * Set by the 600 ms handler only when text reaches the request step; onItemSelected reports
     * it, using an empty string while it is null.
     */
    private var searchKeyword: String? = null                              // 搜索关键词
    /**
     * Set by performSearch and performSearchAndShow so the next non-empty debounced change is
     * dropped once rather than sending a second request; that change resets it.
     */
    private var ignoreTextChange: Boolean = false
    /**
     * Holds the editor-action and text-change subscriptions; onDestroyView clears it so they stop
     * with the view.
     */
    private val viewDisposables = CompositeDisposable()

    /** 配置数据绑定，提供 ViewModel、Adapter 和点击事件处理器。 */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(
            R.layout.fragment_search,
            87
        )
            .addBindingParam(BR.adapter, SearchWordsAdapter())
            .addBindingParam(6, discoverAdapter)
            .addBindingParam(BR.click, ClickHandler())


    private val discoverAdapter = SearchResultAdapter()// 数据适配器

    /** 初始化输入框、点击与数据监听。 */
    override fun initListeners() {
        toggleSoftInput()

        // -1 means no video was requested; onSearchResultsLoaded looks for this id among the
        // results to pick where keyword rotation starts.
        vm?.pendingIndex = arguments?.getInt("video_id", -1) ?: -1
        binding?.run {
            searchInput.requestFocus()
        }
        binding?.searchInput?.setOnClickListener {
            onSearchFocusChanged(it)
        }
        // Every observer is tied to viewLifecycleOwner, so it stops with the view; tag clicks
        // search with first argument false, history clicks with true.
        vm?.searchResult?.observe(viewLifecycleOwner) { onSearchResultsLoaded(it) }
        vm?.keywordEvent?.observe(viewLifecycleOwner) { onKeywordChanged(it) }
        vm!!.tagNameEvent.observe(viewLifecycleOwner) { performSearch(it) }
        vm!!.historyClickEvent.observe(viewLifecycleOwner) { performSearchAndShow(it) }
        vm?.bookClickEvent?.observe(viewLifecycleOwner) { }
        vm?.loadingEvent?.observe(viewLifecycleOwner) { onLoadingStateChanged(it) }
        // Any new page data shows the list; the blank-text branch below hides it again.
        vm?.searchPageData?.observe(viewLifecycleOwner) {
            binding?.resultRecycler?.visibility = View.VISIBLE
        }
        vm?.scrollEvent?.observe(viewLifecycleOwner) { scheduleDelayedAction() }
        // The action id arrives untyped, hence the Number cast; only the search action hides the
        // cursor and runs a page-1 search.
        binding?.searchInput?.editorActions()?.subscribe(object : Consumer<Any> {
            override fun accept(t: Any) {
                val actionId = (t as Number).toInt()
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding?.searchInput?.isCursorVisible = false
                    vm?.startPolling()
                    vm?.pageIndex = 1
                    vm?.search(false, true)
                }
            }
        })?.let { viewDisposables.add(it) }
        // Reports only the first settled input per view model: hasReportedInput is set even when
        // that first text is empty, so in that case nothing is ever reported.
        binding?.searchInput?.textChanges()?.skipInitialValue()?.debounce(5, TimeUnit.SECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    val it = t as CharSequence
                    vm?.run {
                        val text = it.toString()
                        // 只上报第一次输入
                        if (!hasReportedInput) {
                            hasReportedInput = true
                            if (!TextUtils.isEmpty(text)) {
                                EventLogger.trackers.trackStringEvent(text)
                            }
                        }
                    }
                }
            })?.let { viewDisposables.add(it) }
        // Main search path: each pause in typing runs the checks below in order, and only text
        // that passes all of them sends a page-1 request.
        binding?.searchInput?.textChanges()?.skipInitialValue()?.debounce(600, TimeUnit.MILLISECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Consumer<Any> {
                override fun accept(t: Any) {
                    val keyword = t as CharSequence
                    vm?.run {
                        // Timing starts at the first debounced change and stays fixed until
                        // onItemSelected resets lastPollTime and this flag.
                        if (!isRecommendSearch) {
                            isRecommendSearch = true
                            lastPollTime = System.currentTimeMillis()
                        }
                    }
                    // Blank or whitespace-only text clears the page data and hides the clear
                    // button and list, but only while the clear button is showing, so repeated
                    // blank changes do nothing.
                    if (DisplayTextUtils.isEmpty(keyword.toString().trim())) {
                        if (binding?.clearButton?.visibility == View.VISIBLE) {
                            vm?.searchPageData?.value = AdapterDataEntity()
                            binding?.clearButton?.visibility = View.INVISIBLE
                            binding?.resultRecycler?.visibility = View.GONE
                        }
                        return
                    }
                    // The page is reset to 1 even when a flag below then drops this change.
                    vm?.pageIndex = 1
                    if (binding?.clearButton?.visibility != View.VISIBLE) {
                        binding?.clearButton?.visibility = View.VISIBLE
                    }
                    // Dropped after the clear button is shown, so the keyword set by performSearch
                    // still shows the button without triggering a request.
                    if (ignoreTextChange) {
                        ignoreTextChange = false
                        return
                    }
                    searchKeyword = keyword.toString()
                    val text = searchKeyword
                    vm?.run {
                        // One-shot flag held by the view model and reset here.
                        if (skipNextSearch) {
                            skipNextSearch = false
                            return
                        }
                        // 与上一次搜索词相同则不重复请求
                        if (lastKeyword.isNotEmpty() && lastKeyword == text) {
                            // Clearing lastKeyword means only the first repeat is skipped: after
                            // "cat" is skipped once, typing "cat" again sends a request.
                            lastKeyword = ""
                            return
                        }
                        // Results go to SearchResultObserver for page 1; text was just assigned
                        // from keyword, so the !! holds.
                        ApiServices.getInstance().searchBook(text, 1, true)
                            .subscribe(SearchResultObserver(this, text!!, 1))
                    }
                }
            })?.let { viewDisposables.add(it) }
        // Values from scrollPositionData go to onItemSelected, which acts only on SearchBookBean
        // or DiscoverBean.
        vm?.scrollPositionData?.observe(viewLifecycleOwner, Observer { onItemSelected(it) })
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before base teardown; the keyboard is hidden and the shared
        // exposure cache emptied.
        viewDisposables.clear()
        super.onDestroyView()
        hideSoftInput()
        ExposureReporter.getExposureCache().clear()
    }

    private fun onLoadingStateChanged(isLoading: Boolean) {
    }


    /** 打开播放页，并上报从开始输入到点击的耗时。 */
    fun onItemSelected(o: Any?) {
        if (o == null) return
        if (o is SearchBookBean) {
            // The player opens before timing is checked, so the report never blocks the click.
            openVideoPlayer(
                o.id, type = o.isPasswordAttr, lock_id = o.passwordAttrLinkId,
                first_cover = o.bookUrl, isModule = false
            )
            val videoId = o.id
            // lastPollTime 0 means no debounced change started timing, so nothing is reported.
            if (0L == vm?.lastPollTime) {
                return
            }
            // Example: a first change at 10,000 ms and a click at 17,500 ms give 7,500 ms, which
            // integer division turns into 7 seconds.
            val pollTimeMillis = System.currentTimeMillis() - vm?.lastPollTime!!
            val pollSeconds = pollTimeMillis / 1000
            // Resetting both values lets the next debounced change start fresh timing.
            vm?.lastPollTime = 0L
            vm?.isRecommendSearch = false
            EventLogger.trackers.trackValStrEvent(searchKeyword ?: "", videoId, pollSeconds.toInt())
        } else if (o is DiscoverBean) {
            // The DiscoverBean is passed as moduleVideo so openVideoPlayer can set the module
            // source and check isSearchEmpty.
            openVideoPlayer(o.id, first_cover = o.bookUrl, moduleVideo = o, isModule = true)
        }
    }

    /** 数据为空时提示默认搜索文案，否则定位要轮播的推荐词。 */
    private fun onSearchResultsLoaded(it: AdapterDataEntity<*>) {
        // Null or empty data shows the default hint with the second argument false.
        if (it.data == null || it.data!!.isEmpty()) {
            mBinding?.hintLayout?.showHint(getString(R.string.search_hint), false)
        } else {
            vm?.apply {
                dataSize = it.data!!.size
                val index = pendingIndex
                val value = searchResult
                if (index != -1) {
                    // Looks for the result whose id equals pendingIndex; without a match
                    // lastPollIndex keeps its earlier value, which the check below bounds.
                    for (entity in 0 until dataSize) {
                        val bean = value.value!!.data!![entity] as DiscoverBean
                        if (bean.id == pendingIndex) {
                            lastPollIndex = entity
                            break
                        }
                    }
                }
                // With no requested video, no match, or an index outside the list, rotation starts
                // from the first result.
                if (pendingIndex == -1 || lastPollIndex == -1 || lastPollIndex >= dataSize) {
                    lastPollIndex = 0
                }
                // postValue hands the chosen name to onKeywordChanged asynchronously.
                currentPollIndex = lastPollIndex
                keywordEvent.postValue((value.value!!.data!![lastPollIndex] as DiscoverBean).bookName)
            }
        }

    }

    /** 在输入框中展示推荐关键词。 */
    fun onKeywordChanged(it: String) {
        // Uses the current isPollingActive (true if vm is null) and then sets it true, so false
        // reaches showHint only once after onSearchFocusChanged clears it.
        mBinding?.hintLayout?.showHint(
            it,
            vm?.isPollingActive ?: true
        )
        vm?.isPollingActive = true
    }


    /** 首页时延迟一秒上报搜索词曝光。 */
    private fun scheduleDelayedAction() {
        // Only page 1 schedules the report, posted one second later on the list view's queue.
        if (vm?.pageIndex == 1) {
            mBinding?.resultRecycler?.postDelayed(
                { reportSearchExposureIfVisible() }, 1000
            )
        }
    }


    /** 加载搜索历史、推荐标签、模块推荐和搜索推荐视频。 */
    override fun processLogic() {
        vm?.let {
            it.historyList.value = SearchViewModel.getHistoryList() as List<String>?
        }
        vm?.let {
            // doFinally clears the flag when the tag request ends, whether it succeeds or fails.
            it.isRequestingTags = true
            ApiServices.getInstance().getRecommendTag().doFinally { it.isRequestingTags = false }
                .subscribe(ServiceObserver(it, 5))
        }
        vm?.let {
            // Only page 1 switches loadState to Loading.
            it.isModuleLoading.value = true
            if (it.pageIndex == 1) {
                it.loadState.value = LoadMoreStatus.Loading
            }
            ApiServices.getInstance().getModuleRecommend(2).subscribe(ViewModelObserver(it, 4))
        }
        vm?.let {
            ApiServices.getInstance().getSearchRecommendVideo().subscribe(ViewModelHttpObserver(it, 3))
        }
    }


    inner class ClickHandler

    /** 跳转播放页，并携带推荐来源与埋点参数。 */
    private fun openVideoPlayer(
        videoId: Int,
        type: Int = 0,
        lock_id: Int = 0,
        first_cover: String?,
        moduleVideo: DiscoverBean? = null,
        isModule: Boolean = false
    ) {
        // Builds two sets of data: bundle extras for the player and adBuriedData for tracking. The
        // lock id is added only when type is 1.
        val bundle = Bundle()
        bundle.putInt("video_id", videoId)
        if (type == 1) bundle.putInt("password_attr_link_id", lock_id)
        var searchRecommendType = "search"
        var searchRecommendId = 0
        val adBuriedData = HashMap<String, Any>()
        adBuriedData["video_id"] = videoId // 跳转播放页点击视频的ID
        // Module videos always carry recommend id 2 and pass their cover to the player.
        if (isModule) {
            adBuriedData["module_recommend_id"] = 2 //推荐模块 ID:2
            bundle.putString("recommend_type", "module")
            bundle.putInt("recommend_id", 2)
            bundle.putString("first_video_thumb", first_cover)
            AppConfig.playSource = "module_recommend"
        } else {
            // In this branch only tracking fields are set; the bundle gets no recommend_type or
            // recommend_id.
            if (vm?.recommendState == true) {
                adBuriedData["recommend_type"] =
                    "tag_search_show"//接口推荐的标签搜索视频
                adBuriedData["recommend_id"] = vm?.recommendId ?: 0
            } else {
                val label = binding?.hotWords as? SearchWordsAdapter
                // indexOfFirst gives -1 when no word has this id, and getOrNull(-1) then gives
                // null, so the type stays "search".
                val index = label?.data?.indexOfFirst {
                    it.id == videoId
                }
                // Type 11 is the associate-words layout registered in SearchWordsAdapter.
                if (label?.data?.getOrNull(index ?: -1)?.itemType == 11) {
                    searchRecommendType = "associate"
                }
                bundle.putString("recommend_type", searchRecommendType)
                bundle.putInt("recommend_id", index ?: searchRecommendId)
                adBuriedData["display_search_index"] = index ?: 0
                adBuriedData["search_type"] = searchRecommendType
                adBuriedData["search_content"] = vm?.lastKeyword ?: ""
            }
            AppConfig.playSource = "search"
        }
        // Checked after both branches, so it applies whenever the passed DiscoverBean reports an
        // empty search.
        if (moduleVideo?.isSearchEmpty() == true) {
            adBuriedData["module_recommend_id"] = 23//推荐模块:搜索为空 返回的猜你喜欢
        }
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent, VideoPlayerActivity::class.java, adBuriedData)
    }

    /** 以指定关键词发起搜索。 */
    private fun performSearch(keyword: String) {
        // Set first so the debounced handler drops the change caused by this keyword.
        ignoreTextChange = true
        binding!!.searchInput.isCursorVisible = false
        vm?.startPolling()
        vm!!.currentKeyword.setValue(keyword)
        binding!!.clearButton.visibility = View.VISIBLE
        vm!!.pageIndex = 1
        vm!!.search(false, false)
    }

    /** 以指定关键词发起搜索，首个搜索参数为 true。 */
    private fun performSearchAndShow(keyword: String) {
        ignoreTextChange = true
        binding!!.searchInput.isCursorVisible = false
        vm?.startPolling()
        vm!!.currentKeyword.setValue(keyword)
        binding!!.clearButton.visibility = View.VISIBLE
        vm!!.pageIndex = 1
        // Differs from performSearch only in the first search argument.
        vm!!.search(true, false)
    }

    /** 将焦点切回输入框并停止提示词轮播，便于用户继续输入。 */
    fun onSearchFocusChanged(it: View) {
        binding?.searchInput?.isCursorVisible = true
        vm?.let { blankText ->
            val disposable = blankText.timerDisposable
            // Stops a running rotation timer and keeps currentPollIndex as lastPollIndex;
            // isPollingActive false is then passed once by onKeywordChanged.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
                blankText.timerDisposable = null
                blankText.lastPollIndex = blankText.currentPollIndex
                blankText.isPollingActive = false
            }
        }
        it.requestFocus()
    }

    /**关键字曝光 */
    /** Exposes vm to the dispatchers that act for this screen. */
    fun searchViewModel(): SearchViewModel? = vm

    companion object {
        const val DEFAULT_VALUE = 0

        /** The delayed search-exposure report (task "trackSearchRvDisplay"). */
        @JvmStatic
        fun runSearchDelayed(fragment: SearchFragment) {
            // Static entry point for the same exposure report run by scheduleDelayedAction.
            fragment.reportSearchExposureIfVisible()
        }

        @JvmStatic
        fun getSearchViewModel(fragment: SearchFragment): SearchViewModel? = fragment.searchViewModel()
    }

    private fun reportSearchExposureIfVisible() {
        // Reports only once the list has a layout manager, with the hot-words adapter and the last
        // keyword (empty if none).
        if (mBinding?.resultRecycler?.layoutManager != null) {
            val adapter = binding?.hotWords as SearchWordsAdapter?
            ExposureReporter.reportSearchExposure(adapter, vm?.lastKeyword ?: "")
        }
    }

    /** 联想词与搜索结果列表适配器。 */
    inner class SearchWordsAdapter : BaseMultiItemQuickAdapter<SearchBookBean, BaseDataBindingHolder<ViewDataBinding>>(null),
        LoadMoreModule {
        init {
            // openVideoPlayer relies on type 11 to mark associate searches.
            addItemType(11, R.layout.item_search_associate_words)
            addItemType(12, R.layout.item_search_result_words)
            setOnItemClickListener(AdRevenueHandler(this@SearchFragment, 17))
            loadMoreModule.setOnLoadMoreListener(MultiListener(5, this, this@SearchFragment))
            // Auto load-more is on, but not when the list does not fill the page.
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            // Every load-more module this adapter creates uses LoadMoreTvEndView as its footer.
            return super.addLoadMoreModule(baseQuickAdapter).apply {
                loadMoreView = LoadMoreTvEndView()
            }
        }

        override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: SearchBookBean) {
            // Each row gets its item and the current keyword; executePendingBindings applies them
            // at once, and vm!! expects the view model to exist.
            holder.dataBinding!!.setVariable(
                37,
                item
            )
            holder.dataBinding!!.setVariable(
                62,
                vm!!.currentKeyword.value
            )
            holder.dataBinding!!.executePendingBindings()
            Log.d("search_convert", "convert")
        }

    }

    /** 推荐视频列表适配器。 */
    class SearchResultAdapter : BaseQuickAdapter<DiscoverBean?, BaseDataBindingHolder<DiscoverItemBinding3>>(R.layout.item_search_item),
        LoadMoreModule {

        override fun convert(holder: BaseDataBindingHolder<DiscoverItemBinding3>, item: DiscoverBean?) {
            // A null item is passed to the binding as it is.
            holder.dataBinding?.setItem(
                item
            )
            holder.dataBinding?.executePendingBindings()
        }

    }
}
