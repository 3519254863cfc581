/*
 * Handles an RxJava callback according to kind. Kind 0 prints a LoginViewModel error and clears
 * isCounting, kind 1 fires HomeViewModel's scrollTopEvent, and any other kind adds the value to
 * SplashViewModel as a Disposable. Target and value must fit the kind, or the casts throw
 * ClassCastException.
 */
package welfare

import app.home.HomeViewModel
import com.alrera.kalostv.base.BaseViewModel
import com.alrera.kalostv.ui.splash.SplashViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ModelConsumer(private val target: BaseViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val vm4 = target as LoginViewModel
                (it as Throwable).printStackTrace()
                vm4.isCounting = false
            }
            1 -> (target as HomeViewModel).scrollTopEvent.call()
            else -> (target as SplashViewModel).addSubscribe(it as Disposable)
        }
    }
}
