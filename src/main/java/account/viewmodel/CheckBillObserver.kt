package account.viewmodel

import analytics2.Analytics2
import com.alrera.kalostv.R
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.utils.AppUtils
import com.alrera.kalostv.utils.ToastUtils
import com.android.billingclient.api.Purchase
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * The server check of a store purchase MainActivity received (one-time product or subscription):
 * once the server has credited it, the purchase is consumed or acknowledged; the outcome is
 * logged under the app's order id (accountId).
 */
class CheckBillObserver(
    private val viewModel: AccountViewModel,
    private val purchase: Purchase,
    private val sku: String,
    private val accountId: Ref.ObjectRef<String?>
) : HttpObserver<Any>() {
    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
        ToastUtils.showSuccess(AppUtils.getApp().getString(R.string.top_up_success))
        viewModel.consumePurchase(purchase)
        Analytics2.instance.logPurchaseCheck(1, accountId.element, "Success", null)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        Analytics2.instance.logPurchaseCheck(-1, accountId.element, "error", e.message)
    }
}
