package app.home

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import account.viewmodel.AccountViewModel
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.RefreshListBinding
import app.discover.BannerListener
import app.loadmore.LoadMoreStatus
import app.util2.DeepLinkRouter
import app.util2.ExposureReporter
import app.video.player.SharedTransitionState
import analytics2.AppConfig
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseActivity
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.BannerBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeSection
import com.alrera.kalostv.pojo.SectionTitleBean
import com.alrera.kalostv.pojo.StaggerRankVideos
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.alrera.kalostv.ui.discover.LimitedTimeFreeSubFragment
import com.alrera.kalostv.ui.discover.LimitedTimeOffSubFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import java.io.Serializable
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import java.lang.ref.WeakReference
import ui.callback.ResultListener
import com.alrera.kalostv.BR

/**
 * One tab of the home page (fragment_home_data): the sectioned list of a home tab, pulled to
 * refresh and paged by [HomeViewModel]. HomeFragment creates it with tab_id, tab_name,
 * selected_tab and only_one_tab.
 */
class HomeTabFragment : BaseFragment<RefreshListBinding, HomeViewModel>(), BannerListener {

    var listAdapter: LimitFreeSectionBinder? = null
    var onlyOneTab = false

    override fun getDataBindingConfig(): DataBindingConfig {
        val adapter = listAdapter ?: LimitFreeSectionBinder(0).also { listAdapter = it }
        return DataBindingConfig(R.layout.fragment_home_data, 87)
            .addBindingParam(BR.adapter, adapter)
            .addBindingParam(BR.listener, ResultListener { vm.refreshHomeData() })
    }

