/*
 * Dialog click listener that picks its action from the kind fixed at construction and casts the
 * untyped target to match.
 */
package com.applovin.impl.sdk.b

import android.content.DialogInterface

import com.facebook.login.Ii1iI1L1lL_2
import com.facebook.login.widget.LoginButton

import crashguard.CrashGuard

class DialogClickListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Kind 0 forwards to the wrapped Runnable; any other kind calls the wrapped login manager
        when (kind) {
            0 -> b.ILllilIL(target as Runnable?, di, i)
            else -> {
                val manager = target as Ii1iI1L1lL_2?
                if (CrashGuard.isCrashing(LoginButton.iII1lliI1LL1_2::class.java)) {
                    return
                }
                // Any Throwable raised here, including from a null target, goes to CrashGuard
                // under the same class rather than out of onClick.
                try {
                    manager!!.IILlLlLL()
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(LoginButton.iII1lliI1LL1_2::class.java, throwable)
                }
            }
        }
    }
}
