/*
 * A success consumer that ignores each SubscribeBean. It pairs with ErrorConsumer for
 * subscriptions that run only for their side effects.
 */
package analytics2

import com.alrera.kalostv.pojo.SubscribeBean

import io.reactivex.rxjava3.functions.Consumer

object SubscribeConsumer : Consumer<SubscribeBean> {
    override fun accept(subscribeBean: SubscribeBean) {
    }
}
