/*
 * A shared consumer that ignores every SubscribeBean it receives.
 */
package app.util2

import com.alrera.kalostv.pojo.SubscribeBean
import io.reactivex.rxjava3.functions.Consumer

object SubscribeConsumer : Consumer<SubscribeBean> {
    override fun accept(it: SubscribeBean) = Unit
}
