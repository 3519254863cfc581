/*
 * RxJava completion action that, only when built with dismissOnSuccess, fires the view model's
 * dismiss-dialog event and then delivers the user's payment type to a ServiceObserver tagged 3. It
 * prefers SubscriptionCache.paymentResult and otherwise fetches from ApiServices, passing the
 * fetched value to PaymentResultConsumer.
 */
package app.subscribe

import app.ui.common.ServiceObserver
import app.util2.PaymentResultConsumer
import app.util2.SubscriptionCache
import com.alrera.kalostv.api.ApiServices
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action

internal class PaymentCompleteAction(
    private val viewModel: SubscribeViewModel2,
    private val dismissOnSuccess: Boolean
) : Action {
    override fun run() {
        // With dismissOnSuccess false, run does nothing at all.
        if (dismissOnSuccess) {
            viewModel.uc.dismissDialogEvent.call()
            // Uses the cached payment result if present, otherwise fetches it from the server.
            val payCache = SubscriptionCache.paymentResult
            (payCache?.let { Single.just(it) }
                ?: ApiServices.getInstance().getUserPaymentType()
                    .doOnSuccess(PaymentResultConsumer))
                .subscribe(ServiceObserver(viewModel, 3))
        }
    }
}
