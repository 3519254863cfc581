/*
 * Declares an abstract FrameLayout for an episode purchase wall. A subclass exposes the shown
 * episode and whether it is visible, and it reports clicks, unlocks, playback progress, selection,
 * visibility and dismissal through the callback.
 */
package com.alrera.kalostv.ui.video

import android.content.Context
import android.widget.FrameLayout
import com.alrera.kalostv.pojo.video.EpisodesContent

abstract class PurchasePopupWall(context1: Context) : FrameLayout(context1) {

    interface PurchaseCallback {
        fun onPurchaseClick()
        fun onVisibilityChanged(visible: Boolean)
        fun onProgress(current: Int, duration: Int, buffered: Int)
        fun onSelectionChanged(hasSelection: Boolean)
        fun onDismiss()
        /** Unlock the episode (type 2: with a rewarded ad). */
        fun onUnlock(episodesId: Int, type: Int, sortId: Int)
    }

    abstract var callback: PurchaseCallback?
    abstract val wallVisible: Boolean
    abstract var episode: EpisodesContent?
}
