/*
 * Handles the reply to an order-creation request. The raw JSON string is parsed into an order
 * result, and its id, number and payment URL are copied onto the product selected in the view
 * model. The creation is then logged through two analytics paths. Subscriptions are handed to the
 * view model so they end with it, and API errors are shown as a toast after the base handling.
 */
package topup

import analytics.PagePathTracker
import analytics.EventLogger
import analytics2.Analytics2
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.JsonUtils2

class OrderCreateObserver(
    private val viewModel: TopupViewModel,
    private val orderBean: RequestOrderBean,
    private val retentionType:Int?,
    private val retain:Boolean
) : HttpObserver<String>() {
    override fun addDispose(disposable: Disposable) {
        viewModel.addSubscribe(disposable)
    }

    override fun onApiError(errorCode: Int, errorMsg: String?, errorData: Any?) {
        super.onApiError(errorCode, errorMsg, errorData)
        ToastUtils.show(errorMsg)
    }

    override fun onRequestSuccess(response: String) {
        val result = JsonUtils2.fromJson2(response, CreateOrderBean::class.java)
        val orderId: String = result.orderId
        // Each apply is skipped when no product is selected, but the logging below still runs,
        // with good_id falling back to 0.
        viewModel.selectedChargeProduct.value?.apply {
            this.orderId = orderId
        }
        viewModel.selectedChargeProduct.value?.apply {
            this.orderNum = result.orderNum
        }
        viewModel.selectedChargeProduct.value?.apply {
            this.orderUrl = result.antomResponse?.normalUrl
        }
        viewModel.subscribeModeEvent.value = false
        val p = HashMap<String, Any?>()
        p["good_id"] = viewModel.selectedChargeProduct.value?.goodId ?: 0
        p["order_id"] = orderId
        // Only a positive video id marks the order as coming from a paywall.
        if (orderBean.video_id > 0){
            p["is_paywall"] = 1
        }
        if (retentionType != null){
            p["retention_type"] = retentionType
        }
        EventLogger.logCreateOrderFromPage(
            curPage = if(retain) " retain" else PagePathTracker.pageNameOf(TopupActivity::class.java),
            actionParams = p
        )

        Analytics2.instance.logAddToCart(orderBean.realPrice,orderBean.currency,orderId,viewModel.selectedChargeProduct.value?.goodId)
    }

}
