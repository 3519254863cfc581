/*
 * When a touch ends or is cancelled and the shared flag is set, this calls the dismiss callback
 * with the stored view. It passes every event to the gesture detector.
 */
package app.util2

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 抬起或取消触摸时按需回调，并把事件交给手势检测器处理
 */

internal class TouchDismissListener(
    private val shouldDismiss: Ref.BooleanRef,
    private val dismissCallback: ViewClickListener,
    private val lessonTimerItem: View,
    private val swipeHandler: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        // The flag is a shared reference read at each event, so changes made after construction
        // take effect.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && shouldDismiss.element) {
            dismissCallback.onViewAttached(lessonTimerItem)
        }
        swipeHandler.onTouchEvent(event)
        // Returning true consumes the touch, including ACTION_DOWN, so the rest of the gesture
        // still reaches this listener.
        return true
    }
}
