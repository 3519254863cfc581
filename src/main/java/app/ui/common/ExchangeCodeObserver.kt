/*
 * Handles the result of a gift-code redemption request. Each disposable it receives is registered
 * with the view model, and on success it logs a redemption event carrying the entered code before
 * publishing the returned ExchangeCodeBean to exchangeCodeResult.
 */
package app.ui.common

import analytics.EventLogger
import com.alrera.kalostv.api.observer.HttpObserver
import com.alrera.kalostv.pojo.ExchangeCodeBean
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity
import io.reactivex.rxjava3.disposables.Disposable

class ExchangeCodeObserver(
    val viewModel: ExchangeCodeViewModel,
    val giftCode: String
) : HttpObserver<Any>() {

    override fun addDispose(d: Disposable) {
        viewModel.addSubscribe(d)
    }

    override fun onRequestSuccess(data: Any?) {
        val bean = data as ExchangeCodeBean

        val params = hashMapOf<String, Any>("gift_code" to giftCode)
        EventLogger.logEventWithOptions(
            "gift_redemption_success",
            ExchangeCodeActivity::class.java,
            params
        )

        // The result is published only after the analytics event has been sent.
        viewModel.exchangeCodeResult.setValue(bean)
    }
}
