/*
 * Rx consumer that stores each payment result it receives in SubscriptionCache, overwriting the
 * previous one.
 */
package app.util2

import com.alrera.kalostv.pojo.UserPaymentResult

import io.reactivex.rxjava3.functions.Consumer

// 缓存支付结果
object PaymentResultConsumer : Consumer<UserPaymentResult> {
    override fun accept(result: UserPaymentResult) {
        SubscriptionCache.paymentResult = result
    }
}
