/*
 * Base RecyclerView that queues a display-tracking task for itself on TaskExecutor each time
 * scrolling stops. On its first detach from the window, it cancels the callbacks held in
 * RankingFragment's shared pendingCallbacksCache. Because the cache is shared, clearing it drops
 * every entry, not just those posted to this view.
 */
package com.alrera.kalostv.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.video.ui.RankingFragment
import app.util2.TaskExecutor

abstract class BaseSectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Runs only on SCROLL_STATE_IDLE, so tracking happens once per settled
                        // scroll rather than on every frame.
                        TaskExecutor.instance.addTask({ RankingFragment.trackRvDisplaySorting(this@BaseSectionRecyclerView) }, "trackRvDisplaySorting")
                    }

                    else -> {}
                }
            }
        })
        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {

            }

            override fun onViewDetachedFromWindow(v: View) {
                try {
                    val rv = v as RecyclerView
                    val pendingCallbacksCache = RankingFragment.pendingCallbacksCache
                    pendingCallbacksCache.values.forEach {
                        rv.removeCallbacks(it)
                    }
                    pendingCallbacksCache.clear()
                    // Removing the listener makes this cleanup run only once. Any exception, such
                    // as a failed cast, silently skips the rest.
                    this@BaseSectionRecyclerView.removeOnAttachStateChangeListener(this)
                } catch (e: Exception) {
                }
            }
        })
    }
}
