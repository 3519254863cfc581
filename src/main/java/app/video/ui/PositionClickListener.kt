package app.video.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alrera.kalostv.lite.video.EpisodeAdapter

class PositionClickListener : View.OnClickListener {
    val position:Int
    val mode:Int
    val holder: RecyclerView.Adapter<*>
    constructor(holder: RecyclerView.Adapter<*>, position:Int, mode:Int){
        this.mode = mode
        this.holder = holder
        this.position = position
    }
    /**
     * Mode 0 requires the holder to be a ForYouAdapter, other modes an EpisodeAdapter. Any other
     * type throws ClassCastException on click.
     */
    override fun onClick(v: View) {
        when(mode){
            0->{
                (this.holder as ForYouAdapter).viewClickListener?.invoke(v, position)
            }
            else -> {
                (this.holder as EpisodeAdapter).clickListener?.invoke(v, position)
            }
        }


    }

}
