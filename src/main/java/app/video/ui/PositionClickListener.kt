package app.video.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.lite.video.EpisodeAdapter

class PositionClickListener : View.OnClickListener {
    val position:Int
    val mode:Int
    val holder: RecyclerView.iiIlIIIlII1L_2<*>
    constructor(holder: RecyclerView.iiIlIIIlII1L_2<*>, position:Int, mode:Int){
        this.mode = mode
        this.holder = holder
        this.position = position
    }
    /**
     * Mode 0 requires the holder to be a ClickHolder, other modes an EpisodeAdapter. Any other
     * type throws ClassCastException on click.
     */
    override fun onClick(v: View) {
        when(mode){
            0->{
                (this.holder as ClickHolder).viewClickListener?.invoke(v, position)
            }
            else -> {
                (this.holder as EpisodeAdapter).clickListener?.invoke(v, position)
            }
        }


    }

}
