/*
 * Handles the back key for a notify-guide fragment and closes it in the way that fits its host
 * activity. Inside WelfareCenterActivity, the fragment is removed through its parent fragment
 * manager. Inside MainActivity, navigation goes up one step.
 */
package welfare

import android.view.KeyEvent
import android.view.View
import com.alrera.kalostv.ui.main.MainActivity
import com.alrera.kalostv.ui.welfare.NotifyGuideFragment
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity

class NotifyGuideKeyListener(val fragment: NotifyGuideFragment) :
    View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        val notifyGuideFragment = this.fragment
        // Reacts only to a released back key; every other event passes on.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false
        }
        // Once a back release reaches this point, it is consumed in every branch, including
        // unknown hosts and any exception, so it never passes further.
        try {
            if (notifyGuideFragment.activity is WelfareCenterActivity) {
                val parentFragmentManager =
                    notifyGuideFragment.getParentFragmentManager()
                val transaction = parentFragmentManager.beginTransaction()
                transaction.remove(notifyGuideFragment)
                transaction.commit()
                return true
            } else if (notifyGuideFragment.activity is MainActivity) {
                notifyGuideFragment.nav().navigateUp()
                return true
            } else {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }
}
