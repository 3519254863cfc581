/*
 * Handles the delete key on one exchange-code box: a key-down DEL clears that box and moves focus,
 * with the caret at the end, to the previous box. The activity's validated flag is true only while
 * these edits run. The throttle key includes the index, so each box is throttled on its own.
 */
package app.ui.common

import android.view.KeyEvent
import android.view.View
import app.util2.Throttle
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity

class ExchangeCodeKeyListener(
    val index: Int,
    val activity: ExchangeCodeActivity
) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // While throttled, the event is still consumed, so the view does no default delete.
            if (Throttle.throttleCheck(1000, "KEYCODE_DEL$index")) return true
            activity.validated = true
            activity.editTexts[index]?.setText("")
            if (index > 0) {
                activity.editTexts[index - 1]?.let {
                    it.requestFocus()
                    it.text?.let { text ->
                        it.setSelection(text.length)
                    }
                }
            }
            activity.validated = false
            return true
        }
        return false
    }
}
