package com.td.core.base.ad

import android.content.Context
import com.td.common.utils.MarketHelper
import com.td.common.utils.RsaDecryptor
import com.td.core.base.bean.AdBean
import com.td.core.base.load.AdLoadConfig
import com.td.core.cache.entity.StrategyBean
import com.td.core.setting.SettingManager
import com.td.core.track.TrackReporter

/**
 * Base class for ads that report impression and click trackers.
 * 上报展示与点击跟踪的广告基类。
 * Subclasses bind their own fields from the bean in [onBeanBound].
 * 子类在 [onBeanBound] 中从数据对象绑定自身字段。
 */
abstract class TrackingAd<Bean : AdBean, Config : AdLoadConfig, EventListener : BaseAdEventListener>
    (bean: Bean, config: Config) : Ad<EventListener> {
    /** The registered ad event listener. / 已注册的广告事件监听器。 */
    var listener: EventListener? = null

    /** The parsed ad-source bean. / 已解析的广告源数据对象。 */
    var bean: Bean = bean

    /** The load configuration of this ad instance. / 此广告实例的加载配置。 */
    val config: Config = config

    /** The strategy associated with this ad source. / 与此广告源关联的策略。 */
    val strategy: StrategyBean?
    private var impressionTracked = false
    private var clickTracked = false

    /**
     * onBeanBound runs during superclass init, before subclass property initializers, which may
     * then overwrite fields it set.
     */
    init {
        this.bindBean(bean)
        // Uses this.bean after binding, so the strategy matches the bound bean's unitId.
        this.strategy = SettingManager.getStrategy(this.bean.unitId)
    }

    private fun bindBean(bean: Bean) {
        this.bean = bean
        onBeanBound(bean)
    }

    /**
     * Binds or refreshes subclass-specific fields from [bean].
     * 从数据对象绑定或刷新子类特有的字段。
     */
    abstract fun onBeanBound(bean: Bean)

    /**
     * Creates the listener implementation for the subclass ad type.
     * 创建子类广告类型对应的事件监听器。
     */
    abstract fun createListener(): EventListener

    /**
     * Reports configured impression trackers once for this ad instance.
     * 为当前广告实例只触发一次配置的展示上报。
     */
    fun trackImpression() {
        if (impressionTracked) return
        // The flag is set even when there are no trackers, so an impression is reported at most
        // once per instance.
        impressionTracked = true
        bean.impressionTrackers?.let { TrackReporter.reportUrls(it) }
    }

    override fun getBidPrice(): Double {
        try {
            val price = RsaDecryptor().decrypt(bean.bidPrice)
            return price.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    override fun setEventListener(eventListener: EventListener) {
        this.listener = eventListener
    }

    /**
     * Reports click trackers once, then opens the click URL, or the fallback URL if that fails.
     * 只上报一次点击跟踪，然后打开点击地址，失败时打开备用地址。
     */
    fun handleClick(context: Context) {
        val bean: Bean = this.bean
        // Trackers fire only on the first click, but the URL below opens on every click.
        if (!clickTracked) {
            clickTracked = true
            val clickTrackerUrls = bean.clickTrackers
            if (clickTrackerUrls != null) {
                TrackReporter.reportUrls(clickTrackerUrls)
            }
        }
        val clickUrl = bean.clickUrl
        val marketHelper = MarketHelper
        // The fallback URL is used only when opening clickUrl returns false.
        if (!(marketHelper.openUrl(context, clickUrl))) {
            val fallbackUrl = bean.fallbackUrl
            marketHelper.openUrlWithFallback(context, fallbackUrl)
        }
    }
}
