package topup

import analytics3.AnalyticsEvents
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.web.layout.ActivityUtils
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import command.ItemClickEvent
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import recharge.handlePurchaseResult
import app.util2.CustomToast
import util.SubscriptionUtils

internal fun TopupViewModel.collectCommandEvent(event: ItemClickEvent) {
    // Runs in viewModelScope, so the emit is cancelled once the ViewModel is cleared.
    viewModelScope.launch {
        // 发射信号给 ViewModel 处理请求
        refreshTrigger.emit(event.dataCenter)
    }
}

class RechargeResultObserver(
    val productId: String,
    val viewModel: TopupViewModel,
    val purchaseToken: String,
    val priceCurrencyCode: Double) : HttpObserver<Any>() {

    override fun addDispose(disposable: Disposable?) {
        viewModel.addSubscribe(disposable)
    }

    override fun onApiError(code: Int, msg: String?, o: Any?) {
        super.onApiError(code, msg, o)
        val currentPaymentType = viewModel.paymentType
        val signEvent = viewModel.signEvent
        // With payment type 3, every API error resets signEvent, including -405.
        if (currentPaymentType == 3) {
            signEvent.value = false
        }
        // For -405 the method returns early, so paymentType is kept. Type 1 retries in a
        // coroutine. Type 2 only resets signEvent.
        if (code == -405) {
            val paymentType = viewModel.paymentType
            if (paymentType == 1) {
                viewModel.viewModelScope.launch {
                    retryRecharge(viewModel)
                }
                return
            } else if (paymentType == 2) {
                signEvent.value = false
            }
            return
        }
        // Any other error code clears the payment type.
        viewModel.paymentType = 0
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onRequestSuccess(o: Any?) {
        val success = ActivityUtils.getAppContext().getString(R.string.top_up_success)
        val toast = CustomToast(0)
        toast.showMessage(success)
        toast.show()

        Log.d("recharge_purchase", "OrderPurchase_onRequestSuccess")

        val currentPaymentData = viewModel.paymentResultLiveData.value
        // getOrNull turns an out-of-range paymentIndex or a missing list into null, which falls
        // back to payType 1.
        val currentPaymentMethod = currentPaymentData?.list?.getOrNull(viewModel.paymentIndex)

        // 确定paymentMethod参数
        val paymentMethod = currentPaymentMethod?.payType ?: 1

        // 客户端完成购买时发送请求
        AnalyticsEvents.logCustomPurchase(
            isPrime = false,
            productId = productId,
            paymentMethod = paymentMethod,
            purchaseToken = purchaseToken,
            priceCurrencyCode = priceCurrencyCode
        )

        viewModel.purchaseSuccessEvent.call()
        handlePurchaseResult(productId)
        // True only when productId is a subscription link.
        viewModel.purchaseCompletedEvent.value = SubscriptionUtils.isSubscribeLink(productId)
    }
}
