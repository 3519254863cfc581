/*
 * Shows a list of upcoming videos grouped under date headers, and lets the user open one in the
 * player, book or cancel a reminder, and add or delete the matching calendar entry. Row clicks
 * reach the fragment through the adapter's itemListener with a type code; the fragment stores the
 * chosen DiscoverBean on the view model and either asks it to update the reminder or starts the
 * player. The view model answers through subscribeLiveEventValue. The fragment then publishes the
 * new state on an activity-scoped AccountViewModel, flips the bean's heraldSubscribe flag and,
 * after a booking, opens a dialog whose choice is handled by onButtonClick. The calendar steps
 * reuse vm.reminderState as the permission request code, so the result callback can resume the
 * same action.
 */
package com.alrera.kalostv.ui.video

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessagePreviewDialog
import app.databinding.DiscoverItemBaseBinding
import app.databinding.RecyclerListBinding
import app.favorites.UiTask
import app.loadmore.LoadMoreStatus
import app.locale.LocaleManager
import app.util2.CalendarEvents
import app.util2.CountUtils
import app.util2.CustomToast
import app.util2.normalizeDigits
import app.util2.DimenUtils
import app.util2.DisplayTextUtils
import app.util2.ExposureReporter
import app.util2.NotifyPopupHelper
import app.util2.StartupFlagChecker
import app.video.ui.DiscoverViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import ui.loadmore.LoadMoreViewByCount
import androidx.core.content.ContextCompat
import analytics2.AppConfig
import viewclick.ViewClickHelper
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.mains.MainContainerFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import account.viewmodel.AccountViewModel
import java.sql.Date
import java.text.SimpleDateFormat
import com.alrera.kalostv.BR

class VideoMoreFragment : BaseFragment<RecyclerListBinding, DiscoverViewModel>() {
    /**
     * Created in getDataBindingConfig, which must therefore run before initListeners uses it.
     */
    lateinit var mAdapter: VideoMoreAdapter
    private lateinit var mainViewModel: AccountViewModel

    override fun getDataBindingConfig(): DataBindingConfig {
        mAdapter = VideoMoreAdapter()
        return DataBindingConfig(R.layout.activity_video_more, 87)
            .addBindingParam(BR.adapter, mAdapter)
    }

    override fun initListeners() {
        // Scoped to the activity, so other fragments in that activity share this instance and see
        // the reminder state and preview id set below.
        mainViewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)

        //点击事件
        mAdapter.setItemListener { adapter, view, position, type ->
            ViewClickHelper.handleClick(view)
            // Every later step reads the row from vm.discoverBean, including the toasts, the
            // dialog and the calendar helpers, so it is stored before branching.
            vm.discoverBean = adapter.data[position] as DiscoverBean
            // 0 添加提醒, 1 取消提醒, 其他打开播放页
            when (type) {
                // Types 0 and 1 become arguments 1 and 2, the same values the subscribe observer
                // and onButtonClick test on vm.reminderState.
                0 -> vm.updateReminder(1)
                1 -> vm.updateReminder(2)
                else -> {
                    val bundle = Bundle()
                    bundle.putInt("video_id", vm.discoverBean?.id ?: 0)
                    bundle.putString("recommend_type", "home")
                    bundle.putString("first_video_thumb", vm.discoverBean?.bookUrl)
                    bundle.putInt("home_recommend_id", vm.discoverBean?.recommendId ?: 0)
                    bundle.putInt("video_id", vm.discoverBean?.id ?: 0)
                    val intent = Intent(mActivity, VideoPlayerActivity::class.java)
                    intent.putExtras(bundle)
                    // Set before the launch, so it already holds this value when the player
                    // starts.
                    AppConfig.source = "home_sublist"
                    startActivity(intent, VideoPlayerActivity::class.java, bundle)
                }
            }
        }
        //预约
        vm.reportLiveDataValue.observe(this) {
            // Only a true value shows the herald-time toast, and only while a bean is selected.
            if (it){
                vm.discoverBean?.run {
                    CustomToast(0)
                        .showMessage(
                            DisplayTextUtils.formatHeraldTime(this)
                        ).show()
                }
            }
        }
        // True means the request succeeded; vm.reminderState tells whether it was a booking (1) or
        // a cancel (2).
        vm.subscribeLiveEventValue.observe(this) {
            if (it) {
                // 更新预约状态
                mainViewModel.reminderState = vm.reminderState
                mainViewModel.previewIdEvent.setValue(vm.discoverBean?.idPreview)
                if (vm.reminderState == 1) {
                    vm.discoverBean?.heraldSubscribe?.set(1)
                    vm.discoverBean?.run {
                        CustomToast(0).showMessage(
                            DisplayTextUtils.formatHeraldTime(this)
                        ).show()

                        // The dialog is shown under its class name as tag. Its selection is passed
                        // to onButtonClick, so a choice of 2 starts the calendar flow for this
                        // same bean.
                        val dialog = MessagePreviewDialog.Factory.newInstance(this)
                        dialog.showIfNotAdded(mActivity, MessagePreviewDialog::class.java.getSimpleName())
                        dialog.setOnSelected { this@VideoMoreFragment.onButtonClick(it) }

                    }
                } else if (vm.reminderState == 2) {
                    vm.discoverBean?.heraldSubscribe?.set(0)
                    // After a cancel, calendar entries whose description matches this bean's
                    // herald text are removed, but only if calendar permission is already granted.
                    addCalendarEvent()
                }
            } else {
                // The failure message depends on which action was attempted.
                if (vm.reminderState == 1) {
                    CustomToast(0).showMessage(getString(R.string.str_add_failed)).show()
                } else if (vm.reminderState == 2) {
                    CustomToast(0)
                        .showMessage(getString(R.string.str_cancel_reminder_failed)).show()
                }
            }
        }

