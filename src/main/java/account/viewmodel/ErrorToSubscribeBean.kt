/*
 * An RxJava mapping function that turns any Throwable into a new, default-constructed
 * SubscribeBean.
 */
package account.viewmodel

import com.alrera.kalostv.pojo.SubscribeBean
import io.reactivex.rxjava3.functions.Function

class ErrorToSubscribeBean : Function<Any, Any> {
    override fun apply(p1: Any): Any {
        p1 as Throwable
        return SubscribeBean()
    }
}
