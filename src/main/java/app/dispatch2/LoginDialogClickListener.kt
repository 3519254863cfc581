/*
 * Calls loginManager's IILlLlLL() on any dialog click, ignoring which button and which dialog.
 */
package app.dispatch2

import android.content.DialogInterface

import com.facebook.login.IiL1iILi_2
import com.facebook.login.widget.LoginButton

import guard.CrashGuard

/** Dialog click listener that calls [loginManager]'s `IILlLlLL()` under the crash guard. */
class LoginDialogClickListener(
    val loginManager: IiL1iILi_2,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val resultItem = loginManager
        // The guard checks LoginButton.iII1lliI1LL1_2's class, not this listener's: when flagged
        // the click does nothing; otherwise any Throwable goes to handleThrowable.
        if (!CrashGuard.isCrashing(LoginButton.iII1lliI1LL1_2::class.java)) {
            try {
                resultItem.IILlLlLL()
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, LoginButton.iII1lliI1LL1_2::class.java)
            }
        }
    }
}
