/*
 * A fragment that lists one home module's extra items. processLogic reads the title, the remaining
 * discount time and the module id from the arguments into the header and ViewModel, then calls
 * loadHomeMore. The list adapter is bound through the data-binding config. Tapping an item opens
 * VideoPlayerActivity, logs a recommend click with the module id and sets the play source.
 * Visible-item exposure is reported once 2000 ms after listeners are set and again whenever
 * scrolling settles.
 */
package com.alrera.kalostv.ui.discover

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventLogger
import analytics2.AppConfig
import app.databinding.DiscoverListBinding
import app.home.DiscoverAdapter
import app.home.MoreModuleViewModel
import app.util2.ExposureReporter
import app.video.player.SharedTransitionState
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.BR

class CommonSubFragment : BaseFragment<DiscoverListBinding, MoreModuleViewModel>() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /** Reports the list's visible items (the scroll-idle exposure report, run off the main thread's scroll callback). */
        @JvmStatic
        fun refresh(fragment: CommonSubFragment) {
            ExposureReporter.reportCommonSubExposure(fragment.binding?.recyclerView?.layoutManager as? LinearLayoutManager, fragment.adapter)
        }
    }

    /**
     * Lazy, so the data-binding config, the click listener and refresh all share one adapter
     * instance.
     */
    val adapter by lazy { DiscoverAdapter() }
    var homeSection: HomeSection? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        // 87 and 2 are data binding variable ids
        return DataBindingConfig(R.layout.fragment_common_sub, BR.viewModel)
            .addBindingParam(BR.adapter, adapter)
    }


    override fun initListeners() {
        adapter.setOnItemClickListener { _, view, position ->
            SharedTransitionState.coverView = view
            // getOrNull covers a stale position: the intent then carries a null thumb and video_id
            // 0, and the click log below also falls back to 0.
            val discoverBean: DiscoverBean? = adapter.data.getOrNull(position)
            val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            intent.putExtra("first_video_thumb", discoverBean?.bookUrl)
            intent.putExtra("video_id", discoverBean?.id ?: 0)
            startActivity(intent)
            val clickedBean: DiscoverBean? = adapter.data.getOrNull(position)
            EventLogger.logRecommendClick(
                CommonSubFragment::class.java,
                mapOf("video_id" to (clickedBean?.id ?: 0), "recommend_type" to "home_sublist", "module_recommend_id" to vm.moduleId)
            )
            AppConfig.playSource = "home_sublist"
        }
        vm.finishEvent.observe(this) {
            // homeSection is created only when arguments exist; without them the ?. skips the
            // free-time update.
            homeSection?.updateFreeTime()
            checkNotNull(mBinding)
        }
        // This first report covers the items shown before any scroll, since the scroll listener
        // fires only on state changes.
        mBinding?.recyclerView?.postDelayed({
            val layoutManager = mBinding?.recyclerView?.layoutManager
            ExposureReporter.reportCommonSubExposure(layoutManager as? LinearLayoutManager, adapter)
        }, 2000)
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on IDLE gives one report when a drag or fling ends, not one per
                // scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = mBinding?.recyclerView?.layoutManager
                    ExposureReporter.reportCommonSubExposure(layoutManager as? LinearLayoutManager, adapter)
                }
            }
        })
    }

    override fun processLogic() {
        arguments?.let { bundle ->
            val styleTitle = bundle.getString("style_title")
            mBinding.headerBinding.setTitle(styleTitle)

            // getLong returns 0 when "remain_time" is absent, so expireTime and
            // discountEndTimestamp become 0.
            val remainTime = bundle.getLong("remain_time")

            vm.expireTime = remainTime
            homeSection = HomeSection().apply {
                discountEndTimestamp = vm.expireTime
            }

            // getInt defaults to 0 when "recommend_id" is missing.
            val moduleId = bundle.getInt("recommend_id")
            vm.moduleId = moduleId;

            checkNotNull(mBinding)
        }
        // Runs even without arguments, in which case the ViewModel's moduleId and expireTime keep
        // their previous values.
        vm.loadHomeMore()
    }
}
