/*
 * Keeps one process-wide banner: a single inflated layout whose container hosts an AppLovin
 * MaxAdView. loadBanner swaps in a fresh ad view and records the layout root. showBannerFor then
 * sets up the close cover for the requesting screen class and returns that same root, and
 * removeBannerFromParent detaches it so it can be placed elsewhere. Both entry points do nothing
 * while AppConfig.showSubtitle is false, and adLoaded is raised by the load listener.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import analytics.EventLogger
import analytics2.Analytics2
import androidx.databinding.DataBindingUtil
import app.dispatch2.ClickDispatcher
import app.databinding.FrameContentBinding
import analytics2.AppConfig
import features.FeatureRegistry
import app.util2.DimenUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.BannerPosition
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment
import com.alrera.kalostv.utils.AppUtils

@SuppressLint("StaticFieldLeak")
object BannerAd {

    private var bannerView: View? = null
    private var adView: MaxAdView? = null
    var adLoaded = false
    var position: BannerPosition = BannerPosition.ForYou

    val application: Application = AppUtils.getApp()
    /**
     * Inflated once with no parent, so every screen shares this one view tree.
     */
    private val binding: FrameContentBinding =
        DataBindingUtil.inflate(LayoutInflater.from(application), R.layout.view_banner_ad, null, false)
    const val adUnitId = "YOUR_AD_UNIT_ID"
    const val TAG = "bannerAdTAG"

    /**
     * An Android view can have only one parent, so the shared root must be detached here before
     * another screen adds it; parents other than FrameLayout are left attached.
     */
    fun removeBannerFromParent() {
        bannerView?.let { view ->
            val parent = view.parent
            if (parent != null && parent is FrameLayout) {
                parent.removeView(view)
            }
        }
    }

    fun loadBanner() {
        if (!AppConfig.showSubtitle) {
            return
        }
        val binding = binding
        val parent = binding.frameContainer
        // Each call removes and destroys any earlier MaxAdView, then adds a new one to the same
        // container.
        adView?.let {
            parent.removeView(it)
            it.destroy()
        }
        adView = MaxAdView(adUnitId, application)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            DimenUtils.dipToPx(50f)
        )
        adView?.run {
            layoutParams = params
            setBackgroundColor(Color.parseColor("#00000000"))
            setListener(object : BannerAdListener() {
                // The override keeps BannerAdListener's logging by calling super, then marks the
                // banner as loaded.
                override fun onAdLoaded(p0: MaxAd) {
                    super.onAdLoaded(p0)
                    adLoaded = true
                }
            })
        }
        parent.addView(adView)
        adView?.loadAd()
        // Until this runs, showBannerFor returns null, because bannerView is only set here.
        this.bannerView = binding.rootLayout
        // Called after loadAd, so the first ad still loads but the view does not refresh itself on
        // a timer.
        adView?.stopAutoRefresh()
        Log.d(TAG, "start load")
    }

    fun getAdView(): MaxAdView? {
        return adView
    }

    fun showBannerFor(clazz: Class<*>): View? {
        if (!AppConfig.showSubtitle) {
            return null
        }
        val pageIndex = AppConfig.pageSize
        val binding = this.binding
        // The close cover shows only when pageSize is 1 and the prefer_remove_banner feature is
        // found and enabled; a missing feature counts as off.
        if (pageIndex == 1 && FeatureRegistry.find("prefer_remove_banner")?.isEnabled == true) {
            EventLogger.trackers.logDetailed()
            binding.coverImage.visibility = View.VISIBLE
            // The icon is white unless closeIconWhite is false and the caller is
            // WelfareCenterFragment or WelfareCenterActivity, which get the black one.
            binding.coverImage.setImageResource(
                if (AppConfig.closeIconWhite) {
                    R.drawable.ad_close_white
                } else {
                    if (clazz == WelfareCenterFragment::class.java||clazz==WelfareCenterActivity::class.java){
                        R.drawable.ad_close_black
                    }else{
                        R.drawable.ad_close_white
                    }
                }
            )
            binding.coverImage.setOnClickListener(ClickDispatcher(clazz, 17))
        } else {
            binding.coverImage.visibility = View.GONE
        }
        return bannerView
    }

    fun isAdLoaded() = adLoaded
}
