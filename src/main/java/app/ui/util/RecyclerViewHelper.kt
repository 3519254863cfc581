/*
 * Connects RecyclerViews to BaseQuickAdapter or BaseBindingAdapter instances and turns paged load
 * states into loading, error, empty and load-more views. The setup methods attach an adapter only
 * while the RecyclerView has none, and they clear its item animator. The update methods read the
 * adapter back from the RecyclerView, so setup must run first. AdapterDataEntity.pageIndex decides
 * whether a state is for the first page (index 0 or 1), which replaces the list and its empty
 * view, or for a later page, which appends data and drives the load-more footer. Item clicks,
 * retries, load-more requests and idle scrolls are reported through ActionTrigger instances.
 */
package app.ui.util

import analytics.EventLogger
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseBindingAdapter
import app.databinding.SearchEmptyRecommendBinding
import databinding.ViewNetworkErrorBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import command.ActionTrigger
import command.ItemClickEvent
import app.loadmore.LoadMoreStatus
import app.ui.SpaceItemDecoration
import app.util2.DimenUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.search.EmptySearchAdapter
import com.alrera.kalostv.ui.search.SearchFragment

/**
 * The adapters are cast to concrete type arguments such as BaseQuickAdapter<T, *> and
 * BaseQuickAdapter<Any?, *>, and these casts are not checked at run time.
 */
@Suppress("UNCHECKED_CAST")
object RecyclerViewHelper {

    /**
     * Unlike the other setup methods, this one reassigns rv.adapter on every call after handing
     * data to the adapter. A null adapter detaches the current one.
     */
    @JvmStatic
    fun setAdapterWithData(
        rv: RecyclerView,
        adapter: BaseBindingAdapter<Any, *>?,
        data: List<Any>?,
    ) {
        adapter?.setData(data)

        rv.itemAnimator = null
        rv.adapter = adapter
    }

    /**
     * Attaches the adapter once and diffs in the new data.
     */
    @JvmStatic
    fun <T> setupAdapterData(
        rv: androidx.recyclerview.widget.RecyclerView,
        adapter: BaseQuickAdapter<*, *>?,
        data: kotlin.collections.List<T>?,
    ) {

        // Attaching happens only once, so later calls leave rv.adapter unchanged and only push
        // data.
        if (rv.adapter == null) {
            rv.itemAnimator = null

            rv.adapter = adapter
        }

        // The list is copied into a new ArrayList before diffing, so the adapter never holds the
        // caller's list. Null data or a null adapter leaves the content unchanged.
        if (data != null && adapter != null){
            (adapter as BaseQuickAdapter<T, *>).setDiffNewData(ArrayList<T>(data))
        }

    }

