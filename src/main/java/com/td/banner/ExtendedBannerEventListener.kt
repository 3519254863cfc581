/*
 * Extra view callbacks that BannerAdImpl uses to drive refreshing and impression tracking.
 */
package com.td.banner

import com.td.out.TDBannerEventListener

interface ExtendedBannerEventListener : TDBannerEventListener {
    fun onAdDetachedFromWindow()
    fun onAdNotFullyShow()
    fun onAdNotFirstTimeShown()
}
