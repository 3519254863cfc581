/*
 * Wraps one of several deferred actions as a Runnable chosen by an int code, so it can be posted
 * and run later. Code 0 attaches a ClickHandler to the go-to-home view in the adapter's empty
 * layout. Code 1 re-lays out and folds a control view's description. Code 4 clears the video
 * record table.
 */
package app.favorite

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

import com.alrera.kalostv.R
import com.alrera.kalostv.exo.ForYouControlView

import app.db.DatabaseService
import app.dialog.ClickHandler
import app.util2.ellipsizeLine
import app.util2.DimenUtils

/**
 * Runs a deferred action on [payload]; [taskType] selects which one.
 */
class TaskRunnable(val payload: Any, val taskType: Int) : Runnable {
    /**
     * The payload is cast to the type that each taskType expects, so a payload of the wrong type
     * throws ClassCastException here. Any other taskType does nothing.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val fragment = payload as MyListFragment
                // If the empty layout or the view is absent, the safe calls skip the listener
                // silently.
                fragment.getAdapter().emptyLayout?.rootView?.findViewById<TextView>(R.id.go_to_home)?.setOnClickListener(
                    ClickHandler(fragment, 1)
                )
            }

            1 -> {
                val view = payload as ForYouControlView
                try {
                    val textMeasureTester = view.binding.descTestText
                    val descText = view.binding.descText
                    val episodeText = view.binding.episodeText
                    // Uses the tester view, the description and the episode text with a line count
                    // of 1, before folding.
                    ellipsizeLine(textMeasureTester, descText, episodeText, 1)
                    view.setFold(true)
                    // Scrolls back to the start so the folded text shows its first line.
                    descText.scrollTo(0, 0)
                    (descText.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = -2
                        bottomMargin = DimenUtils.dipToPx(10f)
                        // Reassigning the params makes the view apply the new height and margin.
                        descText.layoutParams = this
                    }
                } catch (e: Exception) {
                    // Errors are only printed; steps done before the failure stay applied.
                    e.printStackTrace()
                }
            }

            4 -> {
                // Any exception, including a wrong payload type, is swallowed here, and a null
                // database or dao skips the clear.
                try {
                    (payload as DatabaseService).database?.videoRecordDao()?.deleteAll()
                } catch (_: Exception) {
                }
            }

        }
    }
}
