/*
 * Shows the user's watch history as a refreshable list. Tapping a row opens the player, a follow
 * button toggles the shelf, and a long press enters a selection mode for deleting rows. The view
 * model owns the list, the edit flag and the gear data. The fragment observes its LiveData in
 * initListeners, mirrors the edit flag into each row's checked field (0 outside edit mode, 1
 * unselected, 2 selected), and reports counts to a host through selectionListener. Row taps arrive
 * as resultLive values and branch on edit mode and the row's VIP lock: locked rows go through a
 * subscription-expired dialog whose callback actions create an order, open the subscribe screen or
 * play the video.
 */
package com.alrera.kalostv.ui.video

import account.viewmodel.AccountViewModel
import analytics.EventLogger
import analytics2.AppConfig
import databinding.ItemVideoHistoryNewBinding
import app.databinding.RefreshRecyclerBinding
import app.clickable.AlertDialog
import app.clickable.DialogHelper
import event.VipEventBus
import app.video.ui.VideoHistoryViewModel
import app.favorite.DiscountListener
import util.ClickUtils
import app.util2.CustomToast
import app.util2.DisplayTextUtils
import app.util2.HistorySync
import app.dialog.PaymentConfirmDialog
import app.dialog.PendingOrderDialog
import app.dialog.SubscriptionExpiredDialog
import ui.loadmore.LoadMoreViewByCount

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.databinding.DataBindingUtil
import com.alrera.kalostv.BR
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.video.VideoHistoryBean
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VideoHistorySubFragment() : BaseFragment<RefreshRecyclerBinding, VideoHistoryViewModel>() {
    // ================= 继承自 [BaseFragment] =================
    /**
     * 创建并配置该Fragment的DataBindingConfig
     * @return DataBindingConfig实例
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        // Child clicks only come from the view registered in the adapter's init (tvFollow), so
        // this listener handles only the shelf toggle.
        adapter.setOnItemChildClickListener { adapterThis, view, position ->
            onLikeClicked(adapterThis, view, position)
        }
        // A long press on any row posts edit mode on, and the isEditMode observer then marks every
        // row as unselected. Returning true marks the long press as handled.
        adapter.setOnItemLongClickListener { _, _, _ ->
            setEditMode(
                true
            )
            true
        }
        // The layout binds the view model, the adapter and a pull-to-refresh listener. That
        // listener reloads from page one through refreshData, which does nothing while edit mode
        // is on.
        return DataBindingConfig(R.layout.video_history_sub_fragment, BR.vm)
            .addBindingParam(BR.adapter, adapter)
            .addBindingParam(
                BR.listener,
                object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
                    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                        refreshData()
                    }
                })
    }

    public override fun initListeners() {
        // editModeEvent carries no data. handleEmptyHistory decides whether to ask the host to
        // enable selection or to show an empty-list toast.
        vm.backCommand().observe(this) { requireActivity().finish() }
        vm.editModeEvent().observe(this) { handleEmptyHistory() }

        vm.holdGoodIds.observe(this) { }

        vm.refreshEvent().observe(this) { refreshData() }

        // report the visible items once the list has been laid out
        mBinding?.recyclerView?.postDelayed({ updateVisibleItems() }, 2000L)

        // scroll listener for updating visible items
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // scroll stopped
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reporting only when scrolling settles sends one report per scroll gesture
                    // instead of one per frame.
                    updateVisibleItems()
                }
            }
        })

        // observe page data changes
        vm.historyListLive.observe(this) { entity ->
            adapter.notifyDataSetChanged()
            // The list scrolls to the top only for a non-empty first page, so loading later pages
            // keeps the user's position.
            if (entity.pageIndex == 1 && !entity.data.isNullOrEmpty()) {
                mBinding.recyclerView.scrollToPosition(0)
            }
            // With select-all on, a changed list size must be re-counted so the host's counter and
            // select-all flag match the new rows.
            if (java.lang.Boolean.TRUE.equals(vm.isEditMode.value) && vm.selectAll) {
                updateSelectionState()
            }
        }

        // observe shelf changes
        vm.shelfChangedEvent().observe(this) { adapter.notifyDataSetChanged() }

        // observe edit / selection related lives
        vm.isEditMode.observe(this) { inEdit ->
            if (inEdit) {
                // All of this runs only when there is data. Checked 1 makes every row selectable
                // but unselected, onTick(0) resets the host's counter, and refresh is disabled so
                // a pull cannot reload the list during selection.
                if (!adapter.data.isNullOrEmpty()) {
                    for (bean in adapter.data) {
                        bean.checked.set(1)
                    }
                    selectionListener?.onTick(0)
                    mBinding.refreshLayout.setEnableRefresh(false)
                    mBinding.headerLayout.visibility = View.GONE
                }
            } else {
                // Leaving edit mode clears select-all and sets checked to 0, so rows drop their
                // selection state. The header is shown again even when the list is empty.
                vm.selectAll = false
                if (!adapter.data.isNullOrEmpty()) {
                    for (bean in adapter.data) {
                        bean.checked.set(0)
                    }
                    mBinding.refreshLayout.setEnableRefresh(true)
                }
                mBinding.headerLayout.visibility = View.VISIBLE
            }
        }
        vm.selectedGear.observe(this) { adapter.notifyDataSetChanged() }

        // observe item clicks
        vm.resultLive.observe(this) { item ->
            if (item is VideoHistoryBean) {
                try {
                    // In edit mode a tap only toggles the row between 1 and 2 and returns, so no
                    // player opens and no history_readlog event is logged.
                    if (java.lang.Boolean.TRUE.equals(vm.isEditMode.value)) {
                        // toggle the selection while editing
                        if (item.checked.get() == 1) {
                            item.checked.set(2)
                        } else {
                            item.checked.set(1)
                        }
                        updateSelectionState()
                        return@observe
                    }
                    val vipLock = item.isVipLock
                    // Only a vipLock of exactly 1 locks the row; null or any other value opens the
                    // player directly. Both branches then log the tap.
                    if (vipLock == null || 1 != vipLock) {
                        openPlayer(item)
                    } else {
                        showVipLockDialog(item)
                        vm.onVipLockClicked(item.videoId)
                    }
                    EventLogger.trackers.trackTypeEvent(item.videoId, "history_readlog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        vm.subscribeSuccessEvent().observe(this) { refreshData() }

        // billing sources
        vm.billingSource?.apply {
            purchasesLiveData.observe(this@VideoHistorySubFragment) { list ->
                vm.handlePurchases(list!!)
            }
            // The observer reads vm so each page registers its own (a lambda that captures nothing is
            // one shared instance, and the app-wide LiveData refuses it for a second page's lifecycle).
            purchaseResultEvent.observe(this@VideoHistorySubFragment) { vm }
        }

        // observe VIP renew events
        lifecycleScope.launch {
            // The collector runs as long as the fragment's lifecycleScope. Each renew emission
            // goes to VipRenewCollector, which acts only while an expired dialog is held.
            VipEventBus.vipRenewFlow.collect(VipRenewCollector())
        }
        // This is a second observer of the same list. Only the first page updates the account's
        // hasHistory, and only while sync is enabled, so later pages never change it.
        vm.historyListLive.observe(this) { entity ->
            if (entity.pageIndex == 1 && java.lang.Boolean.TRUE.equals(vm.syncEnabled.value)) {
                lifecycleScope.launch {
                    accountViewModel.hasHistory.emit(entity.data.isNotEmpty())
                }
            }
        }
    }

    public override fun processLogic() {
        // This must run before the first fetch, because fromMyList selects the source string used
        // by logs and intents. A missing argument counts as false, which gives "read_log".
        vm.fromMyList = arguments?.getBoolean("from") ?: false
        refreshData()
    }

    var vipExpiredDialog: SubscriptionExpiredDialog? = null

    var pendingVipDialog: PendingOrderDialog? = null

    var showVipSuccess = false
    override fun onResume() {
        super.onResume()
        // The flag is consumed once: it is cleared before the dialog shows, so a later resume does
        // not show it again. Confirming hands the flag to vm.showVipSuccess.
        if (showVipSuccess) {
            showVipSuccess = false
            val dialog = PaymentConfirmDialog()
            dialog.setOnConfirmListener {
                vm.showVipSuccess = true
                dialog.dismissAllowingStateLoss()
            }
            dialog.show(childFragmentManager, "vip_pending_success")

        }
    }

    /**
     * Host callback. onTick receives the selected count, onStateChanged the select-all flag, and
     * onEnabledChanged whether selection controls are enabled.
     */
    var selectionListener: DiscountListener? = null

    val adapter = VideoHistoryAdapter()

    /**
     * The provider is scoped to the activity, so the instance is shared with the host activity. It
     * is lazy because requireActivity needs the fragment to be attached.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(requireActivity())[AccountViewModel::class.java]
    }

    // ================= 业务逻辑 =================
    private fun onLikeClicked(
        adapterThis: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The clicked child view is searched for the like animation. An isShelf value of 1 means
        // the row is on the shelf, so a tap removes it; any other value adds it.
        val lottie = view.findViewById<LottieAnimationView>(R.id.animateLike)
        if (lottie == null) {
            // A row without the like animation still changes the shelf.
            adapter.data[position]?.let { if (it.isShelf.get() == 1) vm.removeFromShelf(it) else vm.addToShelf(it) }
        } else {
            lottie.visibility = View.VISIBLE
            view.findViewById<View>(R.id.lottieBg).visibility = View.VISIBLE

            // The animation and its grey background are hidden once playback ends, so the overlay
            // shows only while it animates.
            lottie.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        lottie.visibility = View.GONE
                        view.findViewById<View>(R.id.lottieBg).visibility = View.GONE
                    }
                })

            val bean = adapter.data[position]
            bean?.let {
                if (it.isShelf.get() == 1) {
                    // The clip is chosen from the state before the toggle: the cancel clip plays
                    // for a removal and the collect clip for an add.
                    lottie.setAnimation("history_cancel_collection.json")
                    vm.removeFromShelf(it)
                } else {
                    lottie.setAnimation("history_collect.json")
                    vm.addToShelf(it)
                }
            }
            lottie.playAnimation()
        }
    }

    /**
     * The history page's edit button: handleEmptyHistory then turns selection mode on through the
     * host, or shows a toast for an empty list.
     */
    fun enterEditMode() = vm.editModeEvent().call()

    /** The history page's delete button: asks, then deletes the selected rows. */
    fun deleteSelected() = confirmDeleteAll()

    fun setEditMode(inEdit: Boolean) {
        // postValue delivers on the main thread later, so observers see the new mode after this
        // call returns.
        vm.isEditMode.postValue(inEdit)
    }

    private inner class VipRenewCollector : FlowCollector<Boolean> {
        /**
         * This acts only while an expired dialog is held. It closes the dialog, logs the selected
         * item's video id with the page source, and resets paging to page one with refreshing set.
         * Exceptions are swallowed, so the flow collection keeps running.
         */
        override suspend fun emit(value: Boolean) {
            try {
                vipExpiredDialog?.let {
                    it.dismissAllowingStateLoss()
                    EventLogger.logEvent(
                        "weekvip_renew_remain",
                        null,
                        mapOf("video_id" to vm.selectedItem?.videoId),
                        if (vm.fromMyList) "mylist_read_log" else "read_log"
                    )
                    vm.pageIndex = 1
                    vm.refreshing = true
                }

            } catch (e: Exception) {
            }

        }

    }

    fun confirmDeleteAll() {
        // When no row has checked 2, a toast is shown and no dialog opens.
        if (countSelected() <= 0) {
            ToastUtils.showMessage(getString(R.string.delete_video_empty_alert))
            return
        }
        DialogHelper.showConfirmDialog(
            this.context,
            getString(R.string.delete),
            getString(R.string.are_you_sure_you_history),
            getString(R.string.system_cancel),
            getString(R.string.delete),
            "deleteAll",
            object : AlertDialog.AlertDialogListener {
                public override fun onConfirm(alertDialog: AlertDialog) {
                    // On confirm, the host's selection controls are disabled and allChecked is
                    // cleared before the request starts.
                    selectionListener?.onEnabledChanged(false)
                    vm.allChecked = false
                    val data = adapter.data
                    if (data.isNotEmpty()) {
                        vm.pageIndex = 1
                        // collect the ids of the checked items as "id1,id2,..."
                        val buffer = StringBuffer()
                        for (bean in data) {
                            if (bean != null && bean.checked.get() == 2) {
                                buffer.append("${bean.videoId},")
                            }
                        }
                        // For example, selected ids 5 and 9 build "5,9," and the trailing comma is
                        // cut to give "5,9". An empty buffer is left untrimmed.
                        var ids = buffer.toString()
                        if (!DisplayTextUtils.isEmpty(buffer)) {
                            ids = ids.substring(0, ids.length - 1)
                        }
                        // The loading dialog opens before the request and closes in doFinally on
                        // both success and error. On success the list is fetched again from page
                        // one (set above); an error is only printed.
                        vm.uc.showDialogEvent.call()
                        ApiServices.getInstance().delHistoryVideo(ids)
                            .doFinally { vm.uc.dismissDialogEvent.call() }
                            .subscribe({ vm.fetchHistory() }, { it.printStackTrace() })
                    }
                    alertDialog.dismiss()
                }

                public override fun onCancel(alertDialog: AlertDialog) {
                    alertDialog.dismiss()
                }
            })
    }

    /**
     * 打开播放器
     */
    fun openPlayer(bean: VideoHistoryBean) {
        // The extras describe the video for the player. recommend_type and AppConfig.source both
        // get the page source, and recommend_id is always 1.
        val bundle = Bundle()
        bundle.putInt("episodes_id", bean.episodesId)
        bundle.putInt("video_id", bean.videoId)
        bundle.putString("first_video_thumb", bean.videoImg)
        bundle.putString("recommend_type", getReadSource())
        AppConfig.source = getReadSource()
        bundle.putInt("recommend_id", 1)
        bundle.putString("video_name", bean.videoName)
        val intent = Intent(mActivity, VideoPlayerActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        EventLogger.trackers.trackTypeEvent(bean.videoId, getReadSource(), bean.episodesId)
    }

    fun refreshData() {
        // Refresh is skipped in edit mode so that a reload cannot replace the rows whose checked
        // values hold the selection.
        if (vm != null && !java.lang.Boolean.TRUE.equals(vm.isEditMode.value)) {
            vm.resetPageIndex()
            vm.fetchHistory()
        }
    }

    /**
     * Exceptions from building the toast or calling the host are printed and not rethrown.
     */
    fun handleEmptyHistory() {
        try {
            if (adapter.data == null || adapter.data.isEmpty()) {
                CustomToast(0).apply {
                    showMessage(getString(R.string.empty_history_message))
                    show()
                }
            } else {
                selectionListener?.onEnabledChanged(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This counts rows with checked 2. Rows whose checked field is null are skipped.
     */
    fun countSelected(): Int {
        var count = 0
        for (bean in adapter.data) {
            if (bean?.checked != null && bean.checked.get() == 2) {
                count++
            }
        }
        return count
    }

    fun openSubscribeActivity() {
        val intent =
            Intent(requireContext(), SubscribeActivity::class.java)
        // This is the same source string that getReadSource returns.
        intent.putExtra("subscribe_from", if (vm.fromMyList) "mylist_read_log" else "read_log")
        startActivity(intent, SubscribeActivity::class.java, null)
    }

    /**
     * Selecting sets every row to 2. Deselecting sets rows to 1, not 0, so they stay unselected
     * but still in edit mode. The host is updated afterwards.
     */
    fun selectAll(selected: Boolean) {
        if (adapter.data != null) {
            for (bean in adapter.data) {
                if (bean?.checked != null) {
                    bean.checked.set(if (selected) 2 else 1)
                }
            }
            updateSelectionState()
        }
    }

    fun getReadSource(): String {
        return if (vm.fromMyList) "mylist_read_log" else "read_log"
    }

    /**
     * 显示VIP锁定对话框
     */
    fun showVipLockDialog(bean: VideoHistoryBean) {
        // The expired dialog is built from a gear, so without a selected gear the user goes
        // straight to the subscribe screen.
        if (vm.selectedGear.value == null) {
            openSubscribeActivity()
            return
        }
        // Each call registers another observer on vipStateLive tied to this fragment. Any VIP
        // state change dismisses the expired dialog that is current at that moment.
        VipEventBus.vipStateLive.observe(this) { vipExpiredDialog?.dismissAllowingStateLoss() }
        // 验证选中的档位是否有效
        val selectedGear = vm.selectedGear.value
        if (selectedGear != null) {
            // 保存选中的视频项
            vm.selectedItem = bean
            // 创建并显示VIP过期对话框，传入选中的档位
            vipExpiredDialog =
                SubscriptionExpiredDialog.Factory.newInstance(selectedGear, bean)
            // Action 2 orders the selected gear, 3 opens the subscribe screen and 4 plays the
            // video anyway. Other values are ignored.
            vipExpiredDialog?.setCallback { action ->
                when (action) {
                    2 -> {
                        val goodId = selectedGear.good_id
                        // A null good_id is looked up as "-1". A pending order shows the pending
                        // dialog, whose callback asks the view model to check that order.
                        // Otherwise a 500 ms guard under the key "createOrder" keeps a double tap
                        // from creating two orders.
                        if (vm.pendingGoodIds().contains(goodId ?: "-1")) {
                            // an order for this gear is still pending
                            val pendingGoodId = selectedGear.good_id ?: ""
                            val videoId = bean.videoId
                            pendingVipDialog = PendingOrderDialog.newInstance(videoId, 0, pendingGoodId)
                            pendingVipDialog?.setCallback {
                                vm.checkPendingOrder(requireActivity())
                            }
                            pendingVipDialog?.show(childFragmentManager, "pending_vip_dialog")
                            EventLogger.logPopupWithStrings(
                                getReadSource(),
                                "pending_vip_dialog",
                                mapOf(
                                    "good_id" to pendingGoodId,
                                    "video_id" to videoId,
                                    "episode_id" to 0
                                )
                            )
                        } else if (!ClickUtils.isFastClick(500, "createOrder")) {
                            vipExpiredDialog?.dismissAllowingStateLoss()
                            vm.createOrder()
                        }
                    }

                    3 -> openSubscribeActivity()

                    4 -> openPlayer(bean)
                }
            }

            vipExpiredDialog?.let { dialog ->
                dialog.show(childFragmentManager, "vipSubscriptionExpiredDialog")
            }
        }
    }

    /**
     * 上报当前可见的历史条目
     */
    fun updateVisibleItems() {
        // A layout manager that is not a LinearLayoutManager is passed as null. The as? cast
        // likewise turns anything that is not a MutableList into null.
        val layoutManager = getBinding()?.recyclerView?.layoutManager
        val linearLayoutManager =
            if (layoutManager is LinearLayoutManager) layoutManager
            else null
        val adapterData = getBinding()?.discoverBean?.data as? MutableList<VideoHistoryBean>

        HistorySync.reportVisibleHistory(
            linearLayoutManager,
            adapterData,
            true
        )
    }

    /**
     * 更新选择状态
     */
    fun updateSelectionState() {
        // Select-all is true only when at least one row is selected and every row is: 3 of 3 gives
        // true, 2 of 3 gives false, and 0 of 0 gives false.
        val selectedCount = countSelected()
        // 触发选择变化回调
        selectionListener?.onTick(selectedCount)
        // 更新全选状态
        vm.selectAll = selectedCount > 0 && selectedCount == adapter.data.size
        selectionListener?.onStateChanged(vm.selectAll)
    }

    class VideoHistoryAdapter() :
        BaseQuickAdapter<VideoHistoryBean, BaseViewHolder>(R.layout.item_video_history_new),
        LoadMoreModule {

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return super.addLoadMoreModule(baseQuickAdapter).apply {
                // The footer is built with the row count at the moment the module is added.
                loadMoreView = LoadMoreViewByCount(this@VideoHistoryAdapter.data.size)
            }
        }

        /** Rows bind when they are made; BRVAH's own wrappers (empty view, load-more footer) are no binding layouts. */
        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            // Binding each row at creation lets convert fetch it with getBinding.
            DataBindingUtil.bind<ItemVideoHistoryNewBinding>(viewHolder.itemView)
        }

        override fun convert(holder: BaseViewHolder, item: VideoHistoryBean) {
            // Setting the video and executing the pending bindings at once shows the new item
            // before the recycled row is drawn.
            holder.getBinding<ItemVideoHistoryNewBinding>()?.setVideo(item)
            holder.getBinding<ItemVideoHistoryNewBinding>()?.executePendingBindings()
        }

        init {
            // Only tvFollow clicks reach the fragment's child-click listener.
            addChildClickViewIds(R.id.tvFollow)
        }
    }

    /** A row tapped: handled like the adapter's clicks (select while editing, else open). */
    fun onItemClicked(item: Any?) {
        // This sends the item down the same resultLive path as adapter taps, so edit mode toggles
        // the selection and otherwise the video opens or the VIP dialog shows.
        vm.resultLive.value = item
    }

    companion object {
        @JvmStatic
        fun onItemCheckClicked(fragment: VideoHistorySubFragment, item: Any?) = fragment.onItemClicked(item)

        /**
         * The boolean is stored under "from", and processLogic reads it into fromMyList.
         */
        fun newInstance(from: Boolean): VideoHistorySubFragment {
            val fragment = VideoHistorySubFragment()
            val bundle = Bundle()
            bundle.putBoolean("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }
}
