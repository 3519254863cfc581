/*
 * Handles the server reply for creating a subscription order from the player. It parses the order,
 * copies its id, number and payment URL onto the view model's selected subscription, and sets
 * orderCreated to true. It then logs a create-order event and an add-to-cart event. Disposables
 * are handed to the owner view model, so they are tied to its lifetime. API errors run the base
 * handling first, then show the server message as a toast.
 */
package app.video.player

import analytics.EventLogger
import analytics.PagePathTracker
import analytics2.Analytics2
import app.util2.JsonUtils2
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.CreateOrderBean
import com.alrera.kalostv.pojo.SubscribeRechargeGearBean
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity
import com.alrera.kalostv.utils.ToastUtils
import io.reactivex.rxjava3.disposables.Disposable

class CreateSubscribeOrderObserver(private val
                           owner: PlayerViewModel,
                           private val retain: Boolean,
                           private val bean: SubscribeRechargeGearBean?): HttpObserver<String>() {
    override fun addDispose(d: Disposable) {
        owner.addSubscribe(d)
    }

    override fun onApiError(code: Int, message: String?, errObj: Any?) {
        super.onApiError(code, message, errObj)
        ToastUtils.showToast(message)
    }

    override fun onRequestSuccess(response: String) {
        // orderNum and antomResponse below are read from this parsed bean through the apply
        // receiver.
        val createOrderBean: CreateOrderBean = JsonUtils2.fromJson2(response, CreateOrderBean::class.java)
        createOrderBean.apply {
            val orderId: String = this.orderId
            // With no selected subscription nothing is copied, but orderCreated is still set to
            // true and both events are logged.
            owner.selectedSubscribe.value?.let {
                it.orderId = orderId
                it.orderNum = orderNum
                it.orderUrl = antomResponse?.normalUrl
            }
            owner.orderCreated.value = true
            // 创建订单打点
            val extraInfo = HashMap<String, Any?>()
            extraInfo["video_id"] = owner.videoId
            // The event falls back to 0 when there is no selection, but logAddToCart below gets
            // the raw good_id, which may be null.
            extraInfo["good_id"] = owner.selectedSubscribe.value?.good_id ?: 0
            extraInfo["order_id"] = orderId
            extraInfo["is_paywall"] = 1
            // When retain is true the page name is the literal " retain", with its leading space;
            // otherwise it is the player activity's tracked page name.
            EventLogger.logCreateOrderFromPage(
                if(retain) " retain" else PagePathTracker.pageNameOf(VideoPlayerActivity::class.java), extraInfo
            )
            val analytics2Logger = Analytics2.instance
            // bean must be non-null here; a null bean throws only after the create-order event has
            // already been logged.
            analytics2Logger.logAddToCart(bean!!.goodPrice,bean.currency_code,orderId,owner.selectedSubscribe.value?.good_id)
        }
    }
}