    /**
     * Shows the loading, error or empty state and feeds paged data into the adapter.
     */
    @JvmStatic
    fun updateLoadState(
        rv: androidx.recyclerview.widget.RecyclerView,
        entity: com.alrera.kalostv.pojo.AdapterDataEntity<*>?,
        state: LoadMoreStatus?,
        retryTrigger: ActionTrigger<Void>?,
        emptyHint: String?,
    ) {
        // Returns silently unless a BaseQuickAdapter is already attached, so the adapter must be set
        // up before load states arrive.
        val adapter = rv.adapter as? BaseQuickAdapter<Any?, *> ?: return

        // A missing entity counts as page 0 and is handled as the first page. For example,
        // pageIndex 2 goes to the load-more branches, while 0 and 1 replace the whole view.
        val pageIndex = entity?.pageIndex ?: 0

        Log.d("skeletonLayout", state.toString())

        when (state) {
            LoadMoreStatus.Loading -> {
                if (pageIndex <= 1) {
                    // On the first page a full-size loading layout becomes the adapter's empty
                    // view. It is inflated with a null parent, which is why its layout params are
                    // set by hand.
                    val emptyView = LayoutInflater.from(adapter.recyclerView.context).inflate(R.layout.view_adapter_loading, null)

                    emptyView.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    adapter.setEmptyView(emptyView)
                } else {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }

            LoadMoreStatus.Fail -> {
                if (pageIndex <= 1) {
                    val layoutInflater = LayoutInflater.from(adapter.recyclerView.context)
                    val bindingEmpty = ViewNetworkErrorBinding.inflate(layoutInflater, null, false)
                    
                    val emptyView = bindingEmpty.root
                    emptyView.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                    // The retry listener sits on the error layout's titleView and fires
                    // retryTrigger with null. With no trigger, a tap does nothing.
                    adapter.setEmptyView(emptyView)

                    bindingEmpty.titleView.setOnClickListener {
                        retryTrigger?.trigger(null)
                    }
                } else {
                    // On later pages only the footer shows the failure, and the items already
                    // loaded stay in place.
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            LoadMoreStatus.Complete, LoadMoreStatus.End -> {
                if (pageIndex <= 1) {
                    if (entity?.data.isNullOrEmpty()) {
                        val emptyView = LayoutInflater.from(adapter.recyclerView.context)
                            .inflate(R.layout.view_empty_data, null, false)
                        // The empty view fills the RecyclerView unless the adapter has a header,
                        // in which case it wraps its content.
                        val params = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            if (!adapter.hasHeaderLayout()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        emptyView.layoutParams = params
                        
                        emptyHint?.let {
                            (emptyView.findViewById<View>(R.id.tvDesc) as TextView).text = it
                            (emptyView.findViewById<View>(R.id.tvDesc) as TextView).gravity = android.view.Gravity.CENTER_HORIZONTAL
                        }
                        
                        adapter.setEmptyView(emptyView)
                    } else {
                        // When data is present, any earlier loading or error view is removed.
                        adapter.removeEmptyView()
                    }

                    entity?.data?.let {
                        // An empty adapter takes the list directly through setList. Otherwise the
                        // copied list is diffed against the current items, as when page 1 is
                        // refreshed while items are already shown.
                        if (adapter.data.isEmpty()){
                            adapter.setList(it)
                        } else {
                            adapter.setDiffNewData(ArrayList(it))
                        }
                    }
                } else {
                    entity?.data?.let {
                        // Later pages are appended; for example, page 3 adds its items after those
                        // of pages 1 and 2.
                        adapter.addData(it)
                    }
                }

                // Complete calls loadMoreComplete and End calls loadMoreEnd; exceptions here are
                // printed and dropped so the data already set stays.
                try {
                    if (state == LoadMoreStatus.Complete) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Other states: nothing to do
            }
        }
    }

    /** Attaches the adapter once, sets an optional empty view and click handling, then shows the list. */
    @JvmStatic
    fun setupEmptyAndList(
        rv: RecyclerView,
        adapter: BaseQuickAdapter<*, *>?,
        data: List<*>?,
        itemClickTrigger: ActionTrigger<ItemClickEvent>?,
        emptyId: Int?,
        msg: String?
    ) {
        if (rv.adapter == null) {
            rv.itemAnimator = null
            rv.adapter = adapter
        }

        // The empty view is set only when emptyId is given, and always before the list. A missing
        // tvDesc is skipped through the safe call. The final setList passes data on as given,
        // including null.
        if (emptyId != null) {
            val emptyView = LayoutInflater.from(rv.context).inflate(emptyId, null, false)
            emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            msg?.let { emptyView.findViewById<android.widget.TextView>(R.id.tvDesc)?.text = it }
            adapter?.setEmptyView(emptyView)
        }

        if (itemClickTrigger != null && adapter != null) {
            // Clicks carry the tapped item and its position.
            adapter.setOnItemClickListener { a, _, position -> itemClickTrigger.trigger(ItemClickEvent(a.getItem(position), position)) }
        }

        (adapter as BaseQuickAdapter<Any?, *>?)?.setList(data)
    }

    /** Sets up item decoration, click and load-more listeners when the adapter is first attached. */
    @JvmStatic
    fun initRecyclerView(
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>?,
        space: Float,
        itemTrigger: ActionTrigger<ItemClickEvent>?,
        loadMoreTrigger: ActionTrigger<ItemClickEvent>?
    ) {
        // All setup is skipped once an adapter is attached, so calling again adds no second
        // decoration or listener. The space goes through DimenUtils.dipToPx and is ignored when it
        // is zero or negative.
        if (recyclerView.adapter == null) {
            recyclerView.itemAnimator = null
            if (space > 0) {
                recyclerView.addItemDecoration(SpaceItemDecoration(DimenUtils.dipToPx(space)))
            }
            if (itemTrigger != null && adapter != null) {
                adapter.setOnItemClickListener { a, _, position -> itemTrigger.trigger(ItemClickEvent(a.getItem(position), position)) }
            }
            if (loadMoreTrigger != null && adapter != null) {
                // Each load-more request fires loadMoreTrigger with no argument.
                adapter.loadMoreModule.setOnLoadMoreListener { loadMoreTrigger.trigger() }
            }
            recyclerView.adapter = adapter
        }
    }

    /** Updates the load state; on an empty search result shows recommendations when they are given. */
    @JvmStatic
    fun <T> updateListState(
        rv: RecyclerView,
        entity: AdapterDataEntity<T>?,
        state: LoadMoreStatus?,
        retryTrigger: ActionTrigger<Void>?,
        emptyId: Int?,
        hasProducts: Boolean?,
        goToHomeEnable: Boolean,
        emptyHint: String?,
        hasItems: Boolean,
        searchRemmondBeans: List<DiscoverBean?>?,
        itemClickTrigger: ActionTrigger<ItemClickEvent>?
    ) {
        // This needs an attached BaseQuickAdapter, just like updateLoadState. It adds custom empty
        // layouts, a go-home view, search recommendations and the hasItems flag for the end state.
        val adapter = rv.adapter as? BaseQuickAdapter<Any?, *> ?: return

        val pageIndex = entity?.pageIndex ?: 0
        android.util.Log.d("skeletonLayout", state.toString())

        when (state) {
            LoadMoreStatus.Loading -> {
                if (pageIndex <= 1) {
                    val emptyView = LayoutInflater.from(adapter.recyclerView.context).inflate(R.layout.view_adapter_loading, null)
                    emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adapter.setEmptyView(emptyView)
                } else {
                    adapter.loadMoreModule.loadMoreToLoading()
                }
            }

            LoadMoreStatus.Fail -> {
                if (pageIndex <= 1) {
                    val layoutInflater = LayoutInflater.from(adapter.recyclerView.context)
                    val bindingEmpty = ViewNetworkErrorBinding.inflate(layoutInflater, null, false)
                    
                    val emptyView = bindingEmpty.root
                    emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    adapter.setEmptyView(emptyView)
                    
                    val onClickListener = View.OnClickListener { retryTrigger?.trigger(null) }
                    bindingEmpty.titleView.setOnClickListener(onClickListener)
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }

            LoadMoreStatus.Complete, LoadMoreStatus.End -> {
                if (pageIndex <= 1) {
                    // Recommendations replace the plain empty view
                    if (searchRemmondBeans != null) {
                        val bindingSearch = SearchEmptyRecommendBinding.inflate(LayoutInflater.from(adapter.recyclerView.context))
                        val searchRecommend = bindingSearch.root
                        searchRecommend.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        
                        if (searchRemmondBeans.isNotEmpty()) {
                            // The ids are joined with a trailing comma; for example, ids 5 and 9
                            // give "5,9,". A null bean adds "null," and is skipped for
                            // setSearchEmpty. The display event is logged only for a non-empty
                            // list.
                            val sb = StringBuilder()
                            searchRemmondBeans.forEach {
                                it?.setSearchEmpty(true)
                                sb.append(it?.id).append(",")
                            }
                            val metaInfo = HashMap<String, Any?>()
                            metaInfo["module_recommend_id"] = 23
                            metaInfo["video_ids"] = sb.toString()
                            EventLogger.logDisplay(SearchFragment::class.java, metaInfo)
                        }
                        // The recommendations fill a nested RecyclerView inside the empty view,
                        // using a new EmptySearchAdapter with no empty layout. Its item clicks go
                        // to the same itemClickTrigger.
                        setupEmptyAndList(bindingSearch.recyclerView, EmptySearchAdapter(), searchRemmondBeans, itemClickTrigger, null, null)
                        adapter.setEmptyView(searchRecommend)
                        
                    } else if (entity?.data.isNullOrEmpty() && hasProducts != false) {
                        // A hasProducts of false skips this layout even when there is no data and
                        // falls through to removeEmptyView. A null hasProducts counts as true.
                        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (!adapter.hasHeaderLayout()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT)
                        // A custom layout must contain go_to_home when goToHomeEnable is true, and
                        // tvDesc when a hint is given, because those lookups are cast without null
                        // checks.
                        val finalEmptyId = emptyId ?: R.layout.view_empty_data
                        val emptyView = LayoutInflater.from(adapter.recyclerView.context).inflate(finalEmptyId, null, false)
                        emptyView.layoutParams = layoutParams

                        if (goToHomeEnable) {
                            (emptyView.findViewById<View>(R.id.go_to_home) as TextView).visibility = View.VISIBLE
                        }

                        emptyHint?.let {
                            val tv = emptyView.findViewById<View>(R.id.tvDesc) as TextView
                            tv.text = it
                            tv.gravity = android.view.Gravity.CENTER_HORIZONTAL
                        }
                        adapter.setEmptyView(emptyView)
                    } else {
                        adapter.removeEmptyView()
                    }
                    // Unlike updateLoadState, page 1 always replaces the list through setList,
                    // with no diffing.
                    entity?.data?.let { adapter.setList(it) }
                } else {
                    // Later pages are appended after the existing items.
                    entity?.data?.let { adapter.addData(it) }
                }

                try {
                    if (state == LoadMoreStatus.Complete) {
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        // hasItems is passed straight through as the loadMoreEnd flag.
                        adapter.loadMoreModule.loadMoreEnd(hasItems)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Other states: nothing to do
            }
        }
    }

    /** Fires the trigger each time scrolling comes to rest. */
    @JvmStatic
    fun addIdleScrollListener(
        recyclerView: RecyclerView,
        itemTrigger: ActionTrigger<ItemClickEvent>?
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The event carries an empty string and position 0 and serves only as a
                    // signal. Listeners are never removed here, so each call adds another one.
                    itemTrigger?.trigger(ItemClickEvent("", 0))
                }
            }
        })
    }
}
