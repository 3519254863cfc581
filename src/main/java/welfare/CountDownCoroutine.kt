/*
 * Suspends for 1.5 seconds, then posts true to readyFlag.
 */
package welfare

import kotlinx.coroutines.delay

suspend fun countDown(viewModel: CheckInViewModel) {
    delay(1500)
    viewModel.readyFlag.postValue(true)
}
