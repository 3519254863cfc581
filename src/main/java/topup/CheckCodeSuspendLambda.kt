/*
 * Waits five seconds, sets payment type 2, then checks pending orders.
 */
package topup

import kotlinx.coroutines.delay

suspend fun TopupViewModel.checkCode(){
    delay(5000)
    paymentType = 2
    checkPendingOrder()
}
