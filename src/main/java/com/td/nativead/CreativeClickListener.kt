/*
 * Turns each click on a bound creative view into an onAdClicked call on the given event listener.
 */
package com.td.nativead

import com.td.common.view.BaseClickListener

/**
 * @Package: com.td.nativead
 * @Description: 原生广告样式的点击监听类
 *
 */

class CreativeClickListener(
    private val listener: ExtendedBannerEventListener,
) : BaseClickListener() {

    override fun onClick() {
        listener.onAdClicked()
    }
}
