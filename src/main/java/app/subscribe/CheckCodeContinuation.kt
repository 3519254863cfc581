/*
 * Waits five seconds, sets the order check state to 2, then checks the order status again.
 */
package app.subscribe

import kotlinx.coroutines.delay

class CheckCodeContinuation(private val viewModel: SubscribeViewModel2) {
    suspend fun checkCode() {
        delay(5000L)
        viewModel.orderCheckState = 2
        viewModel.checkOrderStatus()
    }
}
