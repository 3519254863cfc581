/*
 * Routes a one-argument callback to a fixed target chosen by $argIndex. Indexes 0 to 3 call top-up
 * or video-player handlers, with $handler and $task cast to the types each one needs. Any other
 * index logs through the tracker passed as the call's argument. A cast to the wrong type throws
 * ClassCastException.
 */
package topup

import analytics.EventTracker2
import com.alrera.kalostv.pojo.video.EpisodesContent
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import app.dialog.PaymentConfirmDialog
import app.video.ui.EpisodePopupFragment

class CaptureFunction(val `$argIndex`: Int, val `$handler`: Any?, val `$task`: Any?) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (this.`$argIndex`) {
            0 -> (`$handler` as TopupActivity).onPendingSuccessConfirmed(`$task` as PaymentConfirmDialog)

            1 -> VideoPlayerActivity.onConfirmResult(`$handler` as VideoPlayerActivity, `$task` as PaymentConfirmDialog)

            2 -> VideoPlayerActivity.onEpisodeSelected(
                `$handler` as VideoPlayerActivity,
                `$task` as EpisodesContent
            )

            // Only this branch and the else branch read p1; here it is the chosen value as a
            // nullable Int.
            3 -> VideoPlayerActivity.onEpisodeChunkSelected(
                `$handler` as VideoPlayerActivity,
                `$task` as EpisodePopupFragment,
                p1 as Int?
            )

            // The argument array is passed as a single vararg element
            else -> (p1 as EventTracker2).logString(`$handler` as String, `$task` as Array<Any?>)
        }
    }
}
