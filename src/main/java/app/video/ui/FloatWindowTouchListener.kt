/*
 * Lets the user drag the floating window and toggle its settings group with a short tap. DOWN
 * records the window's start position, the finger's raw coordinates and the time. MOVE shifts the
 * window by the finger's travel and pushes the new layout to the window manager. UP treats a press
 * shorter than 200 ms as a tap.
 */
package app.video.ui

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Group
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.FloatWindowService

class FloatWindowTouchListener(val service: FloatWindowService) : View.OnTouchListener {
    var downRawX = 0f
    var downRawY = 0f
    var startWindowX = 0
    var startWindowY = 0
    var touchDownTime = 0L

    override fun onTouch(
        v: View,
        event: MotionEvent?
    ): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startWindowX = service.wmParams.x
                startWindowY = service.wmParams.y
                downRawX = event.rawX
                downRawY = event.rawY
                touchDownTime = System.currentTimeMillis()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates keep the delta stable while the window moves; for
                // example, a start x of 100 and a finger moving from 300 to 340 give x = 140.
                service.wmParams.x = startWindowX + (event.rawX - downRawX).toInt()
                service.wmParams.y = startWindowY + (event.rawY - downRawY).toInt()
                service.windowManager.updateViewLayout(service.rootView, service.wmParams)
                return true
            }

            MotionEvent.ACTION_UP -> {
                val clickDuration = System.currentTimeMillis() - touchDownTime
                // Taps are ignored while isUnlock is true.
                if (clickDuration < 200L &&
                    !service.isUnlock
                ) {
                    val groupSetting =
                        service.rootView?.findViewById<Group>(R.id.group_setting)
                    if (groupSetting != null && groupSetting.visibility == View.VISIBLE) {
                        groupSetting.visibility = View.GONE
                    } else if (groupSetting != null && View.GONE == groupSetting.visibility) {
                        groupSetting.visibility = View.VISIBLE
                        // Showing the group also asks the service to schedule hiding it.
                        service.scheduleHideSettings()
                    }
                }
                // UP returns false, so the event is not reported as consumed.
                return false
            }
        }
        return false
    }
}
