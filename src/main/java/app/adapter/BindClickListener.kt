/*
 * Sends row clicks from four kinds of adapter to their handlers, using the type constant to
 * choose. Type 0 goes to a BaseBindingAdapter whose MultiListener target is a VideoRechargePopup.
 * Type 1 goes to ForYouAdapter, type 2 to EpisodeAdapter, and any other value to the lite
 * EpisodeAdapter. target must be the class that matches type, or the cast throws
 * ClassCastException.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.CustomToast
import app.video.ui.EpisodeAdapter
import app.video.ui.ForYouAdapter
import app.video.ui.VideoRechargePopup
import app.web.layout.ResourceHelper
import com.alrera.kalostv.R
import com.alrera.kalostv.lite.video.EpisodeAdapter as App2EpisodeAdapter
import com.alrera.kalostv.pojo.BatchUnlockDataBean

// Shared item click handler; type selects which adapter kind target is.
class BindClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val position: Int,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            BTN_ITEM -> {
                val baseTarget = target as BaseBindingAdapter<*, *>
                if (baseTarget.onItemClickListener != null) {
                    val multiListener = baseTarget.onItemClickListener!!
                    val dialog = multiListener.target as VideoRechargePopup
                    // Only an item whose isSelectable is 1 is selected. A null items list or a
                    // null item makes the safe-call chain give null, not 1, so that case also
                    // falls to the toast.
                    if (dialog.items?.get(position)?.isSelectable == 1) {
                        dialog.selectItem(
                            position,
                            (multiListener.payload as BatchUnlockDataBean).list
                        )
                    } else {
                        val toast = CustomToast(0)
                        toast.showMessage(
                            ResourceHelper.getAppContext().getString(R.string.not_enough_episodes_left)
                        )
                        toast.show()
                    }
                }
            }

            BTN_DAI -> {
                val dai = target as ForYouAdapter
                if (dai.viewClickListener != null) {
                    // The callback receives the clicked view and the position from bind time.
                    dai.viewClickListener!!.invoke(v, position)
                }
            }

            BTN_DAI_EP_FULL -> {
                val daiFull = target as EpisodeAdapter
                if (daiFull.clickListener != null) {
                    daiFull.clickListener!!.invoke(v, position)
                }
            }

            else -> {
                val epHalf = target as App2EpisodeAdapter
                if (epHalf.clickListener != null) {
                    epHalf.clickListener!!.invoke(v, position)
                }
            }
        }
    }

    companion object {
        const val BTN_ITEM: Int = 0
        const val BTN_DAI: Int = 1
        const val BTN_DAI_EP_FULL: Int = 2
    }
}
