/*
 * Shows the fragment's video-history view when a collected value is true, and sets it to GONE for
 * false or null.
 */
package mine

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class UserStateEmitter(private val fragment: MineFragment):
    FlowCollector<Boolean?> by FlowCollector({ visible ->

        if (visible == true) {
            fragment.binding.selectedGearPosition.videoHistory.visibility = View.VISIBLE
        }else {
            fragment.binding.selectedGearPosition.videoHistory.visibility = View.GONE
        }

    })
