/*
 * Only casts the accepted value to UserPaymentResult, so any other type throws ClassCastException
 * and nothing else happens.
 */
package app.util2

import com.alrera.kalostv.pojo.UserPaymentResult
import io.reactivex.rxjava3.functions.Consumer

object NoOpPaymentConsumer: Consumer<Any> {
    override fun accept(any: Any){
        any as UserPaymentResult
    }
}
