/*
 * Adapts an AdHolder into an Ad: it decrypts the holder bean's bid price on each call and stores
 * the listener the caller sets. Subclasses build their own listener through createListener.
 */
package com.td.core.base.ad

import com.td.common.utils.RsaDecryptor
import com.td.core.base.bean.AdBean
import com.td.core.base.load.AdLoadConfig

abstract class HolderAd<Bean : AdBean, Config : AdLoadConfig, EventListener : BaseAdEventListener>
    (private val adHolder: AdHolder<Bean, Config>) : Ad<EventListener> {
    var listener: EventListener? = null
    override fun getBidPrice(): Double {
        try {
            val price: String = RsaDecryptor().decrypt(adHolder.bean.bidPrice)
            return price.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any decryption or number-parsing failure is printed and yields 0.0.
        return 0.0
    }

    override fun setEventListener(eventListener: EventListener) {
        this.listener = eventListener
    }

    abstract fun createListener(): EventListener
}
