/*
 * Acts as a function object chosen by kind: kind 0 formats a stack frame as "at
 * class.method(file:line)", kind 1 logs a user-change message and returns Unit, and every other
 * kind returns a product's isFirstRetention.
 */
package app.diagnostics

import android.util.Log
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.User
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity

class ObserverFunction(val kind: Int) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        return when (kind){
            1-> {
                val x =p1 as User?
                TopupActivity.DEFAULT_TYPE
                Log.d("userInfo","topup observe user change")
                Unit
            }
            0-> {
                val e =p1 as StackTraceElement
                "at ${e.className}.${e.methodName}(${e.fileName}:${e.lineNumber})"
            }
            2-> {
                // A null or non-ChargeProductBean argument makes this cast throw, both here and in
                // the else branch.
                val x = p1 as ChargeProductBean
                VideoPlayerActivity.DEFAULT_STATE
                x.isFirstRetention
            }
            else -> {
                val x = p1 as ChargeProductBean
                VideoPlayerActivity.DEFAULT_STATE
                x.isFirstRetention
            }
        }
    }
}
