/*
 * Reads the clipboard when the window gains focus and resumes the continuation with its first
 * item's text if it has the fixed prefix and suffix, then clears the clipboard; every other
 * outcome, including an exception, resumes with null.
 */
package app.attr

import analytics2.Analytics2
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewTreeObserver
import com.alrera.kalostv.ui.main.MainActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ClipboardFocusListener(
    private val activity: MainActivity,
    private val continuation: Continuation<String?>
) : ViewTreeObserver.OnWindowFocusChangeListener {

    /**
     * Focus loss does nothing, so the listener keeps waiting for the next gain.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            Analytics2.instance
                .appendAttrLog("webSign_clipboard_start")

            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager

            try {
                val clip = cm.primaryClip

                if (clip != null && clip.itemCount > 0) {
                    // coerceToText also turns non-text items, such as URIs, into text.
                    val text = clip.getItemAt(0)
                        .coerceToText(activity).toString()

                    if (!text.isEmpty()) {
                        if (text.startsWith("a3c") && text.endsWith("d2s")) {
                            continuation.resume(text)
                            clearClipboard(activity)
                        } else {
                            continuation.resume(null)
                        }
                    } else {
                        continuation.resume(null)
                    }
                } else {
                    continuation.resume(null)
                }
            } catch (e: Exception) {
                continuation.resume(null)
            }

            // Removing itself after the first focus gain keeps the continuation from being resumed
            // twice, which would throw.
            activity.window?.decorView?.viewTreeObserver
                ?.removeOnWindowFocusChangeListener(this)
        }
    }
}
