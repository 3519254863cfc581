package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.R
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.pojo.HomeTab
import com.alrera.kalostv.ui.discover.RecommendFragment
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.search.SearchFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.databinding.MainPageBinding
import app.util2.ScreenUtils
import app.util2.DimenUtils
import app.util2.DisplayUtils
import app.util2.SpUtils2
import app.util2.SubscriptionCache
import app.util2.StatusBarUtil
import app.util2.NotifyPopupHelper
import analytics.EventLogger
import analytics2.Analytics2
import analytics2.AppConfig
import account.viewmodel.AccountViewModel
import app.video.ui.RankingFragment
import app.update.AppUpdateState

class HomeFragment: BaseFragment<MainPageBinding, HomeTabViewModel>() {

    var appViewModel: AppViewModel? = null
    var tabPagerAdapter: DiscoverNowAdapter? = null
    var savedTabIndex = DEFAULT_TAB_INDEX
    var sharedViewModel: AccountViewModel? = null
    val handler = Handler(Looper.getMainLooper())

    var pendingTabIndex: Int? = DEFAULT_TAB_INDEX

    /** Id of the home tab on screen, or null before the tabs load. */
    val selectedTabId: Int?
        get() = binding?.viewPager?.currentItem?.let { vm?.tabsLiveData?.value?.getOrNull(it)?.id }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            com.alrera.kalostv.R.layout.fragment_home,
            87,
        ).addBindingParam(
            55, SearchEntry()
        )
    }

    override fun handleStatusBar() {
        StatusBarUtil.setLightStatusBar(mActivity.window, !AppConfig.isPlaying)
    }

    private fun onSearchHintsChanged(tabs: List<*>?) {
        if (!tabs.isNullOrEmpty()) {
            vm?.cycleSize = tabs.size
            vm?.apply {
                requestDisposable?.takeIf { !it.isDisposed }?.dispose()
                requestDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HomeEventConsumer(this, 0))
            }
        } else {
            binding?.hintLayout?.setHint(getString(com.alrera.kalostv.R.string.search_hint), false)
        }
    }

    private fun showUnreadCount(count: Int) {
        binding?.hintText?.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding?.hintText?.text = if (count > 99) "99+" else count.toString()
    }

    private fun showSearchHint(bean: DiscoverBean?) {
        if (isVisible && !isHidden && view != null) {
            if (bean != null && !bean.isSearchHintShowed) {
                bean.isSearchHintShowed = true
                EventLogger.logEvent(
                    "display_search_hint",
                    HomeTabFragment::class.java,
                    mapOf("search_hint" to (bean.bookName ?: ""), "video_id" to bean.id)
                )
            }
            binding?.hintLayout?.setHint(bean?.bookName, vm?.animateHint ?: true)
            vm?.animateHint = true
        }
    }

    private fun requestNotificationPermission(appComp: MainActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        appComp,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    EventLogger.logNotifySystemPopup(HomeFragment::class.java)
                }
            } else {
                NotifyPopupHelper.showNotifyPopup(
                    mActivity,
                    HomeFragment::class.java
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun initListeners() {
        if (requireActivity() is MainActivity) {
            sharedViewModel =
                ViewModelProvider(requireActivity())[AccountViewModel::class.java]
            // 按屏幕宽度计算三列、两列卡片的宽高
            val screenWidth = DisplayUtils.getScreenWidth()
            AppConfig.adPosition = (screenWidth - DimenUtils.dpToPx(32f)) / 3
            AppConfig.refreshInterval = AppConfig.adPosition * 161 / 114
            AppConfig.retryCount = (screenWidth - DimenUtils.dpToPx(29f)) / 2
            AppConfig.adCount = AppConfig.retryCount * 240 / 174

            appViewModel = getApplicationScopeViewModel(AppViewModel::class.java)
            appViewModel?.notReadCountLiveData?.observe(viewLifecycleOwner) { count ->
                showUnreadCount(count)
            }
            vm?.discoverListLiveData?.observe(viewLifecycleOwner) { tabs ->
                onSearchHintsChanged(tabs)
            }
            // The VIP entry shows while a VIP gear is on offer (AccountViewModel.loadSubscribeInfo).
            sharedViewModel?.currentGear?.observe(viewLifecycleOwner) { VipRechargeFunction(this, 0).invoke(it) }
            sharedViewModel?.notificationEvent?.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    vm?.refreshFlow?.emit(true)
                }
            }
            // A startup popup (get_popup) that is neither "sign" nor "day_vip" is queued here.
            sharedViewModel?.popupEvent?.observe(viewLifecycleOwner) {
                PopupShownCallback(requireActivity() as MainActivity, this).invoke(it)
            }
            vm?.discoverItemsData?.observe(viewLifecycleOwner) {
                if (isResumed) openRecommendIfNeeded()
            }
            sharedViewModel?.resetEvent?.observe(viewLifecycleOwner) {
                scrollToRankingTab()
            }
            vm?.tabsLiveData?.observe(viewLifecycleOwner) { tabs ->
                initTabs(tabs ?: emptyList(), true)
            }
            sharedViewModel?.tabList?.takeIf { it.isNotEmpty() }?.let {
                vm?.tabsLiveData?.value = sharedViewModel?.tabList
            }
            vm?.errorLiveData?.observe(viewLifecycleOwner) { tab ->
                lifecycleScope.launch {
                    vm?.refreshFlow?.emit(tab)
                }
            }
            vm?.selectedItemLiveData?.observe(viewLifecycleOwner) { bean ->
                showSearchHint(bean)
            }
            vm?.currentTabEvent?.observe(viewLifecycleOwner) { tab ->
                lifecycleScope.launch {
                    vm?.currentTabFlow?.emit(tab)
                }
            }

            if (AppConfig.isPlaying) {
                binding?.apply {
                    shadowView.setBackgroundResource(com.alrera.kalostv.R.drawable.layer_home_edit_bg)
                    divider.setBackgroundResource(com.alrera.kalostv.R.drawable.layer_home_edit_bg)
                }
            } else {
                binding?.apply {
                    shadowView.setBackgroundResource(com.alrera.kalostv.R.drawable.bg_trans)
                    divider.setBackgroundResource(com.alrera.kalostv.R.drawable.bg_trans)
                    this.hintLayout.visibility = View.VISIBLE
                    this.headerView.root.visibility = View.VISIBLE
                }
            }
        } else {
            Analytics2.instance.logEvent("home_not_in_main", requireActivity().javaClass.simpleName)
        }
    }

    /**
     * page滚动到标签位置
     */
    private fun scrollToTab(tabIndex: Int?) {
        binding?.viewPager?.setCurrentItem(tabIndex ?: DEFAULT_TAB_INDEX, false)
    }

    override fun onDestroy() {
        sharedViewModel?.tabIndex = savedTabIndex
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.viewPager?.adapter = null
        tabPagerAdapter = null
        sharedViewModel?.notificationEvent?.removeObservers(this)
        // 立即移除全部子 Fragment
        for (childFragment in childFragmentManager.fragments) {
            childFragmentManager.beginTransaction().remove(childFragment).commitNowAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        AppUpdateState.resumed = false
        openRecommendIfNeeded()
        vm?.let { vm ->
            if (!SpUtils2.getInstance().preferences.getBoolean("not_start_recommend", false)) {
                ApiServices.getInstance().getStartRecommend().subscribe { list ->
                    vm.discoverItemsData.value = list
                }
            }
        }
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        getApplicationScopeViewModel(AppViewModel::class.java)?.let {
            it.fetchPushRecord()
        }
        if (!AppUpdateState.checked) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                (mActivity as? MainActivity)?.let { requestNotificationPermission(it) }
            }, 1000)
        }
    }

    override fun processLogic() {
        sharedViewModel?.let {
            if (it.tabList.isEmpty()) {
                vm?.loadHomeTabs()
            }
        }
        sharedViewModel?.loadSubscribeInfo()
        vm?.let { vm ->
            ApiServices.getInstance().getModuleRecommend(2)
                .subscribe(DiscoverObserver(vm, 0))
        }
    }

    fun openRecommendIfNeeded() {
        if (SpUtils2.getInstance().preferences.getBoolean("not_start_recommend", false)) {
            return
        }
        vm?.apply {
            discoverItemsData.value?.apply {
                if (isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("recommend_video", ArrayList(this))
                    navigateSafely(
                        com.alrera.kalostv.R.id.action_discover2recommend,
                        bundle,
                        HomeFragment::class.java,
                        RecommendFragment::class.java,
                        HashMap<String, Any>()
                    )
                    SpUtils2.getInstance().putBoolean("not_start_recommend", true)
                }
            }
        }
    }

    private fun scrollToRankingTab() {
        val index =
            vm?.tabsLiveData?.value?.indexOfFirst { it.type == 5 }
        if (index != -1) {
            binding?.viewPager?.setCurrentItem(index ?: 0, false)
        }
    }

    private fun scrollToTabRecommended(
        tab: TabLayout.Tab,
        pager: ViewPager2,
        i: Int
    ) {
        tab.customView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_home_tab, null)

        // 获取自定义视图中的 TextView，并设置文本
        val tvSelect: TextView? = tab.customView?.findViewById(R.id.tabTextSelect)
        val tvUnselect: TextView? = tab.customView?.findViewById(R.id.tabTextUnselect)

        tvSelect?.text = vm?.tabsLiveData?.value?.get(i)?.name
        tvUnselect?.text = vm?.tabsLiveData?.value?.get(i)?.name

        val tabModel = vm?.tabsLiveData?.value?.get(i)
        if (tabModel?.type == 5) {
            val drawable =
                pager.resources.getDrawable(R.drawable.icon_home_ranking_trophy)
            // 设置 Drawable 的尺寸
            drawable.setBounds(
                0,
                0,
                DimenUtils.dpToPx(21f),
                DimenUtils.dpToPx(21f)
            )
            if (SubscriptionCache.isRtl()) {
                tvSelect?.setCompoundDrawables(null, null, drawable, null)
                tvUnselect?.setCompoundDrawables(null, null, drawable, null)
            } else {
                tvSelect?.setCompoundDrawables(drawable, null, null, null)
                tvUnselect?.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    fun initTabs(tabs: List<HomeTab>, first: Boolean) {
        var tabIndex: Int? = DEFAULT_TAB_INDEX
        if (tabs.isNotEmpty()) {
            if (tabPagerAdapter == null) {
                binding?.tabLayout?.clearOnTabSelectedListeners()
                binding?.tabLayout?.addOnTabSelectedListener(HomeTabSelectedListener(this))
                tabPagerAdapter = DiscoverNowAdapter(this)
                binding?.viewPager?.apply {
                    adapter = tabPagerAdapter
                    isUserInputEnabled = true
                    offscreenPageLimit = 1
                    TabLayoutMediator(binding?.tabLayout!!, this, true) { tab, i ->
                        scrollToTabRecommended(tab, this, i)
                    }.attach()
                }
            }
            binding?.apply {
                if (tabLayout != null) {
                    if (first) {
                        val shared = sharedViewModel
                        tabIndex = if (shared != null && shared.tabIndex == -1) {
                            vm?.selectedIndex
                        } else {
                            shared?.tabIndex
                        }
                        if (isSingleDefaultTab()) {
                            val tab = vm?.tabsLiveData?.value?.get(tabIndex ?: DEFAULT_TAB_INDEX) ?: HomeTab()
                            val isFirstTab = vm?.tabsLiveData?.value?.size == 1
                            tab.oneTab = isFirstTab
                            lifecycleScope.launch {
                                vm?.currentTabFlow?.emit(tab)
                            }
                        }
                    }
                    tabPagerAdapter?.notifyDataSetChanged()
                }
            }
            binding?.viewPager?.post {
                scrollToTab(tabIndex)
            }
        }
    }

    fun isSingleDefaultTab(): Boolean {
        return vm?.tabsLiveData?.value?.size == 1 && vm?.tabsLiveData?.value?.get(0)?.id == 0
    }

    fun loadTabs() {
        vm?.loadHomeTabs()
    }

    fun hasRankingTab(): Boolean = vm?.tabsLiveData?.value?.any { it.type == 5 } ?: false


    /**
     * 首页标签分页适配器
     */
    inner class DiscoverNowAdapter(fragment: HomeFragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount() = vm?.tabsLiveData?.value?.size ?: 0

        override fun getItemId(position: Int): Long {
            return (vm?.tabsLiveData?.value?.get(position)?.id ?: 0).toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            return vm?.tabsLiveData?.value?.any { it.id.toLong() == itemId } == true
        }

        override fun createFragment(position: Int): Fragment {
            val tab = vm?.tabsLiveData?.value?.get(position)
            if (tab?.type == 5 || tab?.type == 6) {
                return when (tab?.type) {
                    5 -> RankingFragment.Factory.newInstance(tab?.id ?: 0)
                    else -> CategoriesFragment.newInstance(tab?.id ?: 0)
                }
            }
            val tabId = tab?.id ?: 0
            val tabName = tab?.name ?: ""

            return HomeTabFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab_id", tabId)
                    putString("tab_name", tabName)
                    putBoolean("selected_tab", tab?.type == 1)
                    putBoolean("only_one_tab", vm?.tabsLiveData?.value?.size == 1)
                }
            }
        }
    }

    /**
     * 搜索入口
     */
    inner class SearchEntry {
        @JvmField val homeFragment: HomeFragment = this@HomeFragment

        fun openSearch() {
            val navBundle: Bundle? = run {
                val bundle = Bundle()
                bundle.putInt("video_id", vm?.lastSelectedPosition ?: -1)
                bundle.putString(
                    "search_hint",
                    vm?.selectedItemLiveData?.value?.bookName)
                bundle
            }
            navigateSafely(
                com.alrera.kalostv.R.id.action_discover2search,
                navBundle,
                HomeFragment::class.java,
                SearchFragment::class.java
            )
        }
    }

    val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _: Boolean ->
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun onSearchHintsChanged(fragment: HomeFragment, tabs: List<*>?): Any = fragment.onSearchHintsChanged(tabs)

        @JvmStatic
        fun getHomeViewModel(fragment: HomeFragment): HomeTabViewModel? = fragment.vm

        @JvmStatic
        fun getHostActivity(fragment: HomeFragment): androidx.appcompat.app.AppCompatActivity = fragment.mActivity
    }
}
