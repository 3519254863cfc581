/*
 * Holds the ad fetch timeout in seconds, clamped so it is never below 3; the setter returns this
 * for chaining.
 */
package com.td.core.base.load

abstract class AdLoadConfig  {

    /**
     * 广告拉取超时时间，单位为秒
     */
    private var adTimeOut: Int = 3

    /**
     * 设置广告拉取超时时间，单位为秒，最小为3
     */
    fun setAdTimeOut(timeOut: Int): AdLoadConfig {
        if (timeOut <= 3) {
            adTimeOut = 3
        } else {
            adTimeOut = timeOut
        }
        return this
    }

    fun getAdTimeOut(): Int{
        return adTimeOut
    }


}
