/*
 * Maps TDEmptyView visibility outcomes to ad events and stops the check after each one. A timeout
 * becomes onAdNotFullyShow. The first full show sets the binder's shownOnce and fires onAdShowed,
 * and any later one fires onAdNotFirstTimeShow.
 */
package com.td.nativead

import com.td.common.view.TDEmptyView

/**
 * @Package: com.td.nativead
 *
 * 原生广告曝光的通知类
 */

class NativeVisibilityListener(
    private val listener: ExtendedBannerEventListener,
    private val emptyView: TDEmptyView,
    private val binder: NativeViewBinder,
) : TDEmptyView.VisibilityListener {

    override fun onCheckTimeOut() {
        listener.onAdNotFullyShow()
        emptyView.stopCheck()
    }

    override fun onParentViewFullyShowed() {
        when (binder.shownOnce) {
            true -> {
                listener.onAdNotFirstTimeShow()
                emptyView.stopCheck()
            }

            else -> {
                binder.shownOnce = true
                listener.onAdShowed()
                emptyView.stopCheck()
            }
        }
    }
}
