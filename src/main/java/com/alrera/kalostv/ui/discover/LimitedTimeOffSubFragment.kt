/*
 * Shows the limited-time-off video list under a countdown header. processLogic fills the view
 * model and a bound HomeSection from the arguments. When vm.isExpired() returns true, it starts a
 * one-second Rx timer stored as requestDisposable, wires the dialog callback and then calls
 * vm.loadMore. A click stores its position. When vm.isExpired() is true, the click plays at once.
 * Otherwise only the first click, tracked by the "off_expired" preference, shows OffExpiredDialog,
 * whose callback plays the stored item; later clicks play directly. Each vm.emptyEvent emission
 * recomputes and rebinds the time left, and exposure is reported after 2 s and whenever scrolling
 * stops.
 */
package com.alrera.kalostv.ui.discover

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.AppConfig
import app.databinding.HomeSectionBinding
import app.home.LimitedTimeOffAdapter
import app.home.HomeMoreViewModel
import app.home.OffExpiredDialog
import app.util2.ExposureReporter
import app.util2.SpUtils2
import timer.TimerPredicate
import welfare.VideoTimerConsumer
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import com.alrera.kalostv.BR

class LimitedTimeOffSubFragment : BaseFragment<HomeSectionBinding, HomeMoreViewModel>() {
    var section: HomeSection? = null

    val listAdapter by lazy { LimitedTimeOffAdapter() }
    val expiredDialog by lazy {
        OffExpiredDialog()
    }
    /**
     * Kept as a field because the dialog's callback runs after the click and must still know which
     * item was chosen.
     */
    var selectedPosition = 0

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_limited_time_off, 87)
            .addBindingParam(BR.adapter, listAdapter)
    }

    override fun initListeners() {
        listAdapter.setOnItemClickListener { adapter, view, position ->
            selectedPosition = position
            if (vm.isExpired()) {
                playSelectedVideo()
            } else {
                val sp = SpUtils2.getInstance()
                // The default is true, so the dialog shows on the first such click. The flag is
                // written false before showing, so later clicks skip straight to playback.
                if (sp.preferences.getBoolean("off_expired", true)) {
                    sp.putBoolean2("off_expired", false)
                    expiredDialog.show(childFragmentManager, "off_expired_dialog")
                } else {
                    playSelectedVideo()
                }
            }
        }
        vm.emptyEvent.observe(this@LimitedTimeOffSubFragment) {
            refreshFreeTime()
        }
        mBinding?.recyclerView?.postDelayed({ // report the items visible once the list has been laid out
            notifyVisibleItems()
        }, 2000)
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyVisibleItems()
                }
            }
        })
    }

    fun playSelectedVideo() {
        AppConfig.userName = "home_sublist"
        // A missing position yields null, which passes the nullable cast. The id then falls back
        // to NO_FLAG and the thumb extra is null.
        val data = listAdapter.data.getOrNull(selectedPosition) as DiscoverBean?
        startActivity(
            Intent(requireContext(), VideoPlayerActivity::class.java)
                .putExtra("video_id", data?.id ?: NO_FLAG)
                .putExtra("first_video_thumb", data?.bookUrl)
        )
        // Logged after the player starts, with the "limit_off" type and the module id from the
        // arguments.
        EventLogger.trackers.trackTypeEvent(data?.id ?: NO_FLAG, "limit_off", vm.moduleId, PagePathTracker.pageNameOf(LimitedTimeOffSubFragment::class.java))
    }

    override fun processLogic() {
        arguments?.also {
            mBinding.moreLink.setTitle(it.getString("style_title"))
            vm.expireTime = it.getLong("remain_time")
            section = HomeSection().also { pojo ->
                pojo.discountEndTimestamp = vm.expireTime
                // The binding reads the time left as soon as the section is set (at the page's start), before the
                // first tick: unset, HomeSection's getters threw.
                pojo.updateFreeTime()
            }
            vm.moduleId = it.getInt("recommend_id")
            mBinding.setSection(section)
            // The first tick fires at once and then one per second on the main thread, until
            // TimerPredicate returns false.
            if (vm.isExpired()) {
                vm.requestDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(TimerPredicate(vm, 2))
                    .subscribe(VideoTimerConsumer(vm, 2))
            }
        }
        // Whenever the dialog reports a result, this plays the item at selectedPosition as it
        // stands at that moment.
        expiredDialog.eventListener = app.callback.ResultCallback {
            playSelectedVideo()
        }
        // Loaded at the end of processLogic, after the module id has been set on the view model.
        vm.loadMore()
    }

    private fun refreshFreeTime() {
        section?.also {
            it.updateFreeTime()
        }
        mBinding.setSection(section)
    }

    private fun notifyVisibleItems() {
        // A layout manager that is not a LinearLayoutManager reaches the reporter as null.
        ExposureReporter.reportLimitedTimeOffExposure(
            mBinding?.recyclerView?.layoutManager as? LinearLayoutManager?,
            listAdapter
        )
    }

    companion object {
        /**
         * Used as the video id and tracked id when the clicked position has no item.
         */
        private const val NO_FLAG = 0
    }
}
