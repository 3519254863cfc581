/*
 * Callback for a view being clicked, long-clicked, attached or detached.
 */
package app.util2

import android.view.View

interface ViewClickListener {
    fun onViewClick(view: View)
    fun onViewLongClick(view: View)
    fun onViewAttached(view: View)
    fun onViewDetached(view: View)
}
