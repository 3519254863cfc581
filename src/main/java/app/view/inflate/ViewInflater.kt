/*
 * Inflates a layout with the parent's context and layout params, without attaching it to the
 * parent.
 */
package app.view.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
fun inflate(parent: ViewGroup, layoutRes: Int): View {
    val inflater = LayoutInflater.from(parent.context)

    return inflater.inflate(layoutRes, parent, false)
}
}
