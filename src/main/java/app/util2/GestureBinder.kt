/*
 * Routes a view's touches through a GestureDetector to a ViewClickListener. A single tap calls
 * onViewClick and a double tap calls onViewLongClick. A long press calls onViewDetached and then
 * sets a shared flag. The flag, callback, view and detector all go to TouchDismissListener, which
 * becomes the view's touch listener.
 */
package app.util2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

object GestureBinder {
    fun attachGestures(view: View?, callback: ViewClickListener) {
        view ?: return

        // This mutable box is shared by the long-press callback and TouchDismissListener, so both
        // see the same value.
        val isOnLongpress = Ref.BooleanRef()

        val gestureDetector = GestureDetector(view.context, object :
            GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep receiving the rest of the gesture,
            // which double-tap and single-tap confirmation need.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                callback.onViewDetached(view)
                isOnLongpress.element = true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                callback.onViewLongClick(view)
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                callback.onViewClick(view)
                return true
            }
        })

        val listener = TouchDismissListener(isOnLongpress, callback, view, gestureDetector)
        view.setOnTouchListener(listener)
    }
}
