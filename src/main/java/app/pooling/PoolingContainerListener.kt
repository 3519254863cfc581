/*
 * Callback that a view's PoolingListenerHolder runs when dispatchOnDetach reaches that view.
 */
package app.pooling

interface PoolingContainerListener {
    fun onDetach()
}
