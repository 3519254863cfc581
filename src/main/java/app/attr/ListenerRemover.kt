/*
 * Cancellation callback: invoking it detaches the clipboard focus listener from the view, if a
 * view was given.
 */
package app.attr

import android.view.View

/**
 * 取消时移除窗口焦点监听
 */
class ListenerRemover(
    private val view: View?,
    private val listener: ClipboardFocusListener
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(listener)
    }
}
