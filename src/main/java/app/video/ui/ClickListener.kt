/*
 * Passes each click to the ForYouAdapter's viewClickListener with the stored position. In mode 0
 * it passes the click on only when ClickUtils.throttleCheck(500, "ivCollect") returns false.
 */
package app.video.ui

import android.view.View
import util.ClickUtils

class ClickListener : View.OnClickListener {
    val holder: ForYouAdapter
    val position:Int
    val mode:Int
    constructor(holder: ForYouAdapter, position:Int, mode:Int){
        this.mode = mode
        this.holder = holder
        this.position = position
    }

    override fun onClick(v: View) {
        when(mode){
            0->{
                if (!ClickUtils.throttleCheck(500, "ivCollect")) {
                    // If viewClickListener is null, the click is dropped without error.
                    holder.viewClickListener?.invoke(v, position)
                }
            }
            else->{
                // 普通点击处理
                holder.viewClickListener?.invoke(v, position)
            }
        }

    }

}
