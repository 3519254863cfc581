/*
 * Pairs a lifecycle coroutine scope with the Job that postDelay launched most recently.
 */
package app.util2

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job

class SubscribeViewModel(val scope: LifecycleCoroutineScope) {
    var job: Job? = null
}
