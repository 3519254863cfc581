/*
 * Acts as a function object whose behaviour is picked by kind: kind 0 formats a stack frame, kind
 * 1 returns a product's isFirstRetention, kind 3 may show a rating dialog, and the other kinds
 * only cast the argument and return Unit.
 */
package app.diagnostics

import app.ui.rate.GoodRateDialog
import com.android.billingclient.api.iiL1lLIil1L1_2
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.DiscoverBean
import com.alrera.kalostv.ui.search.SearchFragment
import com.alrera.kalostv.ui.video.VideoHistorySubFragment

class MultiFunction(val kind: Int) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        return when (kind){
            0-> {
                val e =p1 as StackTraceElement
                "at ${e.className}.${e.methodName}(${e.fileName}:${e.lineNumber})"
            }
            1-> {
                val x = p1 as ChargeProductBean
                x.isFirstRetention
            }
            2-> {
                val x = p1 as DiscoverBean?
                SearchFragment.DEFAULT_VALUE
                Unit
            }
            3-> {
                val x = p1 as Int?
                VideoHistorySubFragment.DEFAULT_INDEX
                // Only an argument of exactly 1 creates the dialog and calls showDelayed; null or
                // any other value just returns Unit.
                if(x == 1){
                    GoodRateDialog()
                    GoodRateDialog.showDelayed()
                }
                Unit
            }

            else -> {
                val x = p1 as iiL1lLIil1L1_2?
                Unit
            }
        }
    }
}
