/*
 * Wires a publisher's self-rendered layout at most once. bindViews first checks the creative and
 * dislike views, then adds a TDEmptyView whose visibility callbacks go to
 * NativeVisibilityListener. It also sets click listeners on the creatives and a dislike dialog on
 * the dislike view. release dismisses the dialog, stops the visibility check and detaches the
 * views. NativeVisibilityListener reads and sets shownOnce, so the first full show is reported
 * once per binder.
 */
package com.td.nativead

import android.view.View
import android.view.ViewGroup
import com.td.common.ext.hasDescendant
import com.td.common.view.AdDialog
import com.td.common.view.BaseClickListener
import com.td.common.view.TDEmptyView
import com.td.core.context.TDContext
import com.td.pack.R
import java.lang.ref.WeakReference

/**
 * @Package: com.td.nativead
 * @Description: 原生广告绑定器(绑定处有一系列的运行条件和限制的判断)
 *
 */

class NativeViewBinder {

    /**
     * Weak references keep the binder from holding views alive, so release only removes views that
     * are still reachable.
     */
    private var containerRef: WeakReference<View>? = null
    private var bound = false

    // 填充广告的空白view[TDEmptyView]的弱引用
    private var emptyViewRef: WeakReference<TDEmptyView>? = null

    // 仅控制一次
    internal var shownOnce = false

    private var adDialog: AdDialog? = null

    fun bindViews(
        container: ViewGroup,
        creativeViews: List<View>,
        dislikeView: View,
        eventListenerProxy: ExtendedBannerEventListener,
    ): Boolean {
        // Nothing resets bound, so a second successful-looking call returns false even after
        // release.
        if (bound) {
            return false
        }

        var isMediaViewBound = false
        var isTdLogoViewBound = false
        creativeViews.forEach {
            if (it is TDMediaView && !isMediaViewBound) {
                isMediaViewBound = true
            }

            if (it is TDLogoView && !isTdLogoViewBound) {
                isTdLogoViewBound = true
            }

            // A creative view that fails the hasDescendant check against the container aborts the
            // whole bind before anything is attached.
            if (!it.hasDescendant(container)) {
                return@bindViews false
            }
        }

        if (!dislikeView.hasDescendant(container)) {
            return false
        }

        // For example, creativeViews [TDMediaView, Button] with no TDLogoView returns false.
        if (!isTdLogoViewBound || !isMediaViewBound) {
            return false
        }

        // bound is set only after every check passes, so a rejected call can be retried with other
        // views.
        bound = true
        containerRef = WeakReference(container)
        val context = container.context

        // 添加用于检测广告曝光的view
        TDEmptyView(container, context).apply {
            // This binder is passed in so the listener can share its shownOnce flag.
            setVisibilityListener(NativeVisibilityListener(eventListenerProxy, this, this@NativeViewBinder))
            emptyViewRef = WeakReference(this)
            container.addView(this)
        }

        creativeViews.forEach {
            it.setOnClickListener(CreativeClickListener(eventListenerProxy))
        }

        dislikeView.setOnClickListener(object : BaseClickListener() {
            override fun onClick() {
                adDialog = AdDialog.Builder(R.layout.td_native_dislike)
                    .setConfirmId(R.id.td_btn_dislike_confirm)
                    .setCancelId(R.id.td_btn_dislike_cancel)
                    .setCancelListener {
                        adDialog?.dismiss()
                    }
                    .setConfirmListener {
                        // Confirm acts only while the container still has a parent. It then
                        // removes the container, closes the dialog, reports onAdDismissed and
                        // releases the binder.
                        container.parent?.let {
                            (it as ViewGroup).removeView(container)
                            adDialog?.dismiss()
                            eventListenerProxy.onAdDismissed()

                            release()
                        }
                    }.build(TDContext.context, container)
                adDialog?.show(container)
            }
        })
        return true
    }

    /**
     * Called both from destroy and from dislike confirm; if the views are already detached, their
     * null parents make the removals no-ops.
     */
    fun release() {
        adDialog?.dismiss()
        adDialog = null

        // Stops the visibility check before the empty view is detached.
        emptyViewRef?.get()?.stopCheck()
        emptyViewRef?.get()?.let {
            (it.parent as ViewGroup?)?.removeView(emptyViewRef?.get())
        }

        containerRef?.get()?.let {
            (it.parent as ViewGroup?)?.removeView(containerRef?.get())
        }
    }
}
