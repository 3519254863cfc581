package com.td.core.base.ad

/**
 * Ad event callbacks for user interaction and display lifecycle.
 * 用户交互和展示生命周期的广告回调接口。
 */
interface BaseAdEventListener {
    /**
     * Callbacks take no arguments, so implementers must capture any per-ad context themselves.
     */
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}
