package app.favorites

import account.viewmodel.SwitchingClickListener
import android.widget.TextView
import com.alrera.kalostv.R
import com.alrera.kalostv.ui.video.VideoHistorySubFragment
import com.alrera.kalostv.ui.video.VideoMoreFragment
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import app.notification.NotificationFragment
import app.util2.ExposureReporter

/**
 * Runs one of several posted UI actions on [host], chosen by [type].
 */
class UiTask(val host: Any?, val type: Int) : Runnable {
    
    /**
     * host must be of the class that type expects, or the cast throws ClassCastException. Any type
     * above 3, or a negative one, goes to NotificationFragment.
     */
    override fun run() {
        when (type) {
            0 -> (host as LiteLibraryFragment).apply {
                // If the adapter has no empty layout, or it lacks the button, no listener is set.
                val emptyView = this.adapter.emptyLayout?.rootView?.findViewById<TextView>(R.id.go_to_home)
                emptyView?.setOnClickListener(SwitchingClickListener(this, 6))
            }

          1 -> (host as VideoHistorySubFragment).updateVisibleItems()
          2 -> {
              val adapter = (host as VideoMoreFragment).mAdapter
              ExposureReporter.reportVideoMoreExposure(adapter)
          }
          3 -> VideoPlayerActivity.handlePostedTask(host as VideoPlayerActivity)
          else -> NotificationFragment.reportVisibleItems(host as NotificationFragment)
        }
    }
}
