/*
 * Handles the server's reply to a subscription create-order request. On success it parses the JSON
 * reply, copies the order id, number and payment URL onto the view model's selected gear, and
 * switches the view model to subscription mode. It then logs create-order and add-to-cart events.
 * On an API error it shows the message and calls dismissDialogEvent. Each Disposable is handed to
 * viewModel.addSubscribe.
 */
package topup

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.Analytics2
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.RequestOrderBean
import com.alrera.kalostv.ui.topup.TopupActivity
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable
import app.util2.JsonUtils2

class CreateOrderObserver constructor(
    val viewModel: TopupViewModel,
    val request: RequestOrderBean,
    val retain: Boolean,
    ) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onApiError(code: Int, msg: String?, o: Any?) {
        super.onApiError(code, msg, o)
        ToastUtils.showShort(msg)
        viewModel.uc.dismissDialogEvent.call()
    }

    override fun onRequestSuccess(t: Any?) {
        val bean: CreateOrderBean = JsonUtils2.fromJson2(t as String, CreateOrderBean::class.java)
        val orderId: String = bean.orderId
        val gear = viewModel.selectedSubscribeGear
        // When no gear is selected, these assignments are skipped, but the order id is still
        // logged below.
        gear.value?.orderId = orderId
        gear.value?.orderNum = bean.orderNum
        gear.value?.orderUrl = bean.antomResponse?.normalUrl
        viewModel.subscribeModeEvent.value = true
        val map = HashMap<String, Any?>()
        map["good_id"] = gear.value?.good_id ?: 0
        map["order_id"] = orderId
        if (request.video_id > 0) {
            map["is_paywall"] = 1
        }
        // startRechargeOrder passes its isWelfare flag as retain; when it is set, the order is
        // logged under the page name " retain" instead of TopupActivity's page name.
        EventLogger.logCreateOrderFromPage(
            if (retain) {
                " retain"
            } else {
                PagePathTracker.pageNameOf(TopupActivity::class.java)
            },
            map
        )
        Analytics2.instance.logAddToCart(
            request.realPrice,
            request.currency,
            orderId,
            gear.value?.good_id
        )

    }
}
