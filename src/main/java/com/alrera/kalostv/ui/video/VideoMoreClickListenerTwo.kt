/*
 * Forwards a debounced click to the adapter's itemListener with the adapter, view, actionType and
 * the constant 2. It does nothing if the listener is null.
 */
package com.alrera.kalostv.ui.video

import android.view.View
import app.util2.DebouncedClickListener

class VideoMoreClickListenerTwo(val owner: VideoMoreFragment.VideoMoreAdapter, val actionType: Int) : DebouncedClickListener() {
    override fun onSingleClick(v: View) {
        owner.itemListener?.invoke(owner, v, actionType, 2)
    }
}
