/*
 * Keeps a view's detach listeners and notifies them from the last added to the first.
 */
package app.pooling

class PoolingListenerHolder {
    val listeners = ArrayList<PoolingContainerListener>()

    fun notifyDetach() {
        for (i in listeners.indices.reversed()) {
            listeners[i].onDetach()
        }
    }
}
