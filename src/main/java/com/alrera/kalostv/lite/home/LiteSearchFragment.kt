/*
 * Runs a search screen that turns typing in the search input into view-model updates and search
 * requests, and opens the video player when a result row is tapped. Keystrokes pass a 600 ms
 * debounce and then go through ApiServices with a SearchResultObserver. The keyboard's search key
 * and submitSearch reset pageIndex to 1 and call vm.search(true), and scrolling to the list end
 * calls vm.search(false). The fields suppressTextChange, lastKeyword and the view model's
 * lastRequestTime and isSearching are shared between the text streams, submitSearch and
 * onResultSelected. All input subscriptions are gathered in viewDisposables and disposed in
 * onDestroyView.
 */
package com.alrera.kalostv.lite.home

import ad.strategy.FeatureFlags
import com.alrera.kalostv.base.DiscoverMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.ViewDataBinding
import com.alrera.kalostv.pojo.MultiItemEntity
import analytics.EventLogger
import analytics2.AppConfig
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import app.databinding.LiteSearchBinding
import app.dialog.DispatchFunction
import app.dispatch2.ClickDispatcher
import app.favorite.CallbackDispatcher
import app.ui.common.LambdaDispatcher
import app.util2.DisplayTextUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.SearchBookBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import ui.loadmore.LoadMoreTvEndView
import com.alrera.kalostv.BR

/**
 * Lite search
 */
