/*
 * Shows a ranked list of hot videos in a data-bound fragment. The fragment arguments set the view
 * model's page and recommend id, and the first time the fragment becomes visible it calls
 * loadHotVideos. Updates to the view model's hotVideos are passed through HotListObserver to a
 * UiCallbackDispatcher. HotVideoAdapter binds each bean with a rank badge and sizes its cover and
 * title from the item's aspect ratios and the width of the rank text. Exposure is reported when
 * scrolling settles and once, two seconds after first visibility. onVideoClick, also reachable
 * through the companion's openVideoPlayer, opens VideoPlayerActivity and logs the click.
 */
package app.video.ui

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import analytics.EventLogger
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.HotVideoItemBinding
import app.databinding.ListBinding
import app.dialog.UiCallbackDispatcher
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import analytics2.AppConfig
import app.font.FontLoader
import app.util2.DimenUtils
import app.util2.ExposureReporter
import app.util2.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseClickProxy
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.lite.home.FragmentObserver
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.ui.video.HotVideoFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import ui.loadmore.LoadMoreViewByCount
import kotlin.jvm.internal.FunctionAdapter
import com.alrera.kalostv.BR

/**
 * @Description: 热播视频
 */
 class HotListFragment :
    BaseFragment<ListBinding, HotVideoViewModel>() {
    // 列表适配器
    val adapter = HotVideoAdapter()

    // 点击事件
    val clickProxy = HotListClickProxy(this)

    /**
     * Builds the binding config for fragment_hot_list and exposes the adapter and click proxy as
     * binding variables, so the layout can wire the list and its clicks without code here.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_hot_list, 87)
            .addBindingParam(BR.adapter, adapter)
            .addBindingParam(BR.click, clickProxy)
    }

    /**
     * Needs vm and mBinding to be ready; if the binding is still null, no scroll listener is
     * attached and only scroll-driven exposure reports are lost.
     */
    override fun initListeners() {
        vm.hotVideos.observe(
            this,
            HotListObserver(
                UiCallbackDispatcher(
                    this, 16
                )
            )
        )
        vm.refreshEvent.observe(this, FragmentObserver(this, 3))
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only in the idle state gives one exposure report per scroll or fling
                // instead of one per scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ExposureReporter.reportHotVideoExposure(
                        adapter,
                        vm.recommendId,
                        HotVideoFragment::class.java,
                        false,
                        DEFAULT_POSITION
                    )
                }
            }
        })
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        vm?.loadHotVideos()
        // The delayed report covers rows that are visible before any scroll happens, since the
        // idle-scroll listener never fires for the first screen.
        mBinding?.recyclerView?.postDelayed(
            Runnable {
                reportDataVisible()
            }, 2000
        )
    }

    override fun processLogic() {
        val bundle = arguments
        // A missing arguments bundle leaves both the page and the recommend id at 0.
        vm.page = bundle?.getInt("tab_id") ?: 0
        vm.recommendId = bundle?.getInt("recommend_id") ?: 0
    }

    /**
     * Opens the player for a clicked hot video and records the click.
     */
    fun onVideoClick(item: Any?) {
        // Any value that is not a HotVideoBean, including null, is ignored, so no activity starts
        // and no click is tracked.
        if (item is HotVideoBean) {
            val bundle = Bundle()
            bundle.putInt("video_id", item.videoId)
            bundle.putInt("recommend_id", vm.recommendId)
            bundle.putString("first_video_thumb", item.imgUrl)
            bundle.putString("video_name", item.name)
            bundle.putString("recommend_type", "module")
            // The same recommend id is sent under both recommend_id and module_recommend_id, for
            // readers that use either key.
            bundle.putInt("module_recommend_id", vm.recommendId)
            val intent = Intent(mActivity, VideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent, HotVideoFragment::class.java, VideoPlayerActivity::class.java, bundle)
            AppConfig.source = "module_recommend"
            EventLogger.trackers.trackClickEvent(item.videoId)
        }
    }

    /**
     * 数据可见上报
     */
    private fun reportDataVisible() {
        ExposureReporter.reportHotVideoExposure(
            adapter,
            vm.recommendId,
            HotVideoFragment::class.java,
            false,
            DEFAULT_POSITION
        )
    }

    /**
     * 热播列表适配器类
     */
    
    inner class HotVideoAdapter :
        BaseQuickAdapter<HotVideoBean, BaseDataBindingHolder<HotVideoItemBinding>>(R.layout.item_hot_video),
        
        LoadMoreModule {

        /**
         * Created on the first bind, because the font load needs requireContext(); every later
         * bind reuses it to measure rank numbers.
         */
        var rankPaint: Paint? = null
        val paddingLarge = DimenUtils.dipToPx(12f)
        val paddingSmall = DimenUtils.dipToPx(8f)
        val paddingMedium = DimenUtils.dipToPx(10f)
        val paddingTiny = DimenUtils.dipToPx(5f)
        val marginSmall = DimenUtils.dipToPx(7f)
        val marginLarge = DimenUtils.dipToPx(15f)
        val marginMedium = DimenUtils.dipToPx(13f)
        /**
         * The wide width is used for items whose imageWidthHeightRatio is at least 1, the narrow
         * width for all others; both are read from the screen width once, when the adapter is
         * built.
         */
        val wideItemWidth = ScreenUtils.getRealWidth() - DimenUtils.dipToPx(134f)
        val narrowItemWidth = ScreenUtils.getRealWidth() - DimenUtils.dipToPx(150f)

        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            val loadMoreModule = super.addLoadMoreModule(baseQuickAdapter)
            // data.size is passed once, when the module is created, and is not updated as the list
            // grows.
            loadMoreModule.loadMoreView = LoadMoreViewByCount(data.size)
            return loadMoreModule
        }

        override fun convert(holder: BaseDataBindingHolder<HotVideoItemBinding>, item: HotVideoBean) {
            
            val dataHolder = holder as BaseDataBindingHolder<*>

            val hotBean = item as HotVideoBean
            if (rankPaint == null) {
                rankPaint = Paint()
                rankPaint?.typeface = Typeface.create(
                    FontLoader.load(
                        R.font.montserrat_medium,
                        requireContext()
                    ), Typeface.NORMAL
                )
                rankPaint?.textSize =
                    DimenUtils.dipToPx(10f).toFloat()
            }

            // The rank is the item's position in the adapter. For example, index 0 shows "1" on
            // vc_hot_sub_1, and index 4 shows "5" on the shared vc_hot_sub_4 badge used for every
            // rank from 4 on.
            val mRank = getItemPosition(hotBean)
            val resId = when (mRank) {
                0 -> R.drawable.vc_hot_sub_1
                1 -> R.drawable.vc_hot_sub_2
                2 -> R.drawable.vc_hot_sub_3
                else -> R.drawable.vc_hot_sub_4
            }
            val b: HotVideoItemBinding? = dataHolder.dataBinding as HotVideoItemBinding?
            b?.let {
                it.rankText?.setBackgroundResource(resId)
                it.rankText?.text = (mRank + 1).toString()
                // This sizing runs in a later post callback, while setHotVideo and
                // executePendingBindings below run during this bind; it uses the bean and rank
                // captured here.
                it.contentView?.post {
                    if (hotBean.imageWidthHeightRatio >= 1) {
                        val showWidth1 = wideItemWidth
                        // Cover height keeps paddingLarge outside the scaled part. For example,
                        // with a width of 600 px, paddingLarge of 36 px and imageWidthHeightRatio1
                        // of 0.5, the height is (564 × 0.5) + 36 = 318 px.
                        it.coverView.layoutParams = RelativeLayout.LayoutParams(
                            showWidth1, ((showWidth1 - paddingLarge) * hotBean.imageWidthHeightRatio1).toInt() + paddingLarge
                        )
                        val textW = showWidth1 - paddingMedium - paddingTiny
                        val v1 = rankPaint?.measureText((mRank + 1).toString()) ?: 0f
                        // Space taken beside the title: the rank text's measured width plus fixed
                        // margins and paddings. The title's max width is what remains of textW, so
                        // longer rank numbers leave less room for the title.
                        val needWidth = (v1 + marginSmall + marginLarge
                                + paddingSmall + paddingMedium + paddingTiny)
                        it.videoTitle.maxWidth = (textW - needWidth).toInt()
                        it.contentView2.minimumWidth = (needWidth + paddingSmall).toInt() - paddingSmall
                    } else {
                        val showWidth1 = narrowItemWidth
                        it.coverView.layoutParams = RelativeLayout.LayoutParams(
                            showWidth1, ((showWidth1 - paddingLarge) * hotBean.imageWidthHeightRatio1).toInt() + paddingLarge
                        )
                        val textWidth = showWidth1 - paddingMedium - paddingTiny
                        val rankLeftMargin = rankPaint?.measureText((mRank + 1).toString()) ?: 0f
                        // Same calculation as the wide case, except that marginMedium replaces
                        // marginSmall.
                        val leftTotal = (rankLeftMargin + marginLarge + marginMedium
                                + paddingSmall + paddingMedium + paddingTiny)
                        it.videoTitle.maxWidth = (textWidth - leftTotal).toInt()
                        it.contentView2.minimumWidth = (leftTotal + paddingSmall).toInt() - paddingSmall
                    }
                }
                it.setHotVideo(hotBean)
                it.executePendingBindings()
            }

        }
    }

    class HotListClickProxy : BaseClickProxy<HotListFragment> {
        constructor() : super(null) {
            throw NullPointerException()
        }

        
        constructor(fragment: HotListFragment?) : super(fragment)
    }

    class HotListObserver(val function: UiCallbackDispatcher) : Observer<Any?>,
        FunctionAdapter {
        
        override fun equals(other: Any?): Boolean {
            // Two observers count as equal when they wrap equal dispatchers, and hashCode uses the
            // same dispatcher, so the two methods stay consistent.
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = getFunctionDelegate().hashCode()

        override fun onChanged(value: Any?) {
            // Every emitted value, including null, goes to the dispatcher unchanged.
            function.invoke(value)
        }
    }

    companion object {
        /**
         * Passed as the position argument to both exposure reports.
         */
        private const val DEFAULT_POSITION = 0

        /** The view model's open event: plays the hot video it carries. */
        @JvmStatic
        fun openVideoPlayer(fragment: HotListFragment, item: Any?) = fragment.onVideoClick(item)
    }
}
