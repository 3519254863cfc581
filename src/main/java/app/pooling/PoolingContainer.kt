/*
 * Walks each view that ViewTree.allViews gives for this view and calls notifyDetach on the
 * PoolingListenerHolder tagged on it. Where no holder is tagged yet, an empty one is attached
 * first.
 */
package app.pooling

import android.view.View
import com.alrera.kalostv.R
import viewtree.ViewTree

fun View.dispatchOnDetach() {
    ViewTree.allViews(this).forEach { child ->
        var listenerHolder = child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
        if (listenerHolder == null) {
            listenerHolder = PoolingListenerHolder()
            child.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
        }
        listenerHolder.notifyDetach()
    }
}