class LiteSearchFragment : BaseFragment<LiteSearchBinding?, LiteSearchViewModel?>() {
    /**
     * Untrimmed text of the latest debounced input that got past the suppress check; it labels the
     * timing event logged when a result is chosen.
     */
    var lastKeyword: String? = null
    /**
     * Set by submitSearch and cleared by the first non-empty debounced text change, which then
     * returns without sending its own request.
     */
    var suppressTextChange = false
    private val viewDisposables = CompositeDisposable()
    /**
     * Each call builds a new adapter and click handler and binds them, with the view model, as
     * layout variables.
     */
    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_lite_search, BR.viewModel).addBindingParam(BR.adapter, SearchWordsAdapter()).addBindingParam(BR.click, SearchBindingHandler())

    inner class SearchBindingHandler {
        @JvmField val fragment: LiteSearchFragment = this@LiteSearchFragment
        // Click handler bound to the layout; it declares no actions
    }

    fun openVideoPlayer(videoId: Int, passwordAttr: Int, passwordAttrLinkId: Int) {
        val bundle = Bundle()
        bundle.putInt("video_id", videoId)
        // Only a passwordAttr of 1 adds the link id; any other value, such as the 0 passed for
        // discover items, leaves it out.
        if (passwordAttr == 1) {
            bundle.putInt("password_attr_link_id", passwordAttrLinkId)
        }
        val intent = Intent(this.context, LiteVideoPlayerActivity::class.java)
        intent.putExtras(bundle)
        AppConfig.userName = "search"
        startActivity(intent, LiteVideoPlayerActivity::class.java, mapOf(Pair("video_id", videoId)))
    }

    override fun initListeners() {
        // The keyboard is shown and the input focused so typing can start as soon as the screen
        // opens.
        toggleSoftInput()
        binding?.searchInput?.requestFocus()
        binding?.searchInput?.setOnClickListener(ClickDispatcher(this, 7))
        vm!!.keywordEvent?.observe(viewLifecycleOwner, LambdaDispatcher(this, 10))
        vm?.loadingEvent?.observe(viewLifecycleOwner, DispatchFunction(this, 13))
        binding?.searchInput?.editorActions()?.subscribe { actionId: Int ->
            // The keyboard's search key starts a search from the first page
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding?.searchInput?.isCursorVisible = false
                vm?.pageIndex = 1
                vm?.search(true)
            }
        }?.let { viewDisposables.add(it) }
        // A slow 5 second debounce logs the keyword once typing pauses, but only while
        // isRequesting is false; this subscriber sets the flag to true, so later pauses log
        // nothing until something else clears it.
        binding?.searchInput?.textChanges()
                ?.skipInitialValue()
                ?.debounce(5, TimeUnit.SECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { charSequence: CharSequence ->
                    val model = vm
                    val keyword = charSequence.toString()
                    if (model != null && !model.isRequesting) {
                        model.isRequesting = true
                        if (!TextUtils.isEmpty(keyword)) {
                            EventLogger.trackers.trackStringEvent(keyword)
                        }
                    }
                }?.let { viewDisposables.add(it) }
        binding?.searchInput?.textChanges()
                ?.skipInitialValue()
                ?.debounce(600, TimeUnit.MILLISECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { charSequence: CharSequence ->
                    if (vm != null && !vm!!.isSearching) {
                        vm!!.isSearching = true
                        vm!!.lastRequestTime = System.currentTimeMillis()
                    }
                    // Trimming every char up to ' ' also strips control characters, so input made
                    // only of whitespace takes the empty branch below.
                    val trim = charSequence.toString().trim { it <= ' ' }
                    if (!DisplayTextUtils.isEmpty(trim)) {
                        if (vm != null) {
                            vm!!.pageIndex = 1
                        }
                        if (binding != null && binding!!.clearButton != null && binding!!.clearButton!!.visibility != View.VISIBLE) {
                            binding!!.clearButton!!.visibility = View.VISIBLE
                        }
                        // This check comes after the page reset and the clear-button update, so
                        // text written by submitSearch still gets those even though no request is
                        // sent here.
                        if (suppressTextChange) {
                            suppressTextChange = false
                            return@subscribe
                        }
                        // The query keeps the untrimmed text: "  abc " passes the check as "abc"
                        // but is sent as "  abc ".
                        lastKeyword = charSequence.toString()
                        if (vm != null) {
                            val keyword = lastKeyword ?: ""
                            // A non-empty view-model keyword equal to this text is a one-shot
                            // skip: it is cleared and no request goes out, so the next matching
                            // change does search.
                            if (!vm!!.lastKeyword.isEmpty() && vm!!.lastKeyword == keyword) {
                                vm!!.lastKeyword = ""
                                return@subscribe
                            }
                            vm!!.completeEvent.value = false
                            // Page 1 is requested directly here instead of through vm.search; the
                            // results go to SearchResultObserver together with the view model and
                            // keyword.
                            ApiServices.getInstance().searchBook(keyword, 1, true)
                                    .subscribe(SearchResultObserver(vm!!, keyword, 0))
                        }
                    } else if (binding != null && binding!!.clearButton != null && binding!!.clearButton!!.visibility == View.VISIBLE) {
                        // This branch runs only when the input has just become empty while the
                        // clear button is showing; if the button is already hidden, an empty input
                        // does nothing.
                        vm?.resultData?.value = AdapterDataEntity<MultiItemEntity>()
                        binding?.clearButton?.visibility = View.INVISIBLE
                        binding?.emptyText?.visibility = View.GONE
                    }
                }?.let { viewDisposables.add(it) }
        vm?.messageState?.observe(viewLifecycleOwner, CaseObserver(this, 0))
    }

    override fun onDestroyView() {
        // Disposing first keeps debounced callbacks, which read binding, from firing after the
        // view is gone; clear() leaves the composite usable when the view is created again.
        viewDisposables.clear()
        super.onDestroyView()
        hideSoftInput()
    }

    override fun processLogic() {
        if (mBinding != null)
            mBinding!!.hintLayout?.setHint(getString(R.string.search_hint), false)
        if (vm != null) vm!!.refreshSearchHistory()
    }

    /**
     * Type 11 rows use the associate-words layout and type 12 rows the result-words layout.
     * Reaching the end auto-loads the next page through search(false), but not when the list
     * doesn't fill the screen.
     */
    inner class SearchWordsAdapter : DiscoverMultiItemQuickAdapter(), LoadMoreModule {
        init {
            addItemType(11, R.layout.item_search_associate_words)
            addItemType(12, R.layout.item_search_result_words)
            setOnItemClickListener(CallbackDispatcher(this@LiteSearchFragment, 9))
            loadMoreModule.setOnLoadMoreListener { vm?.search(false) }
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }

        /**
         * The default load-more footer is replaced with a LoadMoreTvEndView.
         */
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            val loadMoreModule: BaseLoadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
            data.size
            loadMoreModule.loadMoreView = LoadMoreTvEndView()
            return loadMoreModule
        }

        /**
         * Every entity is cast to SearchBookBean whatever its item type, and vm and its keyword
         * must be non-null; executePendingBindings applies the variables at once so a recycled row
         * doesn't show old values.
         */
        override fun convert(baseViewHolder: BaseDataBindingHolder<ViewDataBinding>, entity: MultiItemEntity) {
            val binding: BaseDataBindingHolder<*> = baseViewHolder as BaseDataBindingHolder<*>
            binding.dataBinding?.setVariable(37, entity as SearchBookBean)
            binding.dataBinding?.setVariable(62, vm!!.keyword!!.value)
            binding.dataBinding?.executePendingBindings()
        }
    }

    companion object {
        const val START_PAGE = 0

        /**
         * Gives SearchHistoryDialogListener access to the fragment's view model.
         */
        @JvmStatic
        fun getViewModelOf(fragment: LiteSearchFragment): LiteSearchViewModel? = fragment.vm

        /**
         * A SearchBookBean opens the player with its password fields, a DiscoverBean opens it with
         * none, and null or any other type is ignored.
         */
        @JvmStatic
        fun onResultSelected(searchFragment: LiteSearchFragment, entity: Any?) {
            if (entity != null) {
                if (entity is SearchBookBean) {
                    searchFragment.openVideoPlayer(entity.id, entity.isPasswordAttr, entity.passwordAttrLinkId)
                    val contentId = entity.id
                    // A lastRequestTime of 0 means no timing is pending, so no event is logged.
                    // Otherwise elapsed milliseconds are divided down to whole seconds (12 999 ms
                    // gives 12), and the reset allows one event per search session.
                    if (!(searchFragment.vm != null && 0L == searchFragment.vm!!.lastRequestTime)) {
                        val timeCost = (System.currentTimeMillis() - searchFragment.vm!!.lastRequestTime) / 1000
                        searchFragment.vm?.lastRequestTime = 0L
                        searchFragment.vm?.isSearching = false
                        EventLogger.trackers.trackValStrEvent(searchFragment.lastKeyword ?: "", contentId, timeCost.toInt())
                    }
                } else if (entity is DiscoverBean) {
                    searchFragment.openVideoPlayer(entity.id, 0, 0)
                }
            }
        }



        /**
         * Needs binding, searchInput, clearButton and vm to be non-null. suppressTextChange is set
         * before the keyword is written, so the next debounced text change does not send a second
         * request next to search(true).
         */
        @JvmStatic
        fun submitSearch(searchFragment: LiteSearchFragment, text: String) {
            searchFragment.suppressTextChange = true
            searchFragment.binding!!.searchInput!!.isCursorVisible = false
            searchFragment.vm!!.keyword.value = text
            searchFragment.binding!!.clearButton!!.visibility = View.VISIBLE
            searchFragment.vm!!.pageIndex = 1
            searchFragment.vm!!.search(true)
        }
    }

}
