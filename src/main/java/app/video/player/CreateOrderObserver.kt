/*
 * Handles the server reply to a paywall charge order. The reply string is parsed into a
 * CreateOrderBean. Its order id, order number and normal pay URL are written into the view model's
 * selected product. Then the loading flag is cleared, and a create-order event and an add-to-cart
 * event are logged. pay() subscribes it to createOrder, passing its payScene as retentionType and
 * its toPlay flag as retain.
 */
package app.video.player

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.Analytics2
import app.util2.JsonUtils2
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.ChargeProductBean
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import io.reactivex.rxjava3.disposables.Disposable

class CreateOrderObserver(
    val viewModel: PlayerViewModel,
    val retentionType: Int?,
    val retain: Boolean,
    val product: ChargeProductBean,
) :
    HttpObserver<Any>() {
    override fun addDispose(disposable: Disposable) {
        viewModel.addSubscribe(disposable)
    }

    override fun onRequestSuccess(result: Any?) {
        // A reply that is not a String throws ClassCastException here.
        val str = result as String
        val createOrderBean = JsonUtils2.fromJson2(str, CreateOrderBean::class.java)
        val orderId = createOrderBean.orderId

        // productLiveData is selectedChargeProduct, the gear that pay() ordered; when none is
        // selected, these three writes are skipped.
        viewModel.productLiveData.value?.orderId = orderId
        viewModel.productLiveData.value?.orderNum = createOrderBean.orderNum
        viewModel.productLiveData.value?.orderUrl = createOrderBean.antomResponse?.normalUrl
        viewModel.isLoading.value = false
        val paywallProperties = hashMapOf<String, Any?>(
            "video_id" to viewModel.videoId,
            "good_id" to (viewModel.productLiveData.value?.goodId ?: 0),
            "order_id" to orderId,
            "is_paywall" to 1,
        )
        retentionType?.let {
            paywallProperties["retention_type"] = it
        }
        val sourcePage = if (retain) {
            " retain"
        } else {
            PagePathTracker.pageNameOf(
                VideoPlayerActivity::class.java
            )
        }
        EventLogger.logCreateOrderFromPage(
            sourcePage,
            paywallProperties
        )
        Analytics2.instance.logAddToCart(
            product.goodPrice,
            product.currency_code,
            orderId,
            viewModel.productLiveData.value?.goodId
        )
    }

}
