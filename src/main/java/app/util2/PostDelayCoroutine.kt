/*
 * Launches a suspend action after 5000 ms in the lifecycle scope and stores its Job so it can be
 * cancelled before it runs.
 */
package app.util2

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 延迟 5 秒后执行传入的挂起操作
fun SubscribeViewModel.postDelay(lessAction: suspend () -> Unit) {
    job = scope.launch {
        delay(5000)
        lessAction.invoke()
    }
}