        mBinding?.recyclerView?.postDelayed(UiTask(this, 2), 2000)
        // 添加滚动监听
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is reported once scrolling settles rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止后上报曝光事件
                    ExposureReporter.reportVideoMoreExposure(mAdapter)
                }
            }
        })
    }

    class VideoMoreAdapter :
        BaseQuickAdapter<DiscoverBean, BaseDataBindingHolder<DiscoverItemBaseBinding>>(R.layout.item_more_video),
        LoadMoreModule {
        /**
         * Date header of the row above the one being bound (position - 1, whatever the binding
         * order). A row shows its header only when its date text differs.
         */
        private var lastDate: String = ""
        /**
         * Invoked by the row click listeners with the adapter, the clicked view, the row position
         * and a type code that initListeners branches on.
         */
        @JvmField var itemListener: ((BaseQuickAdapter<*, *>, View, Int, Int) -> Unit)? = null

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            val l = super.addLoadMoreModule(baseQuickAdapter)
            // The count passed in is data.size at the moment the module is added, not a live
            // value.
            val loadMorePresenter = LoadMoreViewByCount(data.size)
            l.loadMoreView = loadMorePresenter
            return l
        }


        override fun convert(holder: BaseDataBindingHolder<DiscoverItemBaseBinding>, item: DiscoverBean) {
            holder.dataBinding?.discoverBean = item
            val binding = holder.dataBinding
            // Applies pending bindings immediately, before the views below are changed by hand.
            binding?.executePendingBindings()
            binding?.apply {
                item.let {
                    setDiscoverBean(it)

                    it.heraldTime?.let {
                        // heraldTime holds seconds, and Date needs milliseconds; for example,
                        // 1700000000 becomes 1700000000000.
                        val epochMillis = it * 1000
                        val date = Date(epochMillis)
                        // "MMM dd" in the app locale, uppercased, gives text like "MAR 05". Only
                        // the displayed copy goes through normalizeDigits, so the comparison below
                        // works on unnormalized text on both sides.
                        val sdf = SimpleDateFormat("MMM dd", LocaleManager.shared.getAppLocale())
                        var result = sdf.format(date)
                        result = result.uppercase(LocaleManager.shared.getAppLocale())

                        val displayText = result.normalizeDigits()

                        titleText.text = displayText
                        // 判断titleText的内容... 是否相同  相同 divider的高度修改为窄的 不然变为宽的
                        lastDate = data.getOrNull(getItemPosition(item) - 1)?.heraldTime?.let { t -> sdf.format(Date(t * 1000)).uppercase(LocaleManager.shared.getAppLocale()) } ?: ""
                        // Both branches set the colour, height and header visibility because
                        // holders are recycled and would otherwise keep the previous row's state.
                        // For example, "MAR 05" after "MAR 05" gets a 15dp line-coloured divider
                        // with no header, while "MAR 06" gets a 22dp transparent gap with a
                        // visible header.
                        if (result == lastDate) {
                            divider.setBackgroundResource(R.color.color_line)
                            val i = DimenUtils.dipToPx(15f)
                            // 获取divider的layoutParams并设置新的高度
                            val layoutParams = divider.layoutParams
                            layoutParams.height = i
                            divider.layoutParams = layoutParams
                            titleText.visibility = View.GONE
                        } else {
                            divider.setBackgroundResource(R.color.transparent)
                            val i = DimenUtils.dipToPx(22f)
                            // 获取divider的layoutParams并设置新的高度
                            val layoutParams = divider.layoutParams
                            layoutParams.height = i
                            divider.layoutParams = layoutParams
                            titleText.visibility = View.VISIBLE
                        }
                    }

                    val s: String = CountUtils.formatCount(it.subscribeNum)
                    nameText.text = s
                    // 点击事件
                    val mPosition = getItemPosition(it)
                    priceText.setOnClickListener(VideoMoreClickListenerZero(this@VideoMoreAdapter,mPosition))
                    frameLayout.setOnClickListener(VideoMoreClickListenerOne(this@VideoMoreAdapter,mPosition))
                    actionView.setOnClickListener(VideoMoreClickListenerTwo(this@VideoMoreAdapter,mPosition))

                }
            }
        }

        /**
         * Java callers see this method as applyItemListener.
         */
        @JvmName("applyItemListener")
        fun setItemListener(itemListener: (BaseQuickAdapter<*, *>, View, Int, Int) -> Unit) {
            this.itemListener = itemListener
        }
    }

    fun onButtonClick(position: Int) {
        when (position) {
            1 -> {
                if (!StartupFlagChecker.isFeatureEnabled()) {
                    NotifyPopupHelper.openNotificationSettings(context)
                } else {
                    CustomToast(0).showMessage(getString(R.string.str_notification_enabled)).show()
                }
            }

            2 -> {
                val reminderState = vm.reminderState
                // Returns early because requireContext below would throw when the fragment is
                // detached.
                if (context == null || activity == null) return
                // 添加日历之前 要获取权限
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    MainContainerFragment.calendarPermissionRequested = true
                    // 申请日历读写权限
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_CALENDAR,
                            Manifest.permission.READ_CALENDAR
                        ), reminderState
                    )
                    // Without permission the calendar step is deferred until the permission result
                    // arrives.
                    return
                }
                when (reminderState) {
                    1 -> {
                        addHeraldCalendarEvent()
                    }

                    2 -> {
                        // 删除日历事件
                        addCalendarEvent()
                    }
                }
            }

            else -> {
                // postValue delivers the value to the observer in initListeners, which shows the
                // herald-time toast.
                vm.reportLiveDataValue.postValue(true)
            }
        }
    }

    /**
     * Deletes the entries whose description equals the herald text that addHeraldCalendarEvent
     * writes, so a cancel finds the entry a booking added. It does nothing without a context, a
     * selected bean or the write permission.
     */
    private fun addCalendarEvent() {
        if (context != null && vm.discoverBean != null &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // 按描述删除日历事件
            CalendarEvents.deleteEventsByDescription(context, DisplayTextUtils.formatHeraldTime(vm.discoverBean))
        }
    }

    /**
     * The event is titled with str_title_calendar, described with the herald text and timed at
     * heraldTime converted to milliseconds. Nothing is added when heraldTime is null.
     */
    private fun addHeraldCalendarEvent() {
        vm.discoverBean?.run {
            val herald = heraldTime
            if (herald != null) {
                CalendarEvents.addEvent(
                    context,
                    getString(R.string.str_title_calendar),
                    DisplayTextUtils.formatHeraldTime(vm.discoverBean),
                    herald * 1000
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is WRITE_CALENDAR because it is first in the
        // requested array.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                1 -> {
                    // 添加日历事件
                    addHeraldCalendarEvent()
                }

                2 -> {
                    // 删除日历事件 之前添加的事件
                    addCalendarEvent()
                }
            }
        }
    }

    override fun processLogic() {
        val bundle = arguments
        // getInt returns 0 when "recommend_id" is absent, so a bundle without it still sets module
        // id 0.
        if (bundle != null) vm.setModuleId(bundle.getInt("recommend_id"))
        // The state is set to Loading before the request starts, so observers see loading before
        // any result.
        vm.getStateLiveEvent().value = LoadMoreStatus.Loading
        vm.loadMore()
    }

}
