package floatwindow

import android.view.View
import com.alrera.kalostv.ui.video.FloatWindowService

/**
 * Click handler for the float window's other buttons: action 0 closes the window, any other value
 * skips 5 seconds ahead (FloatWindowClickListener rewinds).
 */
class FloatWindowActionListener(val service: FloatWindowService, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 0) {
            service.stopSelf()
        } else {
            service.progress += 5000L
            service.playerHelper.currentPlayer?.seekTo(service.progress)
        }
    }
}
