/*
 * Holds two callbacks in one Function1. Kind 0 asks the server to switch from the dialog's current
 * website user to userId, notifies a foreground player and closes the dialog. Kind 1 forwards a
 * named log call to the tracker passed to invoke.
 */
package app.dialog

import analytics.EventTracker2
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import analytics2.EmptyObserver
import app.web.layout.ActivityUtils

class SwitchAccountLambda : Function1<Any?, Any?> {
    private val kind: Int
    private val owner: Any?
    private val userId: Int
    /**
     * An AppViewModel for kind 0, or the vararg array for kind 1.
     */
    private val viewModel: Any?

    constructor(userId: Int, owner: String, args: Array<Any?>) {
        kind = 1
        this.owner = owner
        this.userId = userId
        viewModel = args
    }

    constructor(owner: SwitchAccountDialog, viewModel: AppViewModel, userId: Int) {
        kind = 0
        this.owner = owner
        this.viewModel = viewModel
        this.userId = userId
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dialog = owner as SwitchAccountDialog
                val switchBean = dialog.switchAccountBean
                // Without a switch bean no request is sent, but the player notification and the
                // dismissal below still run.
                if (switchBean != null) {
                    val currentId = switchBean.websiteUserId.toString()
                    val targetId = userId.toString()
                    val appViewModel = viewModel as AppViewModel
                    // The player is notified right after subscribing, not from the observer.
                    ApiServices.getInstance().websiteUserSwitching(currentId, targetId)
                        .subscribe(EmptyObserver(appViewModel, 1))
                }
                (ActivityUtils.findTopActivity() as? VideoPlayerActivity)?.onAccountSwitched()
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            else -> {
                val tracker = p1 as EventTracker2
                val args = viewModel as Array<*>
                val name = owner as String
                return tracker.logNamed(userId, name, *args)
            }
        }
    }
}
