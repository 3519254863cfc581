/*
 * Shows the user's video watch history in a refreshable, paged list with an edit mode for
 * selecting entries and a per-row shelf toggle. The view model owns the data and edit flag; the
 * fragment observes its history, edit-mode and action-result streams and reacts in the list. Each
 * row carries a checked value: 0 outside edit mode, 1 when editable but unselected, 2 when
 * selected. Row taps either flip that value and recount the selection, or open the player, or show
 * an expired dialog for locked items. Visible rows are reported once after a delay and again each
 * time scrolling stops.
 */
package com.alrera.kalostv.lite.profile

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.clickable.LiteExpiredDialog
import analytics.EventLogger
import analytics2.AppConfig
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdStateLiveData
import app.databinding.FragmentBindingBase
import app.databinding.ItemVideoHistoryNewBindingBase
import app.dialog.DispatchFunction
import app.dispatch2.ClickDispatcher
import app.history2.VideoHistoryViewModel
import app.ui.common.BackClickListener
import app.util2.HistorySync
import app.util2.SlideAnimations
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import ui.loadmore.LoadMoreViewByCount
import com.alrera.kalostv.BR

class LiteVideoHistoryFragment :
    BaseFragment<FragmentBindingBase, VideoHistoryViewModel>() {

    /**
     * Holds the most recently shown expired dialog; a new one replaces it on each tap of a locked
     * item.
     */
    var vipDialog: LiteExpiredDialog? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        // Only taps on views registered in the adapter's init block arrive here, so the handler
        // only has to check for tvFollow.
        adapter.setOnItemChildClickListener { listAdapter, view, position ->
            onItemChildClicked(listAdapter, view, position)
        }

        return DataBindingConfig(R.layout.fragment_lite_video_history, 87)
            .addBindingParam(55, HistoryPresenter())
            .addBindingParam(BR.adapter, adapter)
            .addBindingParam(BR.listener, object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }
            })
    }

    val adapter = VideoHistoryAdapter()

    /** Click handler bound to the layout (variable 55): the select-all, leave-edit and delete buttons reach the fragment through it. */
    inner class HistoryPresenter {
        @JvmField
        val fragment: LiteVideoHistoryFragment = this@LiteVideoHistoryFragment
    }

    fun onItemChildClicked(listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tvFollow) {
            val item = listAdapter.getItem(position)
            if (item is VideoHistoryBean) {
                // An isShelf value of 1 means the video is already on the shelf, so a tap removes
                // it; any other value adds it.
                if (item.isShelf.get() == 1) {
                    vm.removeFromShelf(item)
                } else {
                    vm.addToShelf(item)
                }
            }
        }
    }

    /**
     * Driven by the edit-mode observer rather than the check box. Entering edit mode marks every
     * row 1 (editable, unselected), resets the count and blocks pull-to-refresh so a reload cannot
     * drop the selection. Leaving clears the all-checked flag and returns rows to 0.
     */
    fun onAllCheckedChanged(checked: Boolean) {
        if (checked) {
            if (adapter.data.isNullOrEmpty()) return

            (adapter.data as MutableList<VideoHistoryBean>).forEach { it.checked.set(1) }
            vm.setSelectedCount(0)
            mBinding.refreshLayout.setEnableRefresh(false)
        } else {
            vm.setAllChecked(false)
            if (adapter.data.isNullOrEmpty()) return

            (adapter.data as MutableList<VideoHistoryBean>).forEach { it.checked.set(0) }
            mBinding.refreshLayout.setEnableRefresh(true)
        }
    }

    private fun onItemClicked(item: Any?) {
        if (item is VideoHistoryBean) {
            try {
                // In edit mode a tap only toggles selection: 1 becomes 2, and 2 or any other value
                // becomes 1. It returns before the log call below, so selecting is never logged as
                // a view.
                if (vm.editEnabled.value == true) {
                    if (item.checked.get() == 1) {
                        item.checked.set(2)
                    } else {
                        item.checked.set(1)
                    }
                    updateCheckedState()
                    return
                }

                val vipLock = item.isVipLock
                // A null lock value counts as unlocked and opens the player.
                if (vipLock != null && 1 == vipLock.toInt()) {
                    vipDialog = LiteExpiredDialog()
                    vipDialog!!.show(childFragmentManager, "vip_expired_dialog")
                } else {
                    openVideo(item)
                }
                EventLogger.trackers.logKeyed(item.videoId, "history_readlog")
            } catch (e: Exception) {
                // Errors from the dialog, the player launch or the logger are logged and
                // swallowed, so a bad row cannot crash the screen.
                Log.e("LiteVideoHistory", "Handling history item tap failed", e)

            }
        }
    }

    fun onHistoryDataChanged(entity: AdapterDataEntity<*>) {
        // The whole list is redrawn because the entity does not say which rows changed.
        adapter.notifyDataSetChanged()
        if (entity.pageIndex == 1) {
            // Only a non-empty first page jumps to the top, so loading later pages keeps the
            // scroll position.
            if (!(entity.data as Collection<*>?).isNullOrEmpty()) {
                mBinding.recyclerView.scrollToPosition(0)
            }
        }
        // New rows arrive unselected, so a full selection has to be recounted. For example, with
        // 10 of 10 selected, a second page of 10 gives 10 of 20 and clears the all-checked flag.
        if (vm.editEnabled.value == true && vm.isAllChecked()) {
            updateCheckedState()
        }
    }

    fun refreshData() {
        vm?.let {
            // Refreshing is skipped during editing so the current selection is not replaced by a
            // reload.
            if (it.editEnabled.value == true) return
            it.resetPageIndex()
            it.fetchHistoryData()
        }
    }

    fun updateCheckedState() {
        val checkedCount = countChecked()
        vm.setSelectedCount(checkedCount)
        // All-checked needs at least one selection and every row selected. An empty list gives 0
        // of 0, which stays false.
        vm.setAllChecked(checkedCount > 0 && checkedCount == adapter.data.size)
        mBinding.checkBox.setChecked(vm.isAllChecked())
    }

    // A checked value of 2 marks a selected item
    fun countChecked(): Int {
        var count = 0
        adapter.data.forEach {
            if ((it as? VideoHistoryBean)?.checked?.get() == 2) {
                count++
            }
        }
        return count
    }

    fun openVideo(bean: VideoHistoryBean) {
        val bundle = Bundle().apply {
            putInt("episodes_id", bean.episodesId)
            putInt("video_id", bean.videoId)
            putString("recommend_type", "read_log")
            // This sets a global config value as a side effect of building the extras, before the
            // player starts.
            AppConfig.userName = "read_log"
            putInt("recommend_id", 1)
        }
        val intent = Intent(mActivity, LiteVideoPlayerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        EventLogger.trackers.trackTypeEvent(bean.videoId, "read_log", bean.episodesId)
    }

    fun preloadVisibleItems() {
        // If the binding is missing or the layout manager is not linear, this passes null.
        val lm = getBinding()?.recyclerView?.layoutManager as? LinearLayoutManager
        val list = adapter.data as? MutableList<VideoHistoryBean>
        HistorySync.reportVisibleHistory(lm, list, true)
    }

    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            // postValue delivers later on the main thread, so onAllCheckedChanged runs after the
            // check box and panel changes below.
            vm.editEnabled.postValue(true)
            mBinding.checkBox.setEnabled(true)
            SlideAnimations.slideInConstraintPanel(mBinding.layoutContent, mBinding.layoutEmpty)
        } else {
            vm.editEnabled.postValue(false)
            mBinding.checkBox.setEnabled(false)
            // Leaving edit mode also unchecks the box, so it does not show a stale full selection
            // next time.
            mBinding.checkBox.setChecked(false)
            SlideAnimations.slideOutPanel(mBinding.layoutContent, mBinding.layoutEmpty)
        }
    }

    override fun initListeners() {
        mBinding.header.badgeView.setOnClickListener(ClickDispatcher(this@LiteVideoHistoryFragment, 16)) // the "more" icon VideoHistoryBinding sets
        vm.itemCount.observe(this) { BackClickListener(1).invoke(it) }
        AdStateLiveData.loadingState.observe(this, DispatchFunction(this, 22))
        // The first report waits two seconds, presumably so the first page can load and lay out;
        // later reports follow each time scrolling settles.
        mBinding?.recyclerView?.postDelayed(::preloadVisibleItems, 2000L)
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    preloadVisibleItems()
                }
            }
        })
        vm.historyData.observe(this) { onHistoryDataChanged(it) }
        vm.editEnabled.observe(this) { onAllCheckedChanged(it) }
        vm.actionResult.observe(this, Observer<Any?> { onItemClicked(it) })
    }

    override fun processLogic() {
        // The first load does not reset the page index, unlike refreshData.
        vm.fetchHistoryData()
    }

    class VideoHistoryAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(R.layout.item_video_history), LoadMoreModule {

        init {
            // Registering tvFollow is what makes the adapter route its clicks to the child-click
            // listener.
            addChildClickViewIds(R.id.tvFollow)
        }

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return super.addLoadMoreModule(baseQuickAdapter).apply {
                // The load-more view is built from the data size at the moment the module is
                // created, not updated later.
                loadMoreView = LoadMoreViewByCount(data.size)
            }
        }

        override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Any) {
            val dataBindingHolder = holder as BaseDataBindingHolder<*>
            val data = item as VideoHistoryBean?
            (dataBindingHolder.dataBinding as ItemVideoHistoryNewBindingBase?)?.setVideo(data)
            // Bindings run now so a recycled row shows its new video before it is drawn, not one
            // frame later.
            dataBindingHolder.dataBinding?.executePendingBindings()
        }
    }

    /**
     * Static bridges let generated binding code or Java callers reach the fragment's view model
     * and handlers.
     */
    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun getViewModel(fragment: LiteVideoHistoryFragment): VideoHistoryViewModel = fragment.vm

        @JvmStatic
        fun onItemClicked(fragment: LiteVideoHistoryFragment, item: Any?) = fragment.onItemClicked(item)

        @JvmStatic
        fun onDataLoaded(fragment: LiteVideoHistoryFragment, entity: AdapterDataEntity<*>) = fragment.onHistoryDataChanged(entity)

        @JvmStatic
        fun handleItemChildClick(fragment: LiteVideoHistoryFragment, listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            fragment.onItemChildClicked(listAdapter, view, position)
    }
}
