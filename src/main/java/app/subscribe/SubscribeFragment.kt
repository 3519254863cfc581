/*
 * Shows each subscription gear from an activity-scoped SubscribeViewModel2 as a custom tab.
 * Selecting a tab sets the current gear, and the gear's level decides the tab background, the rule
 * list, which of the content or empty view is visible, and whether an analytics event is logged.
 * getDataBindingConfig must assign the view model before initListeners runs, because the listeners
 * and observers all read it. Each gearListLive emission rebuilds every tab and then posts a
 * selection of the first tab. That selection goes through onTabSelected like a user tap.
 * crownAnimation and badgeAnimation carry the first tab's Lottie views from the list observer to
 * the tab listener.
 */
package app.subscribe

import ad.strategy.FeatureFlags
import analytics.EventLogger
import analytics.PagePathTracker
import app.databinding.LottieStatusBinding
import app.databinding.SubscriptionInfoBindingBase
import app.util2.DimenUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.alrera.kalostv.R
import com.alrera.kalostv.base.BaseFragment
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.base.DataBindingConfig
import com.alrera.kalostv.ui.subscribe.SubscribeActivity
import analytics2.AppConfig

class SubscribeFragment : BaseFragment<LottieStatusBinding, BaseViewModel>() {
    /**
     * Assigned only when the host is a SubscribeActivity. The binding config reads it right after,
     * so any other host fails there.
     */
    lateinit var activityViewModel: SubscribeViewModel2
    private val adapter = SubscribeRuleAdapter()
    /**
     * Both are set only by the gear list observer, for the first tab whose gear has isGoogleInit
     * true. Nothing resets them to null, so they may still point at views from an earlier list.
     */
    var crownAnimation: LottieAnimationView? = null
    var badgeAnimation: LottieAnimationView? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        if (requireActivity() is SubscribeActivity) {
            activityViewModel =
                ViewModelProvider(requireActivity())[SubscribeViewModel2::class.java]
        }
        // The view model passed here must already be assigned by the check above.
        return DataBindingConfig(R.layout.fragment_subscribe_old, 87)
            .addBindingParam(15, EmptyBindingParam())
            .addBindingParam(1, activityViewModel)
    }

    override fun initListeners() {
        binding.recyclerView.adapter = adapter

        // Any rule selection change jumps back to the first tab. If that tab is already selected,
        // TabLayout reports a reselect, which does nothing here.
        adapter.onSelectionChange = {
            selectFirstTab()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The top loading animation is hidden on every selection, including the automatic
                // one after a list rebuild.
                binding.loadingAnim.visibility = View.INVISIBLE
                binding.loadingAnim.clearAnimation()
                if (crownAnimation != null) {
                    badgeAnimation?.visibility = View.GONE
                    crownAnimation?.visibility = View.GONE
                    crownAnimation?.clearAnimation()
                    badgeAnimation?.clearAnimation()
                }
                if (tab?.customView != null) {
                    val tabBinding =
                        DataBindingUtil.getBinding<SubscriptionInfoBindingBase>(tab.customView!!)
                    if (tabBinding != null) {
                        // Selected tabs grow to 157dp with 14sp text. onTabUnselected shrinks them
                        // back to 135dp and 12sp.
                        updateTabSize(tabBinding, DimenUtils.dipToPx(157F), 14F)
                    }
                    val tabIndex = tab.position
                    val gearList = activityViewModel.gearListLive.value
                    // Assumes tab position equals list index, which holds because the observer
                    // adds one tab per gear in list order.
                    val gearBean = gearList?.get(tabIndex)
                    activityViewModel.currentGearLive.value = gearBean
                    val level = gearBean?.level
                    // A null level counts as 0. For example, level 4 takes this VIP branch, while
                    // level 2 or null takes the coin branch.
                    if ((level ?: 0) > 3) {
                        tabBinding?.background?.background =
                            context?.getDrawable(R.drawable.sub_select_vip_bg)
                        binding.contentView.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        adapter.setList((mActivity as? SubscribeActivity)?.buildWeeklySubscriptionRules())
                        if (features.FeatureRegistry.find("prefer_new_subscription_page")?.isEnabled == true) {
                            binding?.gradientView?.visibility = View.VISIBLE
                        } else {
                            binding?.gradientView?.visibility = View.GONE
                        }
                        // Level 4 maps to "vip_free_w" and level 5 to "vip_free_m". Any other
                        // level above 3, such as 6, falls to "vip_free_y".
                        val vipType = when (level) {
                            4 -> "vip_free_w"
                            5 -> "vip_free_m"
                            else -> "vip_free_y"
                        }
                        // The third argument is 1 only when videoId is positive. A missing gear or
                        // good_id sends an empty id.
                        EventLogger.trackers.trackTypedEvent(
                            activityViewModel.videoId,
                            activityViewModel.episodesId,
                            if (activityViewModel.videoId > 0) 1 else 0,
                            vipType,
                            PagePathTracker.pageNameOf(SubscribeActivity::class.java),
                            0,
                            gearBean?.good_id ?: ""
                        )
                    } else {
                        tabBinding?.background?.background =
                            context?.getDrawable(R.drawable.sub_select_coin_bg)
                        binding.contentView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                        // The coin branch logs no event. It uses the general rule list, and the
                        // feature flag drives bottomBar here instead of gradientView.
                        adapter.setList((mActivity as? SubscribeActivity)?.buildSubscriptionRules())
                        if (features.FeatureRegistry.find("prefer_new_subscription_page")?.isEnabled == true) {
                            binding?.bottomBar?.visibility = View.VISIBLE
                        } else {
                            binding?.bottomBar?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab?.customView != null) {
                    val tabBinding =
                        DataBindingUtil.getBinding<SubscriptionInfoBindingBase>(tab.customView!!)
                    if (tabBinding != null) {
                        updateTabSize(tabBinding, DimenUtils.dipToPx(135F), 12F)
                    }
                    tabBinding?.background?.background = context?.getDrawable(R.drawable.sub_default_bg)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // A true event shows the in-subscription text, and false shows the not-subscribed text.
        activityViewModel.vipActiveEvent.observe(this) { isSubscribe ->
            mBinding.statusText.text =
                if (isSubscribe) getString(R.string.you_are_in_a_subscription) else getString(R.string.you_are_not_a_subscription)
        }
        activityViewModel.gearListLive.observe(this) { list ->
            val monthGear = list?.find { it.level == 5 }
            val weekGear = list?.find { it.level == 4 }
            if (weekGear != null || monthGear != null) {
                // The animation is configured only while it is not already playing. It gets its
                // assets, a JSON chosen by dark mode, and a BadgeAnimatorListener, but nothing
                // here starts playback.
                if (!binding.loadingAnim.isAnimating) {
                    binding.loadingAnim.imageAssetsFolder = "sub_top_run_light/images"
                    binding.loadingAnim.setAnimation(if (AppConfig.isDarkMode) "sub_top_run_light/sub_page_top_anim_dark.json" else "sub_top_run_light/sub_page_top_anim.json")
                    binding.loadingAnim.addAnimatorListener(BadgeAnimatorListener(this))
                }
                adapter.setList((mActivity as? SubscribeActivity)?.buildWeeklySubscriptionRules())
                binding?.contentView?.visibility = View.VISIBLE
                binding?.emptyView?.visibility = View.GONE
            } else {
                adapter.setList((mActivity as? SubscribeActivity)?.buildSubscriptionRules())
                binding?.contentView?.visibility = View.GONE
                binding?.emptyView?.visibility = View.VISIBLE
            }
            // Old tabs are cleared so that positions restart at 0 and match the new list.
            binding?.tabLayout?.removeAllTabs()
            list!!.forEachIndexed { index, gearBean ->
                val tab = binding?.tabLayout?.newTab()
                val tabItemBinding = SubscriptionInfoBindingBase.inflate(
                    LayoutInflater.from(context), binding.tabLayout, false
                )
                tabItemBinding.gearBean = gearBean
                tabItemBinding.executePendingBindings()
                tab?.setCustomView(tabItemBinding.root)
                if (tab != null) {
                    binding?.tabLayout?.addTab(tab)
                }
                if (index == 0) {
                    // Only the first gear can start the badge and crown animations, and only once
                    // its isGoogleInit flag reads true.
                    if (gearBean.isGoogleInit.get()) {
                        badgeAnimation = tabItemBinding.lottieGoogle
                        badgeAnimation?.visibility = View.VISIBLE
                        badgeAnimation?.playAnimation()
                        crownAnimation = tabItemBinding.lottieStatus
                        crownAnimation?.visibility = View.VISIBLE
                        crownAnimation?.playAnimation()
                    }
                }
            }
            // The selection is posted so that it runs after this observer finishes adding tabs.
            // Its onTabSelected then sets currentGearLive from the new list.
            mBinding?.tabLayout?.post {
                selectFirstTab()
            }
        }
    }

    // Resizes the tab's background width and its label text size.
    private fun updateTabSize(tabBinding: SubscriptionInfoBindingBase, width: Int, textSize: Float) {
        // Width is in pixels, which is why callers convert from dp first. The background view must
        // already have layout params.
        tabBinding.background.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = width
        }
        tabBinding.tvGradient.textSize = textSize
    }

    /**
     * Does nothing when the tab layout has no tabs.
     */
    private fun selectFirstTab() {
        val tab = mBinding?.tabLayout?.getTabAt(DEFAULT_INDEX)
        tab?.select()
    }

    override fun processLogic() {
    }

    /**
     * Gives the layout binding a way to reach this fragment through its fragment property.
     */
    inner class EmptyBindingParam {
        val fragment get() = this@SubscribeFragment
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
