package account.viewmodel

import com.alrera.kalostv.App
import com.alrera.kalostv.utils.AppUtils

/**
 * Posted by the main shells a minute after they start, once the ad upload config has arrived:
 * the stored ad revenue records are uploaded when their interval has passed. kind tells the
 * shell (0 full, 1 lite).
 */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        (AppUtils.getApp() as App).appViewModel?.checkAdUpload()
    }
}
