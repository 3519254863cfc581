/*
 * Builds an AdMob adaptive banner inside one layout that is inflated once and kept for the
 * controller's lifetime. loadBannerAd creates a new AdView sized to the screen width, swaps it
 * into frameContainer in place of any older AdViews, and saves the layout root in bannerView.
 * setupCloseButton picks the close icon, sets its click handler and returns that same root, so it
 * returns null until loadBannerAd has run. removeAdView detaches the root from its parent before
 * it is attached elsewhere. Both entry points do nothing when AppConfig.adsOff is set.
 */
package app.ads

import app.web.layout.ActivityUtils
import analytics.EventLogger
import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.callbacks.ClickDispatcher
import app.callbacks.MultiCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils
import analytics2.AppConfig
import databinding.ViewBannerAdBinding
import app.util2.DisplayUtils
import features.FeatureRegistry

@SuppressLint("StaticFieldLeak")
class BannerAdController {

    /**
     * 获取应用上下文
     */
    private val appContext: Application = AppUtils.getApp()

    /**
     * Every load reuses this single root view. An Android view can have only one parent, so it
     * must be removed from its old parent before it is added to a new one.
     */
    private val binding = ViewBannerAdBinding.inflate(LayoutInflater.from(appContext))

    var bannerView: View? = null

    var bannerLoaded: Boolean = false

    fun removeAdView() {
        bannerView?.let { // 确保 view 不为 null
            // Only a FrameLayout parent is detached. Under any other parent type the view stays
            // attached.
            val parent = it.parent as? FrameLayout // 使用安全类型检查
            parent?.removeView(it) // 从父视图中移除 view
        }
    }

    /**
     * 加载Banner广告
     */
    fun loadBannerAd() {

        if (AppConfig.adsOff) return

        val adView = AdView(AppUtils.getApp())
        adView.setAdUnitId("BANNER_AD_UNIT_ID")


        // 根据设备宽度设置 广告宽度
        var adWidth: Int =
            (DisplayUtils.getScreenWidth(appContext) / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        // adWidth is the screen width converted from px to dp and rounded. For example, 1080 px at
        // density 2.75 gives 392.7 + 0.5, which becomes 393. When pageSize is 1 and the flag is
        // enabled, the cover image is shown and 50 dp are taken off (343) to leave room for it.
        // The == true check treats a missing flag as off.
        if (AppConfig.pageSize == 1 && FeatureRegistry.find("prefer_remove_banner")?.isEnabled == true) {
            binding.coverImage.visibility = View.VISIBLE
            adWidth -= 50
        } else {
            binding.coverImage.visibility = View.GONE
        }


        val adRequest = AdRequest.Builder().build()
        // 获取当前Activity对象, 如果没有显示在Activity页面, 获取不到Activity
        ActivityUtils.findTopActivity()

        // The adaptive height is worked out from that dp width for the current orientation only.
        val adSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                AppUtils.getApp(),
                adWidth
            )
        adView.setAdSize(adSize)
        adView.loadAd(adRequest)

        adView.setOnPaidEventListener(MultiCallback(adView, 25))
        adView.adListener = AdmobBannerAdListener(this)

        // The loop counts down so that removing a child does not shift the indices still to be
        // visited. Only AdView children are destroyed and removed; other children stay.
        for (i in binding.frameContainer.childCount - 1 downTo 0) {
            (binding.frameContainer.getChildAt(i) as? AdView)?.let {
                it.destroy()
                binding.frameContainer.removeView(it)
            }
        }
        binding.frameContainer.addView(adView)

        // 保存绑定的根布局
        bannerView = binding.root
    }

    fun setupCloseButton(clazz: Class<*>): View? {

        // 当场景不需要广告时, 不显示广告
        if (AppConfig.adsOff) return null

        EventLogger.trackers.logDetailed()

        // 适配广告关闭图标
        if (AppConfig.closeIconWhite) {
            binding.coverImage.setImageResource(R.drawable.ad_close_white)
        } else {
            // The icon is black only when closeIconWhite is false and clazz is one of the two
            // welfare center screens. In every other case it is white.
            when (clazz) {
                WelfareCenterFragment::class.java,
                WelfareCenterActivity::class.java -> {
                    binding.coverImage.setImageResource(R.drawable.ad_close_black)
                }

                else -> {
                    binding.coverImage.setImageResource(R.drawable.ad_close_white)
                }
            }
        }

        binding.coverImage.setOnClickListener(
            ClickDispatcher(
                clazz,
                16
            )
        )

        // This is null if loadBannerAd has not built the layout yet.
        return bannerView
    }

}
