/*
 * Handles subscription results from an RxJava stream, with kind choosing the behaviour. Kind 0
 * caches a SubscribeBean in SubscriptionCache and queries the billing source for its product ids.
 * Any other kind only casts the value to Throwable. Before the first query, the cache's observer
 * is attached to the source's SKU details, guarded by the subscribed flag.
 */
package app.util2

import com.alrera.kalostv.pojo.SubscribeBean
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.billing.BillingDataSource
import io.reactivex.rxjava3.functions.Consumer

class SubscribeConsumer2(val kind: Int) : Consumer<Any> {
    companion object {
        @JvmField
        val subscribeHandler = SubscribeConsumer2(0)

        @JvmField
        val errorHandler = SubscribeConsumer2(1)
    }

    override fun accept(obj: Any) {
        // A value of the wrong type for its branch throws ClassCastException from the cast.
        when (kind) {
            0 -> {
                val bean = obj as SubscribeBean
                SubscriptionCache.subscribeBean = bean
                run {
                    // Example: gear ids "a", "", null, "a", "b" reduce to "a", "b". If no
                    // non-empty id remains, the block yields null and no query runs.
                    val source = (bean.recharge_gear ?: emptyList()).mapNotNull { it.good_id }
                    val list = ArrayList<String>()
                    for (it in source) {
                        if (it.isNotEmpty()) list.add(it)
                    }
                    list.distinct().ifEmpty { null }
                }?.let { skus ->
                    (try {
                        // If getting the billing source throws, the error is swallowed and nothing
                        // is queried, but the bean stays cached.
                        BillingDataSource.getInstance(AppUtils.getApp())
                    } catch (e: Throwable) {
                        null
                    })?.let { dataSource ->
                        if (!SubscriptionCache.subscribed) {
                            // The flag is checked again inside the lock so that two concurrent
                            // calls cannot both attach the observer. observeForever keeps it
                            // attached with no lifecycle owner.
                            synchronized(SubscriptionCache) {
                                if (!SubscriptionCache.subscribed) {
                                    dataSource.skuDetailsLiveData.observeForever(SubscriptionCache.subscriptionObserver)
                                    SubscriptionCache.subscribed = true
                                }
                            }
                        }
                        // The query runs on every call, whether or not the observer was attached
                        // just now.
                        dataSource.querySkus(skus)
                    }
                }
            }

            // Errors are ignored.
            else -> obj as Throwable
        }
    }
}