    override fun initListeners() {
        vm.tabId = arguments?.getInt("tab_id", 0) ?: 0
        onlyOneTab = arguments?.getBoolean("only_one_tab", false) ?: false
        mBinding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listAdapter?.lifecycleOwner = viewLifecycleOwner
        listAdapter?.fragmentClickHandler =
            LimitFreeSectionBinder.FragmentClickHandler(WeakReference<BannerListener>(this))
        listAdapter?.loadMoreModule?.setOnLoadMoreListener { vm.loadCommand.trigger(null) }
        vm.isRefreshing.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeEntityFunction(this, 0).invoke(it) })
        vm.itemsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeEntityFunction(this, 1).invoke(it) })
        vm.haveBannerLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeEntityFunction(this, 2).invoke(it) })
        vm.sortEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeBooleanFunction(this, 0).invoke(it) })
        vm.refreshEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeBooleanFunction(this, 1).invoke(it) })
        vm.loadState.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeBooleanFunction(this, 2).invoke(it) })
        vm.pageEndEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeCallbackFunction(this, 0).invoke(it) })
        vm.singleLiveEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeCallbackFunction(this, 1).invoke(it) })
        vm.scrollTopEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { HomeCallbackFunction(this, 2).invoke(it) })
        vm.toastEvent.observe(viewLifecycleOwner, FragmentObserver(this, 0) as Observer<Any?>)
        // A row's tap (the list's discoverCommand) opens what onItemClick opens for it.
        vm.enterFeeds.observe(viewLifecycleOwner) { click -> if (click != null) onItemClick(click.view ?: mBinding.recyclerView, click.item) }
    }

    override fun processLogic() {
        vm.isFirstLoad = true
        vm.refreshHomeData()
    }

    override fun onItemClick(view: View, item: Any?) {
        SharedTransitionState.coverView = view
        if (item is DiscoverBean) {
            AppConfig.userName = "home"
            val bundle = Bundle()
            bundle.putInt("video_id", item.id)
            bundle.putInt("recommend_id", item.recommendId)
            bundle.putString("recommend_type", "home")
            bundle.putString("first_video_thumb", item.bookUrl)
            val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent, VideoPlayerActivity::class.java, bundle)
        } else if (item is SectionTitleBean && !item.isHideArrow) {
            // A section title's arrow opens the section's "more" list, as in CategoriesFragment.
            if (item.moduleStyle == 8) {
                val section = listAdapter?.data?.firstOrNull { it.itemType == 8 && it is HomeSection } as HomeSection?
                val heraList = section?.heraList
                if (section != null && !heraList.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putSerializable("bundle_home_more", heraList as Serializable)
                    bundle.putInt("recommend_id", section.recommendId)
                    navigateSafely(
                        R.id.action_discover2videoMore, bundle, HomeFragment::class.java,
                        VideoMoreFragment::class.java, HashMap<String, Any>()
                    )
                }
                return
            }
            val bundle = Bundle()
            bundle.putInt("recommend_id", item.recommendId)
            bundle.putString("style_title", item.title)
            navigateSafely(
                R.id.action_homeToCommonSubFragment, bundle, HomeFragment::class.java,
                CommonSubFragment::class.java, HashMap<String, Any>()
            )
        } else if (item is HomeSection && (item.itemType == 13 || item.itemType == 14)) {
            // A limited-time section's own arrow (its binding sends the section: the home adds no title row for
            // styles 13/14) opens its sub page with the arguments that page reads.
            val bundle = Bundle()
            bundle.putString("style_title", item.title)
            bundle.putLong("remain_time", item.discountEndTimestamp)
            bundle.putInt("recommend_id", item.recommendId)
            val off = item.itemType == 13
            navigateSafely(
                if (off) R.id.action_homeToLimitedTimeOffSubFragment else R.id.action_homeToLimitedTimeFreeSubFragment,
                bundle, HomeFragment::class.java,
                if (off) LimitedTimeOffSubFragment::class.java else LimitedTimeFreeSubFragment::class.java, HashMap<String, Any>()
            )
        } else if (item is StaggerRankVideos) {
            // A ranking strip opens the Rankings tab at its list: HomeFragment observes resetEvent,
            // RankingFragment indexEvent.
            val shared = ViewModelProvider(requireActivity())[AccountViewModel::class.java]
            shared.resetEvent.call()
            shared.indexEvent.setValue(item.tabId)
        }
    }

    override fun onBannerSelected(banner: BannerBean?) {
        if (banner == null) return
        if (banner.videoId > 0) {
            AppConfig.userName = "banner"
        }
        val map = HashMap<String, Any>()
        map["target"] = banner.target ?: ""
        map["web_url"] = banner.webUrl ?: ""
        map["video_id"] = banner.videoId
        map["episodes_id"] = banner.episodesId
        map["first_video_thumb"] = banner.bannerUrl ?: ""
        map["recommend_id"] = banner.id
        map["recommend_type"] = "banner"
        map["source_path"] = "mall_banner"
        DeepLinkRouter.navigate(requireActivity() as BaseActivity<*, *>, map, HomeTabFragment::class.java)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** The pull-to-refresh spinner stops when the view model stops refreshing. */
        @JvmStatic
        fun onRefreshChanged(owner: HomeTabFragment, refreshing: Boolean?): Unit {
            if (refreshing != true) {
                owner.mBinding?.refreshLayout?.finishRefresh()
            }
        }

        /** After a new list is shown, the visible items are reported once the list settles. */
        @JvmStatic
        fun getDisplayList(owner: HomeTabFragment): Unit {
            owner.mBinding?.recyclerView?.postDelayed({ report(owner) }, 1000L)
        }

        /** A section sort (or banner change) restarts the countdown of timed sections. */
        @JvmStatic
        fun onExpiredChanged(owner: HomeTabFragment, expired: Boolean?): Unit {
            owner.vm?.startCountdown()
        }

        @JvmStatic
        fun reloadList(owner: HomeTabFragment): Unit {
            owner.vm?.refreshHomeData()
        }

        @JvmStatic
        fun onLoadMoreStatus(owner: HomeTabFragment, status: LoadMoreStatus?): Unit {
            val module = owner.listAdapter?.loadMoreModule ?: return
            when (status) {
                LoadMoreStatus.Complete -> module.loadMoreComplete()
                LoadMoreStatus.End -> module.loadMoreEnd()
                LoadMoreStatus.Fail -> module.loadMoreFail()
                else -> {}
            }
        }

        /** Shows the message the view model posts (a string resource id), e.g. no more data. */
        @JvmStatic
        fun handlePageChange(owner: HomeTabFragment, messageRes: Int?): Unit {
            if (messageRes != null && owner.context != null) {
                Toast.makeText(owner.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
        }

        /** The countdown's tick (the position of its timed section) rebinds that row through the adapter's payloads. */
        @JvmStatic
        fun refreshFreeTime(owner: HomeTabFragment, value: Any?) {
            val adapter = owner.listAdapter ?: return
            val at = value as? Int ?: return
            val payload = when (adapter.data.getOrNull(at)?.itemType) {
                14 -> "free"
                13 -> "off"
                else -> return
            }
            adapter.notifyItemChanged(at + adapter.headerLayoutCount, payload)
        }

        /** Queued under "trackRvDisplay_home" by RunnableDispatcher kind 21. */
        @JvmStatic
        fun report(owner: HomeTabFragment) {
            val binding = owner.mBinding ?: return
            ExposureReporter.reportVisibleExposure(
                binding.recyclerView.layoutManager, owner.listAdapter, HomeTabFragment::class.java,
                binding.recyclerView, owner.vm?.tabId ?: 0, false
            )
        }
    }
}
