/*
 * Runnable that stores three untyped values and an integer selector, then on run casts them to the
 * types the selected branch expects and passes them on. Kinds 0, 1 and 2 each forward their three
 * values to a static method. Any other kind treats them as an application id, a Context and a
 * preferences key. If a value does not match its branch's type, run throws ClassCastException.
 */
package com.applovin.impl

import android.content.Context
import com.applovin.impl.mediation.g
import com.appsflyer.internal.AFi1eSDK
import com.appsflyer.internal.AFj1uSDK
import com.facebook.internal.ii1L1l1l111_2
import java.util.concurrent.Executor

/** Runs one of several captured actions, chosen by [kind]. */
class TaskDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    /**
     * The fields are read again on every call, so running one instance twice repeats the same
     * action.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val owner = first as j4
                val executor = second as Executor
                val callback = third as j4.b
                j4.ILLllIiili(owner, executor, callback)
            }
            1 -> {
                val owner = first as g
                val callback = second as String
                val completion = third as Runnable
                g.ILLllIiili(owner, callback, completion)
            }
            2 -> {
                val owner = first as AFj1uSDK
                val token = second as AFi1eSDK
                val completion = third as Runnable
                AFj1uSDK.IILlLlLL(owner, token, completion)
            }
            else -> {
                val applicationId = first as String
                val context = second as Context
                val gateKeepersKey = third as String
                val gateKeepersData = ii1L1l1l111_2.zenmeRel1L1()
                // Stores and caches only when the fetched object has at least one entry; an empty
                // result leaves preferences and the timestamp as they were.
                if (gateKeepersData.length() != 0) {
                    ii1L1l1l111_2.ILIilLLlIi1L(applicationId, gateKeepersData)

                    // Mode 0 is Context.MODE_PRIVATE, and apply() writes to disk asynchronously,
                    // so the stored string may not be saved yet when run returns.
                    context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS", 0
                    ).edit()
                        .putString(gateKeepersKey, gateKeepersData.toString())
                        .apply()

                    ii1L1l1l111_2.IILlLlLL = System.currentTimeMillis()
                }

                // Runs on both the empty and non-empty paths, and the flag is cleared only after
                // this call.
                ii1L1l1l111_2.IILlLlLL()
                ii1L1l1l111_2.iII1lliI1LL1.set(false)
            }
        }
    }
}
