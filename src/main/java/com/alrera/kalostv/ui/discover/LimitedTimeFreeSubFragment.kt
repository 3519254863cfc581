/*
 * Shows the limited-time-free video list under a countdown header. processLogic copies the title,
 * end timestamp and module id from the arguments into the view model and into a HomeSection bound
 * to the layout. While vm.isNotExpired holds, it starts a one-second Rx timer whose ticks go to
 * TimerPredicate and VideoTimerConsumer with the view model. Each vm.finishEvent emission
 * recomputes and rebinds the section's time left. Clicks open the player only while not expired
 * and show a toast otherwise; visible items are reported 2 s after setup and whenever scrolling
 * stops.
 */
package com.alrera.kalostv.ui.discover

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.AppConfig
import app.databinding.SectionCountdownBinding
import app.home.LimitedTimeFreeSubAdapter
import app.home.MoreModuleViewModel
import app.util2.ExposureReporter
import app.util2.CustomToast
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import timer.TimerPredicate
import welfare.VideoTimerConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import com.alrera.kalostv.BR

class LimitedTimeFreeSubFragment : BaseFragment<SectionCountdownBinding, MoreModuleViewModel>() {

    var section: HomeSection? = null

    /**
     * Lazy, so the binding, the click handler and the exposure report all share one adapter
     * instance.
     */
    val listAdapter by lazy { LimitedTimeFreeSubAdapter() }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_limited_time_free, 87)
            .addBindingParam(BR.adapter, listAdapter)
    }

    override fun initListeners() {
        listAdapter.setOnItemClickListener { adapter1, view, position ->
            if (vm.isNotExpired) {
                AppConfig.userName = "home_sublist"
                startActivity(
                    Intent(requireContext(), VideoPlayerActivity::class.java)
                        .putExtra("video_id", listAdapter.data.getOrNull(position)?.id ?: NO_FLAG)
                )
                // Logged after the player is started, using the same id fallback, the "limit_free"
                // type and the module id read in processLogic.
                EventLogger.trackers.trackTypeEvent(
                    listAdapter.data.getOrNull(position)?.id ?: NO_FLAG,
                    "limit_free",
                    vm.moduleId,
                    PagePathTracker.pageNameOf(
                        LimitedTimeFreeSubFragment::class.java
                    )
                )
            } else {
                CustomToast(0).also {
                    it.showMessage(getString(R.string.free_over))
                    it.show()
                }
            }

        }
        // Every emission recomputes the time left from the stored end timestamp and rebinds the
        // section, so the header follows the view model's timer.
        vm.finishEvent.observe(this@LimitedTimeFreeSubFragment) {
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

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The list is loaded on first visibility, not in processLogic, so a fragment that is never
        // shown makes no request.
        vm.loadHomeMore()
    }

    override fun processLogic() {
        arguments?.also {
            mBinding.toolbarBinding.setTitle(it.getString("style_title"))
            // Bundle.getLong returns 0 when the key is absent, and that 0 becomes the section's
            // end timestamp.
            vm.expireTime = it.getLong("remain_time")
            section = HomeSection().also { pojo ->
                pojo.discountEndTimestamp = vm.expireTime
                // The binding reads the time left as soon as the section is set (at the page's start), before the
                // first tick: unset, HomeSection's getters threw.
                pojo.updateFreeTime()
            }
            vm.moduleId = it.getInt("recommend_id")
            mBinding.setHomeSection(section)
            if (vm.isNotExpired) {
                // interval(0, 1 s) emits its first tick at once and then one per second, and
                // observeOn delivers the ticks on the main thread. takeWhile completes the stream
                // once TimerPredicate returns false. The disposable is kept on the view model.
                vm.disposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .takeWhile(TimerPredicate(vm, 1))
                    .subscribe(VideoTimerConsumer(vm, 1))
            }
        }
    }

    private fun refreshFreeTime() {
        section?.also {
            it.updateFreeTime()
        }
        mBinding.setHomeSection(section)
    }

    private fun notifyVisibleItems() {
        // The safe cast gives null when the layout manager is not a LinearLayoutManager, and that
        // null is passed on unchanged.
        ExposureReporter.reportLimitedTimeFreeExposure(
            mBinding?.recyclerView?.layoutManager as? LinearLayoutManager?,
            listAdapter
        )
    }

    companion object {
        /**
         * Id sent to the player and to the tracker when no item exists at the clicked position.
         */
        private const val NO_FLAG = 0
    }
}
